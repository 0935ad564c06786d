/*
 * Shows one recruitment entry in a full-width dialog pinned to the bottom of the screen, and hands
 * that entry back to the parent fragment when the user taps it. newInstance puts the bean into the
 * arguments. onCreateView inflates the binding. onViewCreated runs initUI, which reads the bean
 * back, fills the description and role texts and attaches the tap handler. onStart sets the dim,
 * the gravity and the size of the window, which exists by then.
 */
package com.uu.main.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.uu.common.base.BaseDialogFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.MemberAndInviteBean
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.dp2px
import com.uu.main.R
import com.uu.main.callback.IBandAskForCallback
import com.uu.main.databinding.FragmentAskForBandBinding
import com.uu.main.utils.CommentUtils
import com.uu.main.utils.MyLinkedMovementMethod

class BandAskForFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView and read through the binding getter below.
     */
    private var _binding: FragmentAskForBandBinding? = null
    private var mRecruitInfo: MemberAndInviteBean? = null

    companion object {
        const val KEY_RECRUIT_INFO = "RECRUIT_INFO"

        /**
         * The bean travels as a Parcelable in the arguments Bundle, so initUI reads it back with
         * getParcelable under the same key.
         */
        fun newInstance(info: MemberAndInviteBean): BandAskForFragment {
            val fragment = BandAskForFragment()
            val args = bundleOf(KEY_RECRUIT_INFO to info)
            fragment.arguments = args
            fragment.setStyle(STYLE_NO_TITLE, R.style.myDialogStyle)
            return fragment
        }
    }

    /**
     * The available width is device width minus dp2px(50f); for example, on a 1080-pixel screen
     * where that call returns 150, the limit passed is 930. A null description is treated as
     * empty.
     */
    private fun bandDesInfo(desTxt: String?) {
        val result = CommentUtils.limitLinaAakForDes(
            binding.desTv,
            desTxt ?: "",
            deviceWidth() - dp2px(50f)
        ) {
            // This lambda replaces the shortened text with the full description; when it runs is
            // decided by CommentUtils.limitLinaAakForDes.
            binding.desTv.text = desTxt ?: ""
        }
        binding.desTv.text = result
        // The movement method lets clickable spans in the returned text react to touches.
        binding.desTv.movementMethod = MyLinkedMovementMethod.getInstance()
    }

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    private fun initUI() {
        this.arguments?.let {
            mRecruitInfo =
                it.getParcelable<MemberAndInviteBean>(KEY_RECRUIT_INFO)
        }


        mRecruitInfo?.let { recruitInfo ->
            bandDesInfo(recruitInfo.txt)
            binding.roleTv.text = recruitInfo.roleName
            binding.bigView.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {

                    // When this check fails the handler returns early, so the dialog stays open
                    // and nothing is forwarded.
                    if (!isParentFragmentAlive()) {
                        return
                    }

                    val parentFragment = this@BandAskForFragment.parentFragment

                    // A parent that does not implement IBandAskForCallback gets no call, but the
                    // dialog is still dismissed.
                    if (parentFragment is IBandAskForCallback) {
                        mRecruitInfo?.let {
                            parentFragment.onAskForClick(it)
                        }
                    }

                    dismiss()
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Android requires requestWindowFeature before the dialog's content is set, which is why
        // it comes ahead of inflation here.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = FragmentAskForBandBinding.inflate(LayoutInflater.from(context), container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)

        val window = dialog?.window;
        window?.setDimAmount(0.5f)
        window?.setGravity(Gravity.BOTTOM)
        // The width is the full device width and the height wraps the content; together with the
        // bottom gravity this makes a bottom sheet.
        window?.setLayout(deviceWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }
}
