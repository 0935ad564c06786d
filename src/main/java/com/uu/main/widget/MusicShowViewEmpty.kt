/*
 * Shows an empty music bar from its own layout and offers only a seek bar reset and a duration
 * label setter; the shown code holds no player state and never calls a media player.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.tencent.liteav.demo.play.utils.TCTimeUtil
import com.uu.main.R
import kotlinx.android.synthetic.main.layout_music_show_empty.view.*

class MusicShowViewEmpty(context: Context?,attrs: AttributeSet?) : CustomLinearLayout(context,attrs) {
    companion object{
        const val TAG = "MusicShowView"
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_music_show_empty, this, true)
    }

    fun resetUi(){
        music_empty_seek?.progress = 0
    }

    fun setDuration(duration:Long){
        // Duration is given in seconds, the same unit MusicShowView passes to formattedTime.
        empty_duration_tv.text = TCTimeUtil.formattedTime(duration)
    }
}
