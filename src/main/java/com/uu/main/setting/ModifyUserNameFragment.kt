/*
 * Lets the user edit a user name, save it through LocationViewModel, and return to the person
 * screen with the new name. Input is checked in three places. An InputFilter rejects any typed or
 * pasted chunk that holds a character isValidName refuses. A TextWatcher cuts the text once its
 * weighted length passes 24. save() checks for empty text, minimum length and validity again
 * before sending. initView2 fills the field from the KEY_USER_NAME argument, and the same key
 * carries the saved name forward on success.
 */
package com.uu.main.setting

import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseApplication
import com.uu.common.base.BaseFragment
import com.uu.common.extension.closeKeyboard
import com.uu.common.extension.getStrings
import com.uu.common.extension.isValidName
import com.uu.common.utils.AlertTools
import com.uu.common.utils.DisplayUtil
import com.uu.main.R
import kotlinx.android.synthetic.main.fragment_modify_user_name.*

/**
 * Des:修改用户名，只能汉字英文数字
 */
class ModifyUserNameFragment : BaseFragment() {

    companion object {
        /**
         * Bundle key used both for the incoming name and for the name passed to the person screen
         * after saving.
         */
        const val KEY_USER_NAME = "key_user_name"
        const val KEY_USER_ROLE_LIST = "key_role_list"
    }

    private val model: LocationViewModel by lazy {
        getViewModel(LocationViewModel::class.java)
    }

    var filter = InputFilter { source, start, end, dest, dstart, dend ->
        filterName(
            source,
            start,
            end,
            dest,
            dstart,
            dend
        )
    }

    // Returns "" to drop the whole inserted range if any single character fails isValidName, or
    // null to accept it unchanged. For example, pasting "ab!" inserts nothing when "!" is refused,
    // even though "ab" alone would pass.
    private fun filterName(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var i = start
        while (i < end) {
            if (!isValidName(source[i].toString())) {
                return ""
            }
            i++
        }
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_modify_user_name
    }

    // Each callback first returns if the fragment is no longer active, so no dialog or navigation
    // runs on a detached view. The error and token dialogs retry by calling this method again with
    // the same name.
    fun modifyUserName(name: String) {
        showLoadingDialog()
        model.modifyUserInfo("username",
            name,
            success = {
                if (fragmentNotActive()) return@modifyUserInfo
                dismissLoadingDialog()
                AlertTools.alert(BaseApplication.context, getStrings(R.string.save_success))
                val bundle = bundleOf(KEY_USER_NAME to name)
                findNavController().navigate(
                    R.id.action_user_name_to_person, bundle
                )
            },
            fail = {
                if (fragmentNotActive()) return@modifyUserInfo
                dismissLoadingDialog()
                showNetErrorDialog(it) { modifyUserName(name) }
            },
            tokenError = {
                if (fragmentNotActive()) return@modifyUserInfo
                dismissLoadingDialog()
                showRefreshTokenDialog { modifyUserName(name) }
            })

    }

    private fun save() {
        val name = name_et.text.toString().trim()
        if (TextUtils.isEmpty(name)) {
            AlertTools.alert("用户名不能为空！")
            return
        }
        // Counts characters, not the weighted length used by the TextWatcher, so a single Chinese
        // character is still refused.
        if (name.length < 2) {
            AlertTools.alert("用户名不能少于两个字符！")
            return
        }
        if (!isValidName(name)) {
            AlertTools.alert("用户名只能是中文，英文或者数字！")
            return
        }
        closeKeyboard(name_et)
        modifyUserName(name)
    }

    override fun bindEvent() {
        super.bindEvent()
        // A true value from the title bar leaves without saving; false runs the save checks.
        comment_title.setCallback {
            if (it) {
                closeKeyboard(name_et)
                findNavController().navigateUp()
            } else {
                save()
            }
        }
        backPressDispatcher(true) {
            closeKeyboard(name_et)
            findNavController().navigateUp()
        }
        name_et.filters = arrayOf(filter)
        name_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val content = name_et.text.toString()
                var length = 0
                // Chinese characters weigh 2 and others weigh 1. Once the running total passes 24,
                // the text is cut before the character that crossed the limit. For example, 12
                // Chinese characters reach 24, so a 13th at index 12 brings the total to 26 and
                // the text is reset to the first 12. The setText call fires this watcher again,
                // but the shortened text stays within the limit.
                for (i in content.indices) {
                    // 中文字符按两个长度计算
                    if (DisplayUtil.isChinese(content[i].toString())) {
                        length += 2
                    } else {
                        length += 1
                    }
                    if (length > 24) {
                        val subSequence = content.subSequence(0, i)
                        name_et.setText(subSequence)
                        name_et.setSelection(subSequence.length)
                        return
                    }
                }
            }
        })
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        arguments?.let {
            val userName = it.getString(KEY_USER_NAME, null)
            name_et.setText(userName)
        }
    }

}
