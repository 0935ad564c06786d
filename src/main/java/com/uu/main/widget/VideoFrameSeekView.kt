/*
 * Inflates a frame-strip layout and exposes only seek-listener registration. That call goes
 * straight to the inner frame view, so seek events come from that view, and a null listener is
 * passed on unchanged.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.uu.common.bean.main.VideoImageList
import com.uu.main.R
import com.uu.main.callback.OnSeekChangedListener
import kotlinx.android.synthetic.main.view_video_frame_seek.view.*

class VideoFrameSeekView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val videoImageList: ArrayList<VideoImageList> by lazy { ArrayList() }

    init {
        inflate(context, R.layout.view_video_frame_seek, this)
    }

    /**
     * 设置拖拽监听
     */
    fun setOnSeekChangedListener(listener: OnSeekChangedListener?) {
        frame.setOnSeekChangedListener(listener)
    }
}
