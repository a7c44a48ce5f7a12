/*
 * The send-code button asks LoginViewModel to text a code to the typed phone number and toasts
 * when it calls back. The login button submits the code, the phone and Constant.OAID, and finishes
 * the activity when the view model calls back.
 */
package com.brilano.login.activity

import android.os.Bundle
import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.brilano.base.BaseActivity
import com.brilano.base.Constant
import com.brilano.login.databinding.ActivityUnionLoginBinding
import com.brilano.login.viewmodel.LoginViewModel
import com.brilano.utils.ToastUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Login by phone and SMS code; the screen closes once the user is saved. */
@Route(path = "/module_login/union_login_activity")
class UnionLoginActivity : BaseActivity<ActivityUnionLoginBinding>() {
    private val mViewModel: LoginViewModel by viewModel()

    override val className: String
        get() = UnionLoginActivity::class.java.name

    override fun createView(layoutInflater: LayoutInflater): ActivityUnionLoginBinding =
        ActivityUnionLoginBinding.inflate(layoutInflater)

    override fun initActivity(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        // BaseActivity sets mBinding before initListener runs, so this return only satisfies the
        // nullable type.
        val binding = mBinding ?: return
        binding.tvSendCode.setOnClickListener {
            // The field is read at tap time, so each tap sends whatever the phone field holds
            // then.
            mViewModel.sendSmsCode(binding.etPhone.text.toString()) {
                ToastUtils.toast(getString(com.brilano.xiaoxlh.R.string.login_code_sent))
            }
        }
        binding.tvLogin.setOnClickListener {
            // Constant.OAID may still be null here and is passed as it is.
            mViewModel.phoneLogin(binding.etCode.text.toString(), binding.etPhone.text.toString(), Constant.OAID) {
                finish()
            }
        }
    }
}
