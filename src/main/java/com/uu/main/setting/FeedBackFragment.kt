/*
 * Screen where the user types feedback and submits it through FeedbackViewModel. The title bar
 * callback either goes back or starts save. save rejects blank input and then calls commit. commit
 * shows a loading dialog and passes three callbacks to the view model, and each callback hides
 * that dialog first.
 */
package com.uu.main.setting

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseFragment
import com.uu.common.extension.closeKeyboard
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.repository.InjectorUtil
import kotlinx.android.synthetic.main.fragment_feed_back.*
import kotlinx.android.synthetic.main.fragment_feed_back.view.*

class FeedBackFragment : BaseFragment() {

    private val model: FeedbackViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.homeModelFactory)
            .get(FeedbackViewModel::class.java)
    }

    override fun getLayoutResId() = R.layout.fragment_feed_back

    override fun bindEvent() {
        super.bindEvent()

        // The callback's Boolean picks the action: true navigates up, false saves the feedback.
        common_title.setCallback {
            if (it)
                findNavController().navigateUp()
            else save()
        }

        backPressDispatcher(true) {
            findNavController().navigateUp()
        }
    }

    private fun save() {
        // Trimming means input made only of spaces counts as empty and is rejected before any
        // request.
        val txt = feed_back_et.text.toString().trim()
        if (TextUtils.isEmpty(txt)) {
            AlertTools.alert(
                BaseApplication.context,
                "不能为空！"
            )
            return
        }
        commit(txt)


    }

    fun commit(txt: String) {
        showLoadingDialog()
        model.feedback(
            txt,
            {
                dismissLoadingDialog()
                AlertTools.alert(getStrings(R.string.feed_back_success))
                closeKeyboard(view?.feed_back_et)
                findNavController().navigateUp()
            },
            {
                dismissLoadingDialog()
                // The retry button calls commit again with the same text, so each retry shows a
                // new loading dialog.
                showNetErrorDialog(null, confirm = {
                    commit(txt)
                })
            },
            {
                // On a token error the loading dialog is hidden and the page stays open.
                dismissLoadingDialog()
            })
    }
}
