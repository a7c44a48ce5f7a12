/*
 * Shows the account screen: a name and phone header, entries for orders, cart, service and
 * settings, and a recommended-products panel. initFragment loads the recommendations through
 * MineViewModel and hands their list to viewShopRecommend. onResume re-reads the login state from
 * UserProvider, so the header follows a login or logout made on another screen. Each click handler
 * checks that state at click time and routes through KRouter either to its target or to the login
 * screen; settings opens regardless. View access goes through mBinding with ?., so calls made
 * while the binding is null do nothing.
 */
package com.brilano.mine.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brilano.base.BaseFragment
import com.brilano.mine.R
import com.brilano.mine.databinding.FragmentMineBinding
import com.brilano.mine.viewmodel.MineViewModel
import com.brilano.provider.UserProvider
import com.brilano.router.KRouter
import com.brilano.utils.StringUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineFragment : BaseFragment<FragmentMineBinding>() {

    /**
     * Koin resolves this lazily on first access, scoped to this fragment.
     */
    private val mViewModel: MineViewModel by viewModel()

    fun onClick(view: View) {
    }

    private fun recommendList() {
        // The callback may receive a null entity, in which case null is passed on to updateUI.
        mViewModel.recommendList { entity ->
            mBinding?.viewShopRecommend?.updateUI(entity?.list)
        }
    }

    private fun updateUser() {
        mBinding?.run {

            // Comparing with == true treats a missing UserProvider instance as logged out.
            if (UserProvider.instance?.isLogin() == true) {
                tvName.text = StringUtils.getNotNullParam(UserProvider.instance?.nickName)
                tvPhone.run {
                    // Masking keeps the first three characters and everything from index 7, e.g.
                    // 12345678901 shows as 123****8901.
                    if (!StringUtils.isEmpty(UserProvider.instance?.phone)) {
                        // Mask the middle digits of the phone number
                        text = StringUtils.getStringBuilder()
                            .append(UserProvider.instance?.phone?.substring(0, 3))
                            .append("****")
                            .append(UserProvider.instance?.phone?.substring(7))
                            .toString()
                    }
                }
            } else {
                // The logged-out state replaces both header lines with the login prompt strings.
                tvName.text = getString(R.string.app_login)
                tvPhone.text = getString(R.string.app_login_desc)
            }

        }
    }

    override fun initFragment(view: View, savedInstanceState: Bundle?) {
        mBinding?.run {
            // Recommendations load once per view creation, unlike the user header, which refreshes
            // on every resume.
            recommendList()

        }
    }

    override fun initListener() {
        mBinding?.run {

            llAll.setOnClickListener {
                if (UserProvider.instance?.isLogin() == true) {
                    KRouter.push("/module_order/order_list")
                } else {
                    KRouter.push("/module_login/union_login_activity")
                }
            }

            llUserInfo.setOnClickListener {
                // Because this uses == false, a null instance does nothing here, whereas the other
                // handlers send that case to login.
                if (UserProvider.instance?.isLogin() == false) {
                    KRouter.push("/module_login/union_login_activity")
                }
            }

            // Each child of llOrder opens the order list on the tab matching its position, e.g.
            // the third child passes currentPage 2; index is a fresh value each iteration, so
            // every listener keeps its own.
            for (index in 0 until llOrder.childCount) {
                llOrder.getChildAt(index).setOnClickListener {
                    if (UserProvider.instance?.isLogin() == true) {
                        KRouter.push(
                            "/module_order/order_list",
                            mapOf("currentPage" to index)
                        )
                    } else {
                        KRouter.push("/module_login/union_login_activity")
                    }

                }
            }

            llShopCar.setOnClickListener {
                if (UserProvider.instance?.isLogin() == true) {
                    KRouter.push("/module_shop/shop_car")
                } else {
                    KRouter.push("/module_login/union_login_activity")
                }
            }

            llService.setOnClickListener {
                if (UserProvider.instance?.isLogin() == true) {
                    KRouter.push("/module_chat/chat_service_activity")
                } else {
                    KRouter.push("/module_login/union_login_activity")
                }
            }
            // Settings opens without any login check.
            llSetting.setOnClickListener { KRouter.push("/module_mine/system_setting_activity") }
        }
    }

    override fun actionsOnViewInflate() {
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here rather than in initFragment picks up login changes made while the
        // fragment was in the background.
        updateUser()
    }

    override fun createView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineBinding = FragmentMineBinding.inflate(layoutInflater, container, false)
}
