/*
 * Acts as a bottom bar for a video item. It forwards taps to an IVideoBottomInputListener and
 * toggles the stored danMuSwitch preference. The constructor creates the binding, onFinishInflate
 * registers the click handlers, and initUi later supplies the WorkBean and listener. Taps on the
 * input text and on coolView report the bound WorkBean, with false or true respectively.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.uu.common.bean.WorkBean
import com.uu.common.utils.SPUtil
import com.uu.main.R
import com.uu.main.databinding.LayoutVideoBottomInputBinding

class VideoBottomInputView : RelativeLayout {
    private var _binding: LayoutVideoBottomInputBinding? = null
    /**
     * Safe to use from the constructor on, because _binding is set there and is not cleared
     * anywhere in this class.
     */
    private val binding get() = _binding!!
    private var mWorkBean: WorkBean? = null
    private var mPosition = 0
    var mListener: IVideoBottomInputListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        _binding = LayoutVideoBottomInputBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Reads the preference each time, so it runs after every toggle and whenever a new item is
     * bound.
     */
    private fun initDan() {
        if (SPUtil.INSTANCE.danMuSwitch) {
            binding.danSwitch.setBackgroundResource(R.mipmap.dan_on)
        } else {
            binding.danSwitch.setBackgroundResource(R.mipmap.dan_off)
        }
    }

    fun initUi(workBean: WorkBean, position: Int, listener: IVideoBottomInputListener?) {
        mListener = listener
        mWorkBean = workBean
        mPosition = position
        initDan()
    }

    /**
     * The framework calls this after XML inflation. By then the constructor has already created
     * the binding used here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.inputTv.setOnClickListener {
            // Before initUi runs, mWorkBean is null and taps are ignored.
            mWorkBean?.also {
                mListener?.onInputContentClick(false, it)
            }
        }
        binding.coolView.setOnClickListener {
            mWorkBean?.also {
                mListener?.onInputContentClick(true, it)
            }
        }
        binding.danSwitch.setOnClickListener {
            // The preference is flipped first, so initDan reads the new value before the listener
            // is told.
            SPUtil.INSTANCE.danMuSwitch = !SPUtil.INSTANCE.danMuSwitch
            initDan()
            mListener?.onDanClick()
        }
    }

    companion object {
        const val TAG = "VideoBottomInputView"
    }
}
