/*
 * Applies volume seek-bar changes. With the checkbox ticked, the new level goes to every
 * controller in the view; otherwise it goes only to this controller, and only when it is the one
 * currently selected. Progress is divided by 100 before use.
 */
package com.uu.main.ui.publish.multiple.widget

import android.widget.CheckBox
import com.uu.common.extension.logE
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

class MultipleControllerViewVolumeSeekListener constructor(
        private val box: CheckBox,
        private val controller: MultipleControllerView.Controller,
        private val view: MultipleControllerView
) :
        OnSeekChangeListener {
    override fun onSeeking(seekParams: SeekParams) {
        if (box.isChecked) {
            logE("应用全部音量.....")
            // Progress 50 gives 0.5, which is copied into each controller's volume and into its
            // editor's audio-mix call, with 1 as the second argument.
            controller.volume = seekParams.progress / 100F
            view.controllerList.let { array ->
                for (i in 0 until array.size()) {
                    val item = array.valueAt(i)
                    item.volume = this.controller.volume
                    item.mShortVideoEditor?.setAudioMixVolume(
                            this.controller.volume,
                            1F
                    )
                }
            }
        } else {
            // Skips the change when this controller's position does not match the view's current
            // index.
            if (view.currentControllerIndex == controller.currentPos) {
                controller.volume = seekParams.progress / 100F
                controller.mShortVideoEditor?.setAudioMixVolume(
                        controller.volume,
                        1F
                )
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
    }
}
