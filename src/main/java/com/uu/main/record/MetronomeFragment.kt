/*
 * Drives a rotating animation in meartLayout whose interval comes from the number in editView and
 * the multiplier and values in metrTop. newInstance packs the initial state into arguments, and
 * initView reads it back, wires the views and, when outPlaying is set, starts playback with a
 * posted click. Tapping meartLayout toggles the animation only with a wired headset and a positive
 * first value from metrTop, and shows a tip otherwise. Changes to either input restart a running
 * animation with the new interval. A soft-keyboard observer lives from onViewCreated to
 * onDestroyView.
 */
package com.uu.main.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.uu.common.extension.checkIsWired
import com.uu.common.extension.logD
import com.uu.main.databinding.FragmentMetronomeBinding
import com.uu.main.record.fragment.EarphoneTipFragment
import com.uu.main.record.view.IChangeListener
import com.uu.main.utils.KeyboardUtil

class MetronomeFragment : Fragment(), KeyboardUtil.OnSoftKeyboardChangeListener {


    companion object {

        /**
         * Stores arr only when it has exactly two elements; otherwise an empty list is saved and
         * initView leaves metrTop unchanged.
         */
        fun newInstance(outPlaying: Boolean, arr: Array<Int>?, num: Int): MetronomeFragment {
            val list = arrayListOf<Int>()
            if (arr != null && arr.size == 2) {
                list.add(arr[0])
                list.add(arr[1])
            }
            val fragment = MetronomeFragment()
            fragment.arguments = bundleOf(
                "outPlaying" to outPlaying,
                "arr" to list,
                "num" to num
            )
            return fragment
        }
    }

    private var _binding: FragmentMetronomeBinding? = null
    private val binding: FragmentMetronomeBinding
        get() = _binding!!

    private var mArr: ArrayList<Int>? = null
    /**
     * Defaults to 60, but initView overwrites it from the arguments, where newInstance always puts
     * num.
     */
    private var mNum: Int = 60

    private var mOnGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var playing = false
        private set
    var outPlaying = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMetronomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtil.removeSoftKeyboardObserver(requireActivity(), mOnGlobalLayoutListener)
        _binding = null
    }

    /**
     * Acts only while the animation runs, calling rotateAnim again with the current first value
     * and the new interval; when stopped, new values wait for the next tap.
     */
    private fun changePai(num: Int) {
        if (!binding.meartLayout.isPlaying()) {
            return
        }
        binding.meartLayout.rotateAnim(binding.metrTop.fetchCurrentPai()[0], fetchInterval(num))
    }

    /**
     * Gives milliseconds per beat as 60000 divided by multiplier times num, using integer
     * division. Multiplier 1 with num 60 gives 1000, multiplier 2 with num 120 gives 250, and num
     * 70 gives 857. A zero product falls back to 1000 instead of dividing by zero.
     */
    private fun fetchInterval(num: Int): Long {
        val i = binding.metrTop.fetchCurrentMul() * num
        return if (i == 0) {
            1000L
        } else {
            60000L / i
        }
    }

    private fun initView() {
        arguments?.apply {
            mArr = getIntegerArrayList("arr")
            mNum = getInt("num")
            outPlaying = getBoolean("outPlaying")
        }
        binding.meartLayout.setOnClickListener { a ->
            if (!checkIsWired()) {
                // 未连接有线耳机时弹出提示
                showEarphoneTip {
                    logD("MetronomeFragment showEarphoneTip,=$a")
                }
                return@setOnClickListener
            }
            // Continues only when the first value is positive; zero or less ignores the tap.
            val integers = binding.metrTop.fetchCurrentPai()
            if (integers[0] > 0) {
                if (integers[0] <= 0) {
                    return@setOnClickListener
                }
            } else {
                return@setOnClickListener
            }
            if (binding.meartLayout.isPlaying()) {
                playing = false
                binding.meartLayout.stopAnim()
            } else {
                playing = true
                val interval = binding.editView.fetchCurrentNum()
                binding.meartLayout.rotateAnim(
                    binding.metrTop.fetchCurrentPai()[0],
                    fetchInterval(interval)
                )

            }
        }
        binding.editView.setCurrentNum(mNum)
        mArr?.apply {
            if (this.size == 2) {
                binding.metrTop.setCurrentPai(arrayOf(this[0], this[1]))
            }
        }
        binding.editView.numChange {
            changePai(it)
        }
        binding.metrTop.mListener = object : IChangeListener {
            override fun onChange(fetchCurrentPai: Array<Int>) {
                changePai(binding.editView.fetchCurrentNum())
            }

        }
        // Setting a click listener makes the root clickable, so it consumes taps instead of
        // letting them reach views beneath.
        binding.rootCl.setOnClickListener { }
        if (outPlaying) {
            // Posted so the click runs after the view is attached; it passes through the same
            // headset and value checks as a user tap.
            binding.meartLayout.post {
                binding.meartLayout.performClick()
            }
        }
    }

    private fun showEarphoneTip(click: () -> Unit) {
        // Removes any tip already shown under this tag before showing a new one.
        val ft = childFragmentManager.findFragmentByTag("fragment_ear_phone_tip")
        if (ft != null) {
            childFragmentManager.beginTransaction().remove(ft).commitAllowingStateLoss()
        }
        val transaction = childFragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        // 创建并显示DialogFragment
        val newFragment = EarphoneTipFragment.newInstance(click)
        newFragment.show(childFragmentManager, "fragment_ear_phone_tip")
    }

    fun fetchCurrentNum(): Int {
        return binding.editView.fetchCurrentNum()
    }

    fun fetchCurrentPai(): Array<Int> {
        return binding.metrTop.fetchCurrentPai()
    }

    /**
     * Stops the animation and clears playing so they stay in step. Does nothing when
     * already stopped.
     */
    fun stopPlaying() {
        if (binding.meartLayout.isPlaying()) {
            playing = false
            binding.meartLayout.stopAnim()
        }
    }

    /**
     * When the keyboard hides, editView.checkEmpty runs; showing the keyboard does nothing.
     */
    override fun onSoftKeyBoardChange(softKeyboardHeight: Int, visible: Boolean) {
        if (visible) {
        } else {
            binding.editView.checkEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        // Stored so onDestroyView can remove the same observer.
        mOnGlobalLayoutListener =
            KeyboardUtil.observeSoftKeyboard(requireActivity(), this)
    }
}
