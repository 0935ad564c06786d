/*
 * Lets the user edit the recruitment text for one role of a band and save it. Arguments supply the
 * band id, band name and role, which fill the header, the role label and the text box. Input
 * filters cap the length and the number of line breaks, while a text watcher keeps the line count
 * the filter reads and switches the save button between grey and gold. Saving sends a type 2
 * request through the activity-scoped BandViewModel, then on success posts a refresh event, caches
 * the new text in the shared band info and navigates back.
 */
package com.uu.main.ui.band.recruit.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.bean.request.BandRequest
import com.uu.common.extension.getAppColor
import com.uu.common.utils.ActivityUtils
import com.uu.main.R
import com.uu.main.bean.event.RefreshBandEvent
import com.uu.main.viewmodel.BandViewModel
import kotlinx.android.synthetic.main.fragment_band_edit_recruit.*
import org.greenrobot.eventbus.EventBus

class BandEditRecruitFragment : BaseFragment() {

    private var bid: Long = 0
    private var role: BandRecruitDetailModel.BandRecruitDetail? = null

    /**
     * Newline count of the current text. The text watcher refreshes it after each edit, and the
     * input filter reads it to decide whether new newlines would bring the total to 8.
     */
    private var lineCount = 0

    /**
     * Scoped to the activity's ViewModelStore, so its bandInfo is the instance other fragments of
     * the activity see, which is why the success path writes the new text into it.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, BandViewModel::class.java) }

    override fun getLayoutResId(): Int = R.layout.fragment_band_edit_recruit

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        arguments?.run {
            bid = getLong("bid")
            val bidName = getString("bidName")
            headerView.setContent(String.format("%s招募详情", bidName))

            role = getParcelable("role")
            role?.run {
                tvRecruit.text = String.format("招募：%s", roleName)

                // Only a role with existing text starts with the button enabled and gold;
                // otherwise the button keeps the state the layout gives it.
                if (!TextUtils.isEmpty(txt)) {
                    btnEdit.isClickable = true
                    etRecruit.setText(txt)
                    // Counter shows characters used out of 200, so 35 characters reads 35/200.
                    tvCount.text = String.format("%d/200", txt.length)
                    btnEdit.setTextColor(getAppColor(R.color.c000000))
                    btnEdit.setBackgroundResource(R.drawable.common_button_oval_gold)
                }
            }
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        etRecruit.run {

            // At most 200 characters and fewer than 8 line breaks
            filters = arrayOf(InputFilter.LengthFilter(200),
                InputFilter { source, start, end, dest, dstart, dend ->
                    val added = source.subSequence(start, end).count { c -> c == '\n' }
                    if (added > 0) {
                        // Runs before the text is inserted, so the count includes every newline
                        // it brings. With 7 newlines already present, an 8th makes it 8 and is
                        // rejected, leaving at most 7.
                        val removed = dest.subSequence(dstart, dend).count { c -> c == '\n' }
                        if (this@BandEditRecruitFragment.lineCount - removed + added >= 8) {
                            return@InputFilter ""
                        }
                    }

                    // Returning the source keeps the insertion as typed, while the empty string
                    // above drops the whole insertion rather than trimming it.
                    source ?: ""
                })
        }
    }

    override fun bindEvent() {
        super.bindEvent()

        etRecruit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Recounted from the whole text, so deletions, replacements and pastes all leave
                // the filter an accurate count.
                this@BandEditRecruitFragment.lineCount = s?.toString()?.count { c -> c == '\n' } ?: 0

                // Empty text greys out the button and makes it unclickable; any text re-enables it
                // and updates the counter.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    tvCount.text = String.format("%d/200", 0)
                    btnEdit.isClickable = false
                    btnEdit.setTextColor(getAppColor(R.color.cC0C0C0))
                    btnEdit.setBackgroundResource(R.drawable.common_button_oval)
                } else {
                    btnEdit.isClickable = true
                    tvCount.text = String.format("%d/200", s.length)
                    btnEdit.setTextColor(getAppColor(R.color.c000000))
                    btnEdit.setBackgroundResource(R.drawable.common_button_oval_gold)
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        btnEdit.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val txt = etRecruit.text?.toString()
                if (!TextUtils.isEmpty(txt)) {
                    // Text identical to the role's original sends nothing and leaves the screen
                    // open.
                    if (role?.txt != txt) {
                        doHttpEditRecruit()
                    }
                }
            }
        })
    }

    fun doHttpEditRecruit() {
        showLoadingDialog()

        // One request of type 2 carries a single RecruitInfo for the edited role; with no role,
        // roleId falls back to 0.
        val request = BandRequest().apply {
            bid = viewModel.bandInfo.bandId
            type = 2
            recruits = ArrayList()
        }

        val job = BandRequest.RecruitInfo().apply {
            roleId = role?.roleId ?: 0
            roleName = role?.roleName
            txt = etRecruit.text?.toString()
        }

        request.recruits.add(job)

        // Every callback first checks that the fragment is still active, so no views or dialogs
        // are touched once it is gone.
        viewModel.createRecruit(request, {
            if (!fragmentNotActive()) {

                dismissLoadingDialog()

                EventBus.getDefault().post(RefreshBandEvent())

                // A fresh detail object replaces the cached role and holds only the new text and
                // the role id.
                viewModel.bandInfo.recruitRole = BandRecruitDetailModel.BandRecruitDetail()
                viewModel.bandInfo.recruitRole?.txt = etRecruit.text?.toString()
                viewModel.bandInfo.recruitRole?.roleId = job.roleId

                findNavController().navigateUp()
            }
        }, { msg ->
            if (!fragmentNotActive()) {
                dismissLoadingDialog()

                showErrorDialog2(msg
                        ?: getString(R.string.net_error_retry), getString(R.string.cancel), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {

                        dismissErrorDialog()
                    }
                }, getString(R.string.retry), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                        dismissLoadingDialog()
                        // Retry waits 400 ms and checks again that the fragment is active before
                        // resending, since the user may leave during the delay.
                        btnNext.postDelayed({
                            if (!fragmentNotActive()) {
                                doHttpEditRecruit()
                            }
                        }, 400L)
                    }
                }, 2)
            }
        }, {
            if (!fragmentNotActive()) {
                dismissLoadingDialog()
                // The lambda shows the loading dialog again, because it was dismissed just above,
                // and then resends the request.
                showRefreshTokenDialog {
                    showLoadingDialog()
                    doHttpEditRecruit()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard tied to the text box whenever the fragment pauses.
        ActivityUtils.closeKeyboard(etRecruit)
    }
}
