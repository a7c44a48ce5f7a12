/*
 * Shows a consent dialog whose text contains two tappable links, to the user agreement and the
 * privacy policy web pages, each opened through KRouter. Tapping agree saves consent in
 * UserProvider, runs the caller's onSplashCallback, closes the dialog and routes to the main
 * activity. Tapping exit closes the dialog and calls ActivityStackManager.finishAll. Callers
 * create the dialog through show and should set onSplashCallback before the user can press agree.
 */
package com.brilano.xiaoxlh.dialog

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.brilano.base.ActivityStackManager
import com.brilano.base.BaseDialog
import com.brilano.provider.UserProvider
import com.brilano.router.KRouter
import com.brilano.xiaoxlh.R

class SplashProtocolDialog : BaseDialog() {

    companion object {
        private val TAG = SplashProtocolDialog::class.java.simpleName
        /**
         * Returns the dialog even when manager is null, and in that case it is never shown; TAG is
         * the fragment tag used for the show transaction.
         */
        fun show(manager: FragmentManager?): SplashProtocolDialog {
            val dialog = SplashProtocolDialog()
            manager?.let {
                dialog.show(it, TAG)
            }
            return dialog
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_protocol

    /**
     * Defaults to a no-op, so the agree button works when no callback is set; it runs before
     * dismiss and before routing to the main activity.
     */
    var onSplashCallback: () -> Unit = {}

    /**
     * Builds the text by appending fixed sentences and reading the builder length just before and
     * just after each link label, so each ClickableSpan covers exactly that label's characters.
     */
    private fun getDescribeStr(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append("感谢您下载${getString(R.string.app_name)}，")
            append("请您务必审慎阅读、充分理解\"用户协议\"和\"隐私政策\"各条款，包括但不限于：")
            append("为了更好的向您提供商品或购物等服务，我们需要收集您的设备信息，操作日志等个人信息。")
            append("您可以在设置中查看、变更、删除个人信息并管理您的授权。您可阅读")
            val userAgreement = "《用户协议》"
            // For example, if the text so far is 100 characters long and the label is 6, the span
            // covers offsets 100 to 106.
            val userAgreementStart = this.length
            append(userAgreement)
            val userAgreementEnd = this.length
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    KRouter.push("/module_mine/common_web_activity", mapOf("url" to "https://www.agreement-site.example/xxlhzc.html", "title" to "用户协议"))
                }

                override fun updateDrawState(ds: TextPaint) {
                    // requireActivity throws if the dialog is detached when the span is redrawn.
                    ds.color = ContextCompat.getColor(requireActivity(), R.color.color_0D62C5)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("和")
            val privacyAgreement = "《隐私政策》"
            val privacyAgreementStart = this.length
            append(privacyAgreement)
            val privacyAgreementEnd = this.length
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    KRouter.push("/module_mine/common_web_activity", mapOf("url" to "https://www.agreement-site.example/xxlhys.html", "title" to "隐私协议"))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(requireActivity(), R.color.color_0D62C5)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }, privacyAgreementStart, privacyAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。")
        }

    }

    override fun initViews(view: View?) {
        val protocolContent = view?.findViewById<AppCompatTextView>(R.id.protocol_content)
        val protocolExit = view?.findViewById<AppCompatTextView>(R.id.protocol_exit)
        val protocolAgree = view?.findViewById<AppCompatTextView>(R.id.protocol_agree)


        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        protocolContent?.movementMethod = LinkMovementMethod.getInstance()
        protocolContent?.text = getDescribeStr()
        // A transparent highlight hides the default colour drawn over a link while it is pressed.
        protocolContent?.highlightColor = ContextCompat.getColor(requireActivity(), android.R.color.transparent)

        protocolAgree?.setOnClickListener {
            // If UserProvider.instance is null, the safe call stores nothing and the rest of the
            // agree flow still runs.
            UserProvider.instance?.setAgreeProtocol(true)
            onSplashCallback()
            dismiss()
            KRouter.push("/module_main/main_activity")
        }

        protocolExit?.setOnClickListener {
            dismiss()
            ActivityStackManager.finishAll()
        }
    }
}
