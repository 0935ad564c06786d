/*
 * Edits the user's profile text. The field is filled from the KEY_USER_PROFILE argument, a
 * character counter follows every edit, and saving trims the text and sends it through the view
 * model's modifyUserInfo. On success the new text is passed back in a bundle through the
 * navigation action. Network and token errors offer a retry that repeats the same request. Leaving
 * by the title bar or back press, and every onStop, closes the keyboard.
 */
package com.uu.main.setting

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.extension.closeKeyboard
import com.uu.common.extension.getStrings
import com.uu.common.utils.AlertTools
import com.uu.main.R
import kotlinx.android.synthetic.main.fragment_modify_profile.*

class ModifyProfileFragment : BaseFragment() {

    private val model: LocationViewModel by lazy { getViewModel(LocationViewModel::class.java) }

    override fun getLayoutResId(): Int = R.layout.fragment_modify_profile


    // Each callback returns early when the fragment is no longer active, so no dialog or
    // navigation is touched after it leaves the screen. Retries call this method again with the
    // same text, which shows the loading dialog again.
    fun modifyProfile(mProfile: String) {
        showLoadingDialog()
        model.modifyUserInfo(
                "profile",
                mProfile,
                success = {
                    if (fragmentNotActive()) return@modifyUserInfo
                    dismissLoadingDialog()
                    AlertTools.alert(getStrings(R.string.save_success))
                    val bundle = bundleOf(KEY_USER_PROFILE to mProfile)
                    findNavController().navigate(R.id.action_profile_to_person, bundle)
                },
                fail = {
                    if (fragmentNotActive()) return@modifyUserInfo
                    dismissLoadingDialog()
                    showNetErrorDialog(it) { modifyProfile(mProfile) }
                },
                tokenError = {
                    if (fragmentNotActive()) return@modifyUserInfo
                    dismissLoadingDialog()
                    showRefreshTokenDialog { modifyProfile(mProfile) }
                }
        )
    }

    private fun save(){
        val profile = profile_et.text.toString()
        // Removes surrounding whitespace and every newline, so " a\nb " is saved as "ab".
        val mProfile = profile.trim().replace("\n","",false)
        closeKeyboard(profile_et)
        modifyProfile(mProfile)
    }

    override fun bindEvent() {
        super.bindEvent()
        // The flag chooses the action: true leaves without saving and false saves.
        comment_title.setCallback { end ->
            if(end){
                closeKeyboard(profile_et)
                findNavController().navigateUp()
            }else{
                save()
            }
        }

        backPressDispatcher(true){
            closeKeyboard(profile_et)
            findNavController().navigateUp()
        }

        profile_et.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Fills the profile_max format with the current character count after each edit.
                max_count_tv.text = String.format(getStrings(R.string.profile_max),s.toString().length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        arguments?.let { bundle ->
            val profile = bundle.getString(KEY_USER_PROFILE,null)
            profile_et.setText(profile)
            // A null profile argument leaves the field empty and the counter at 0.
            val count = profile?.length ?: 0
            max_count_tv.text = String.format(getStrings(R.string.profile_max),count)
        }
    }

    override fun onStop() {
        super.onStop()
        closeKeyboard(profile_et)

    }

    companion object{
        const val KEY_USER_PROFILE = "key_user_profile"
    }

}
