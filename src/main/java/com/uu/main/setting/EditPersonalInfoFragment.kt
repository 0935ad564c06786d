/*
 * Shows and edits the signed-in user's profile: a UserInfo is taken from the activity-scoped
 * EditPersonViewModel or, failing that, from the launching intent, then values handed back by
 * sub-screens through fragment arguments are laid over it before the rows are filled. mUserInfo
 * and model().liveData.value normally refer to the same object, and after each change the live
 * data is set again so every screen sharing the view model sees the edits. Gender changes go
 * through modifyUserInfo with retry dialogs, while avatar and cover results arrive through
 * picModifySuccess and picModifyFail. On every resume the role and genre lists are reloaded from
 * the stored login model.
 */
package com.uu.main.setting

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.makeramen.roundedimageview.RoundedImageView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.UserInfo
import com.uu.common.extension.getStrings
import com.uu.common.extension.handleGenre
import com.uu.common.extension.logD
import com.uu.common.utils.AlertTools
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.LoginUtils
import com.uu.main.R
import com.uu.main.me.BaseHeadPicFragment
import com.uu.main.me.BaseHeadPicViewModel
import com.uu.main.utils.WorkUtils
import com.uu.main.widget.CommonTitle

class EditPersonalInfoFragment : BaseHeadPicFragment() {
    companion object {
        const val TAG = "EditPersonalInfoFragment"
    }

    /**
     * Working copy of the profile; it stays null when neither the view model nor the intent
     * supplies one, and then initUI is skipped and onResume stops before touching the rows.
     */
    private var mUserInfo: UserInfo? = null


    /**
     * Gender code 1 shows male and 2 shows female; any other value, such as 0, clears the text.
     */
    private fun checkSex(sex: Int) {
        when (sex) {
            1 -> {
                view?.findViewById<TextView>(R.id.sex_tv)?.text = getStrings(R.string.male)
            }
            2 -> {
                view?.findViewById<TextView>(R.id.sex_tv)?.text = getStrings(R.string.female)
            }
            else -> view?.findViewById<TextView>(R.id.sex_tv)?.text = null

        }

    }

    /**
     * The cast holds because fetchModel always creates an EditPersonViewModel.
     */
    private fun model(): EditPersonViewModel {
        return model as EditPersonViewModel
    }

    /**
     * When no login model is stored, role_arr is null and both copies get a null role list.
     */
    private fun fetchRoleFromDB() {
        val userinfo = LoginUtils.getLoginModel()
        val role_arr = userinfo?.role

        model().liveData.value?.let {
            it.role = role_arr
        }
        // This usually repeats the previous assignment, since mUserInfo is normally the live
        // data's own object; it matters only when the two differ.
        mUserInfo?.let { mUserInfo?.role = role_arr }
    }

    /**
     * Same steps as fetchRoleFromDB, applied to the genre list.
     */
    private fun fetchMusicStyleFromDB() {
        val userinfo = LoginUtils.getLoginModel()
        val genre_arr = userinfo?.genre_arr
        model().liveData.value?.let {
            it.genre_arr = genre_arr
        }
        mUserInfo?.let { mUserInfo?.genre_arr = genre_arr }

    }


    /**
     * Needs a non-null mUserInfo, since the !! reads throw otherwise; initView2 calls it only
     * after that check.
     */
    private fun initUI() {
        view?.findViewById<TextView>(R.id.user_name_tv)?.text = mUserInfo!!.author_name
        checkSex(mUserInfo!!.gender)
        logD("EditPersonalInfoFragment,author_head_url=" + mUserInfo?.author_head_url)
        ImageUtils.loadHeadImage(view?.findViewById<ImageView>(R.id.head_iv), mUserInfo?.author_head_url)
        // An empty cover URL leaves the layout's default image in place.
        if (!TextUtils.isEmpty(mUserInfo?.cover)) {
            ImageUtils.loadImageRound(view?.findViewById<ImageView>(R.id.cover_iv), mUserInfo?.cover)
        }
        view?.findViewById<TextView>(R.id.location_tv)?.text = mUserInfo!!.city
        view?.findViewById<TextView>(R.id.des_et)?.text = mUserInfo!!.profile
        view?.findViewById<TextView>(R.id.band_role_tv)?.text = WorkUtils.fetchRoleStr(mUserInfo!!.role)
        view?.findViewById<TextView>(R.id.music_style_tv)?.text = handleGenre(mUserInfo!!.genre_arr)
    }

    fun modifySex(sex: Int) {
        showLoadingDialog()
        // The value is sent as a string, e.g. 2 becomes "2". Each callback returns first if the
        // fragment is no longer active, so no views are touched after it leaves; the failure and
        // token-error paths retry by calling modifySex again with the same value.
        model().modifyUserInfo("gender", sex.toString(), success = {
            if (fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            AlertTools.alert(getStrings(R.string.save_success))
            view?.findViewById<TextView>(R.id.sex_tv)?.text = if (sex == 1) getStrings(R.string.male) else getStrings(R.string.female)
            mUserInfo?.gender = sex
            model().liveData.value = mUserInfo
        }, fail = {
            if (fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            showNetErrorDialog(it) { modifySex(sex) }
        }, tokenError = {
            if (fragmentNotActive()) return@modifyUserInfo
            dismissLoadingDialog()
            showRefreshTokenDialog { modifySex(sex) }
        })

    }

    protected override fun bindEvent() {
        super.bindEvent()
        // The avatar tap opens the picker with no argument and the cover tap passes false; the
        // outcome comes back through picModifySuccess or picModifyFail.
        view?.findViewById<RoundedImageView>(R.id.head_iv)?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showSelectPic()
            }
        })
        view?.findViewById<ImageView>(R.id.cover_iv)?.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showSelectPic(false)
            }
        })
        // The key used here is the same one initView2 reads from its arguments.
        view?.findViewById<RelativeLayout>(R.id.user_name_rl)?.setOnClickListener {
            val bundle = bundleOf(
                Pair("key_user_name", mUserInfo!!.author_name)
            )
            findNavController().navigate(R.id.action_to_user_name, bundle)
        }
        view?.findViewById<RelativeLayout>(R.id.sex_rl)?.setOnClickListener {
            showSelectSex()
        }
        view?.findViewById<RelativeLayout>(R.id.band_role_rl)?.setOnClickListener {
            // The role and genre rows are refreshed in onResume from the login model once this
            // screen is shown again.
            ARouter.getInstance().build("/activity/band_role").withParcelableArrayList("band_role_list", mUserInfo?.role).navigation()
        }
        view?.findViewById<RelativeLayout>(R.id.music_style_rl)?.setOnClickListener {
            ARouter.getInstance().build("/activity/music_style").withParcelableArrayList("music_style_selected", mUserInfo?.genre_arr).navigation()

        }
        view?.findViewById<RelativeLayout>(R.id.location_rl)?.setOnClickListener {
            findNavController().navigate(R.id.action_to_location)
        }
        // Only a true flag sets result 1000 and closes the activity.
        view?.findViewById<CommonTitle>(R.id.comment_title)?.setCallback {
            if (it) {
                requireActivity().setResult(1000)
                requireActivity().finish()
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.des_ll)?.setOnClickListener {
            val bundle = bundleOf(
                Pair("key_user_profile", mUserInfo!!.profile)
            )
            findNavController().navigate(R.id.action_to_profile, bundle)

        }

    }

    /**
     * Any dialog already shown under this tag is removed first, so at most one copy exists; when
     * gender is unknown, the dialog starts on 1.
     */
    private fun showSelectSex() {
        val ft = childFragmentManager.beginTransaction()
        var prev = childFragmentManager.findFragmentByTag("fragment_sex_select")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        // Create and show the dialog.
        val newFragment = SexSelectFragment.newInstance(mUserInfo?.gender
                ?: 1)
        newFragment.show(ft, "fragment_sex_select")
    }

    override fun getLayoutResId() = R.layout.fragment_edit_personal_infos
    /**
     * Scoped to the activity's viewModelStore, so the same EditPersonViewModel and its liveData
     * outlive this fragment's view while the user moves to sub-screens and back.
     */
    override fun fetchModel(): BaseHeadPicViewModel {
        return getViewModel(requireActivity().viewModelStore, EditPersonViewModel::class.java)
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // The live data wins over the intent, so edits made earlier in this activity are not
        // overwritten by the original intent data.
        if (model().liveData.value != null) {
            mUserInfo = model().liveData.value
        } else {

            val intent = requireActivity().intent
            if (intent != null) {
                mUserInfo = intent.getParcelableExtra<UserInfo>("key_user_info")
            }
            // With no profile from either source, the screen is left unfilled.
            if (mUserInfo == null) {
                return
            }
            model().liveData.value = mUserInfo
        }


        // Only the keys that are present overwrite fields; e.g. arguments holding just
        // key_field_city change the city and keep the name and profile.
        val argu = this.arguments
        if (argu != null) {
            val user_name = argu.getString("key_user_name", null)
            val city = argu.getString("key_field_city", null)
            val profile = argu.getString("key_user_profile", null)

            user_name?.let { mUserInfo!!.author_name = it }
            city?.let { mUserInfo!!.city = it }
            profile?.let { mUserInfo!!.profile = it }
            model().liveData.value = mUserInfo

        }
        initUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The result is set here too, so the caller receives 1000 however the activity is left.
        requireActivity().setResult(1000)
    }

    override fun onPause() {
        super.onPause()
        // Copies the edited description, trimmed, into the working copy so it survives navigation
        // to another screen.
        mUserInfo?.profile = view?.findViewById<TextView>(R.id.des_et)?.text.toString().trim()
        model().liveData.value = mUserInfo
    }

    override fun onResume() {
        super.onResume()
        // The lists are fetched before the null check, so the live data still gets them even when
        // mUserInfo is null.
        fetchRoleFromDB()
        fetchMusicStyleFromDB()
        if (mUserInfo == null) return

        view?.findViewById<TextView>(R.id.band_role_tv)?.text = WorkUtils.fetchRoleStr(mUserInfo!!.role)
        view?.findViewById<TextView>(R.id.music_style_tv)?.text = handleGenre(mUserInfo!!.genre_arr)

    }

    override fun onSexSelect(sex: Int) {
        logD("EditPersonalInfoFragment,onSexSelect sex=$sex")
        // An unknown gender counts as 1, so choosing the current value, or 1 when no profile is
        // loaded, sends no request.
        if ((mUserInfo?.gender ?: 1) == sex) return
        modifySex(sex)
    }

    /**
     * The working copy and the image are updated first, then the live data is set again so shared
     * observers see the new URL.
     */
    override fun picModifySuccess(picUrl: String, isHeader: Boolean) {
        AlertTools.alert(getStrings(R.string.save_success))
        if (isHeader) {
            mUserInfo?.author_head_url = picUrl
            ImageUtils.loadHeadImage(view?.findViewById<ImageView>(R.id.head_iv), picUrl)

        } else {
            //背景图
            mUserInfo?.cover = picUrl
            if (!TextUtils.isEmpty(picUrl)) {
                ImageUtils.loadImageRound(view?.findViewById<ImageView>(R.id.cover_iv), picUrl)

            }
        }
        model().liveData.value = mUserInfo

    }

    override fun picModifyFail(msg: String?, isHeader: Boolean) {
        // The retry starts the same upload again for the same picture type.
        showNetErrorDialog(msg) {
            modifyHead(isHeader)
        }
    }
}
