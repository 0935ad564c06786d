/*
 * Shows a consent dialog for the user agreement and privacy policy that the user must accept
 * before continuing. Agreeing dismisses the dialog, stores the agreement flag in SPUtil and then
 * calls onAgreeCallback. The first cancel tap rewrites the dialog into a second warning, and the
 * second tap dismisses it and finishes the host activity. The dismiss listener reads the same
 * flag, so any dismissal without agreement also finishes the activity.
 */
package com.uu.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.R
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.SPUtil

class AgreementDialog constructor(context: Context, themeResId: Int = R.style.myDialogStyle) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agreement)
        setCanceledOnTouchOutside(false)
        findViewById<Button>(R.id.btnAgree).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismiss()
                // The dismiss listener set below checks this flag, so it must be true by then or
                // the host activity is finished.
                SPUtil.INSTANCE.agreement = true
                onAgreeCallback?.onAgree()
            }

        })

        findViewById<Button>(R.id.btnCancel).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {

                // The title text serves as the dialog's state: the first tap swaps in the warning
                // title, hides tv1, replaces the content and relabels both buttons. Once the title
                // matches, the same listener takes the exit branch. The agree button keeps its
                // listener, so its new label still leads to the agree path.
                if (findViewById<TextView>(R.id.tvTitle).text != "隐私协议提示") {
                    findViewById<TextView>(R.id.tvTitle).text = "隐私协议提示"
                    findViewById<TextView>(R.id.tv1).visibility = View.GONE
                    findViewById<TextView>(R.id.tvContent).text = "1.尊敬的用户，您的信息仅用于为您提供服务，星趣会坚决保障您的隐私信息安全，具体细节也可以查看协议详情。\n 2.如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务。"
                    findViewById<Button>(R.id.btnCancel).text = "不同意并退出"
                    findViewById<Button>(R.id.btnAgree).text = "同意并继续"
                } else {
                    dismiss()
                    // findActivity can return null, and then nothing is finished.
                    ActivityUtils.findActivity(context)?.finish()
                }

            }

        })

        findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener {
            // Both links open the same route and differ only in the page path appended to
            // UrlC.fetchContentUrl().
            ARouter.getInstance().build("/activity/user_agreement")
                    .withString("url", UrlC.fetchContentUrl() + "web/content/getUserAgree")
                    .navigation();
        }

        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement")
                    .withString("url", UrlC.fetchContentUrl() + "web/content/getPrivacyPolicy")
                    .navigation();
        }

        // Touching outside does not close the dialog, but a back-press cancel still dismisses it,
        // so this listener finishes the activity unless the user agreed.
        setOnDismissListener { dialog ->
            if (!SPUtil.INSTANCE.agreement)
                ActivityUtils.findActivity(context)?.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The width is set in onStart because the window exists by then, which stretches the
        // dialog to the full screen width.
        window?.let {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * If it is left null, agreeing only dismisses the dialog and saves the flag.
     */
    var onAgreeCallback: OnAgreeCallback? = null

    interface OnAgreeCallback {
        fun onAgree()
    }
}
