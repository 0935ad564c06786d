/*
 * Edits a free-text recruitment description of up to 200 characters and writes it into the
 * activity-scoped BandViewModel. init prefills the field from the "roleDes" argument, and
 * initView2 installs the input filters and opens the keyboard. In bindEvent, a watcher recounts
 * line breaks into lineCount and restyles the complete button. The newline filter reads lineCount,
 * so it relies on the watcher having run after the previous edit. Pressing complete stores the
 * text and pops back to the recruit-creation destination.
 */
package com.uu.main.ui.band.recruit.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.BandRecruitDetailModel
import com.uu.common.extension.getAppColor
import com.uu.common.utils.ActivityUtils
import com.uu.main.R
import com.uu.main.viewmodel.BandViewModel

class BandRecruitDesFragment : BaseFragment() {
    /**
     * Scoped to the activity's ViewModelStore, so the edited bandInfo is the same instance the
     * earlier screen reads after popBackStack.
     */
    private val viewModel: BandViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, BandViewModel::class.java)
    }

    /**
     * Number of '\n' characters in the field after the last edit; for example "a\nb\nc" gives 2.
     * The newline filter treats it as the count before an insertion.
     */
    private var lineCount = 0

    override fun getLayoutResId(): Int = R.layout.fragment_recruit_des

    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<EditText>(R.id.etRecruit).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString()
                var nowlineCount = 0
                if (s != null && str != null) {
                    for (char in str) {
                        if (char == '\n') {
                            nowlineCount++
                        }
                    }
                }
                lineCount = nowlineCount
                if (s == null) {
                    requireView().findViewById<Button>(R.id.btnComplete).setTextColor(getAppColor(R.color.cC0C0C0))
                    requireView().findViewById<Button>(R.id.btnComplete).setBackgroundResource(R.drawable.common_button_oval)
                } else {
                    // Shows the current length against the 200 limit set by LengthFilter; for
                    // example 37 characters shows "37/200".
                    requireView().findViewById<TextView>(R.id.tvCount).text = String.format("%d/200", s.length)
                    requireView().findViewById<Button>(R.id.btnComplete).setTextColor(getAppColor(R.color.c000000))
                    requireView().findViewById<Button>(R.id.btnComplete).setBackgroundResource(R.drawable.common_button_oval_gold)
                }
            }

        })

        requireView().findViewById<Button>(R.id.btnComplete).setOnClickListener {
            // A fresh BandRecruitDetail replaces any previous recruitRole, so txt is the only
            // field this screen carries over.
            viewModel.bandInfo.recruitRole = BandRecruitDetailModel.BandRecruitDetail()
            viewModel.bandInfo.recruitRole?.txt = requireView().findViewById<EditText>(R.id.etRecruit).text.toString()
            // Passing false keeps fragment_band_create_recruit on the stack, so that screen
            // becomes visible and can read the updated bandInfo.
            findNavController().popBackStack(R.id.fragment_band_create_recruit, false)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val des = arguments?.getString("roleDes") ?: return
        // The placeholder text recruit_add_des is not copied into the field, so a description not
        // yet entered starts blank.
        if (des != getString(R.string.recruit_add_des)) {
            requireView().findViewById<EditText>(R.id.etRecruit).setText(des)
        }
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // At most 200 characters and fewer than 8 line breaks
        requireView().findViewById<EditText>(R.id.etRecruit).filters = arrayOf(
            InputFilter.LengthFilter(200),
            object  : InputFilter {
                // Counts every newline the inserted text brings, pasted ones included, less those
                // it replaces. An insertion that would make an eighth break is dropped.
                override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
                    // Example: lineCount is 7 and "x\ny" is pasted over a selection holding one
                    // break. Then added is 1 and removed is 1, and 7-1+1 is 7, so the paste is
                    // allowed.
                    val added = source?.subSequence(start, end)?.count { it == '\n' } ?: 0
                    if (added > 0) {
                        val removed = dest?.subSequence(dstart, dend)?.count { it == '\n' } ?: 0
                        if (lineCount - removed + added > 7) {
                            return ""
                        }
                    }
                    // LengthFilter runs first in the array, so source here may already be
                    // truncated.
                    return source ?: ""
                }
            })
        ActivityUtils.openKeyboard(requireView().findViewById<EditText>(R.id.etRecruit))
    }

    override fun onPause() {
        super.onPause()
        // view can be null once the view is gone, hence the safe call.
        ActivityUtils.closeKeyboard(view?.findViewById<EditText>(R.id.etRecruit))
    }
}
