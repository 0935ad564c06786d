/*
 * Shows a full-width agreement prompt that cannot be closed by tapping outside, and records
 * consent in SPUtils under key_agreement. Agree dismisses the dialog and stores true; Cancel first
 * rewrites the texts into a second privacy-notice prompt and, pressed again, dismisses and
 * finishes the host activity. A dismiss listener finishes the host activity whenever the flag is
 * not set, so closing the dialog any way without agreeing also ends that activity.
 */
package com.uu.main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.retrofit.UrlC
import com.uu.common.utils.ActivityUtils
import com.uu.common.utils.SPUtils
import com.uu.main.R

class AgreementDialog(
    context: Context,
    themeResId: Int = R.style.myDialogStyle
) : Dialog(context, themeResId) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_agreement)
        setCanceledOnTouchOutside(false)
        findViewById<Button>(R.id.btnAgree).setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                dismiss()
                SPUtils.getInstance().setValue("key_agreement",true)
            }

        })
        findViewById<Button>(R.id.btnCancel).setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                // The title text acts as the state here: it matches only after the else branch
                // below has run once, so the first press changes the texts and the second press
                // exits.
                if(findViewById<TextView>(R.id.tvTitle).text == "隐私协议提示"){
                    dismiss()
                    ActivityUtils.findActivity(context)?.finish()
                }else{
                        findViewById<TextView>(R.id.tvTitle).text = "隐私协议提示"
                        findViewById<TextView>(R.id.tv1).visibility = View.GONE
                        findViewById<TextView>(R.id.tvContent).text = "1.尊敬的用户，您的信息仅用于为您提供服务，示例应用会坚决保障您的隐私信息安全，具体细节也可以查看协议详情。\n" +
                                " 2.如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务。"
                    findViewById<Button>(R.id.btnCancel).text = "不同意并退出"
                    findViewById<Button>(R.id.btnAgree).text = "同意并继续"
                }

            }

        })

        // Both links open the same route and differ only in the url extra, which is UrlC's content
        // base plus a page path.
        findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement")
                .withString("url", UrlC.fetchContentUrl() + "web/content/getUserAgree").navigation()
        }
        findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            ARouter.getInstance().build("/activity/user_agreement")
                .withString("url", UrlC.fetchContentUrl() + "web/content/getPrivacyPolicy").navigation()
        }
        // This also handles a back-key cancel, which still works because only outside touches are
        // disabled above.
        setOnDismissListener {
            if (!SPUtils.getInstance().getBooleanValue("key_agreement")) {
                ActivityUtils.findActivity(context)?.finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        //设置宽度充满屏幕
        val dialogWindow = window
        dialogWindow?.let {
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
