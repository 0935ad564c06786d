/*
 * Lets the user publish, edit or delete a band's recruit entry, using the entry and band id held
 * in a BandViewModel shared across the activity. init fills the role label and content field from
 * viewModel.bandInfo.recruitRole and shows the delete control only for an entry with a nonzero id.
 * Text changes restyle the submit button through changeButtonStatus. Publishing and deleting each
 * show a loading dialog and call the view model with success, error and token-refresh callbacks;
 * on success the fragment navigates up. Both set lastRequestDelete, so the retry button in
 * showErrorDialog repeats the same request.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.bean.request.BandRequest
import com.uu.common.extension.getAppColor
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_add_recruit_info.*

class AddRecruitInfoFragment : BaseFragment() {

    // Scoped to the activity's ViewModelStore, so bandInfo and rolesLiveData outlive this fragment
    // and are shared with other destinations in the same activity.
    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    // Taken from bandInfo.recruitRole in init. Its id, or 0 when it is null, is sent as request.id
    // by both publish and delete.
    private var recruit: BandRecruitDetailModel.BandRecruitDetail? = null

    // Records which request ran last. When true, the shared retry button reruns delete; when
    // false, it reruns publish.
    private var lastRequestDelete = false

    // Styling only: the button turns gold with black text when both a role name and nonempty
    // content exist, and grey otherwise. The btnNext click handler repeats the same check before
    // sending.
    private fun changeButtonStatus() {
        if (!TextUtils.isEmpty(viewModel.bandInfo.recruitRole?.roleName) && !TextUtils.isEmpty(etRecruitContent.text.toString())) {
            btnNext.setBackgroundResource(R.drawable.common_button_oval_gold)
            btnNext.setTextColor(getAppColor(R.color.c000000))
        } else {
            btnNext.setBackgroundResource(R.drawable.common_button_oval)
            btnNext.setTextColor(getAppColor(R.color.cC0C0C0))
        }
    }

    private fun doDeleteRecruitInfo() {
        lastRequestDelete = true
        showLoadingDialog()
        val request = BandRequest()
        request.bid = viewModel.bandInfo.bandId
        request.id = recruit?.id ?: 0
        viewModel.doDeleteRecruit(request, {
            // Each callback returns early once the fragment is inactive, so no dialog or
            // navigation call touches a detached view.
            if (fragmentNotActive()) return@doDeleteRecruit
            dismissLoadingDialog()
            findNavController().navigateUp()
        }, { msg ->
            if (fragmentNotActive()) return@doDeleteRecruit
            dismissLoadingDialog()
            showErrorDialog(msg ?: getString(R.string.net_error_retry))
        }) {
            if (fragmentNotActive()) return@doDeleteRecruit
            dismissLoadingDialog()
            showRefreshTokenDialog {
                showLoadingDialog()
                doDeleteRecruitInfo()
            }
        }
    }

    internal fun doHttpPublishRecruitInfo() {
        lastRequestDelete = false
        showLoadingDialog()
        val request = BandRequest()
        request.id = recruit?.id ?: 0
        request.bid = viewModel.bandInfo.bandId
        // The role fields are read from bandInfo when the request is built, not from the recruit
        // snapshot taken in init.
        request.txt = etRecruitContent.text?.toString()
        request.roleId = viewModel.bandInfo.recruitRole?.roleId ?: 0
        request.roleName = viewModel.bandInfo.recruitRole?.roleName
        viewModel.doPublishOrUpdateRecruit(request, {
            if (fragmentNotActive()) return@doPublishOrUpdateRecruit
            dismissLoadingDialog()
            findNavController().navigateUp()
        }, { msg ->
            if (fragmentNotActive()) return@doPublishOrUpdateRecruit
            dismissLoadingDialog()
            showErrorDialog(msg ?: getString(R.string.net_error_retry))
        }) {
            if (fragmentNotActive()) return@doPublishOrUpdateRecruit
            dismissLoadingDialog()
            showRefreshTokenDialog {
                showLoadingDialog()
                doHttpPublishRecruitInfo()
            }
        }
    }

    private fun showDeleteDialog() {
        // Cancel only closes the dialog. Delete closes it and then starts doDeleteRecruitInfo.
        showErrorDialog2("您确定要删除这条招募信息么？删除后将无法恢复！", getString(R.string.cancel), object: OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        }, getString(R.string.delete), object: OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                showLoadingDialog()
                doDeleteRecruitInfo()
            }
        }, goldColor = 2)
    }

    private fun showErrorDialog(errorMsg: String) {
        showErrorDialog2(errorMsg, getString(R.string.cancel), object: OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
            }
        }, getString(R.string.retry), object: OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                dismissErrorDialog()
                dismissLoadingDialog()
                // The retry runs 400 ms later, after both dialogs are dismissed. It is dropped if
                // the fragment became inactive in the meantime.
                btnNext.postDelayed({
                    if (fragmentNotActive()) return@postDelayed
                    if (lastRequestDelete) doDeleteRecruitInfo() else doHttpPublishRecruitInfo()
                }, 400)
            }
        }, goldColor = 2)
    }

    override fun bindEvent() {
        super.bindEvent()
        etRecruitContent.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                changeButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        recruitRole.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Opens the role-picking destination.
                findNavController().navigate(R.id.action_to_recruit_role)
            }

        })
        btnNext.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // This is the same condition as changeButtonStatus. When it fails, an alert is
                // shown and no request is sent.
                if (!TextUtils.isEmpty(viewModel.bandInfo.recruitRole?.roleName) && !TextUtils.isEmpty(etRecruitContent.text.toString())) {
                    doHttpPublishRecruitInfo()
                } else {
                    AlertTools.alert("请正确填写招募内容!")
                }
            }

        })
        delete.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                showDeleteDialog()
            }
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_add_recruit_info
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        recruit = viewModel.bandInfo.recruitRole
        // For a new entry, or one with id 0, the label shows either the grey prompt or the chosen
        // role in gold, and delete stays hidden. Only an entry with a nonzero id prefills the
        // content field.
        if (recruit == null || recruit?.id == 0L) {
            /**
             * nullable = 是添加招募信息
             * !null.id == 0 = 是选择角色界面出发
             */
            if (TextUtils.isEmpty(recruit?.roleName)) {
                tvRole.text = getString(R.string.select_recruit_role)
                tvRole.setTextColor(getAppColor(R.color.c666666))
            } else {
                tvRole.text = recruit?.roleName
                tvRole.setTextColor(getAppColor(R.color.cE7CC84))
            }
            delete.visibility = View.GONE
        } else {
            tvRole.text = recruit?.roleName
            tvRole.setTextColor(getAppColor(R.color.cE7CC84))
            etRecruitContent.setText(recruit?.txt)
            delete.visibility = View.VISIBLE
        }

        // Called explicitly so the button matches the role and content already present, even if no
        // text change fires.
        changeButtonStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the shared role list when the view goes away. Because the view model outlives
        // this fragment and LiveData replays its last value, a new observer would otherwise
        // receive the old list.
        viewModel.rolesLiveData.value = null
    }

}
