/*
 * Shows the progress of one upload task in a compound view, driven by UploadTaskEvent objects
 * passed in from outside. setUploadStart resets the progress and shows the title and cover,
 * setProgress updates the percentage, and uploadError shows the failure text with an optional
 * retry button. The latest event is kept in mEvent. The close and retry buttons post that same
 * object back on the default EventBus, with its action set to 2 or 1. Until a setter has run, both
 * buttons do nothing.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.UploadTaskEvent
import com.uu.common.extension.getAppColor
import com.uu.common.extension.getStrings
import com.uu.main.R
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import org.greenrobot.eventbus.EventBus

class UploadView : RelativeLayout {
    /**
     * Set by every setter except waitUploadStart. The buttons change and re-post this same object;
     * they do not build a new event.
     */
    private var mEvent: UploadTaskEvent? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating here and wiring the buttons at once means every findViewById below depends on
        // ids from this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_upload_view, this, true)
        initListener()
    }

    private fun initListener() {
        findViewById<FrameLayout>(R.id.close_fl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Does nothing until setUploadStart, setProgress or uploadError has stored an event.
                // setUploadStart also sets mEvent.
                mEvent?.apply {
                    // The action is written into the stored event in place, so any other holder of
                    // that reference sees 2 as well.
                    action = 2
                    EventBus.getDefault().post(this@apply)
                    // When isMore is true, the view goes back to the uploading text and keeps its
                    // progress, title and mEvent; otherwise visibility becomes GONE.
                    if (isMore) {
                        waitUploadStart()
                    } else {
                        visibility = GONE
                    }
                }
            }
        })
        findViewById<FrameLayout>(R.id.reply_upload_fl).setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                mEvent?.apply {
                    // Retry only posts the stored event with action 1; the view stays as it is
                    // until a setter is called again.
                    action = 1
                    EventBus.getDefault().post(this@apply)
                }
            }
        })
    }

    fun setProgress(event: UploadTaskEvent) {
        mEvent = event
        findViewById<FrameLayout>(R.id.close_fl).visibility = VISIBLE
        findViewById<FrameLayout>(R.id.reply_upload_fl).visibility = GONE
        findViewById<TextView>(R.id.upload_tips_tv).text = getStrings(R.string.uploading_tips)
        findViewById<TextView>(R.id.upload_tips_tv).setTextColor(getAppColor(R.color.color_E7CC84))
        // Multiplying by 1F first forces float division, so 3 of 4 gives 75 rather than 0. toInt
        // truncates, so 2 of 3 gives 66. When total is 0, the result is NaN or Infinity, which
        // toInt turns into 0 or Int.MAX_VALUE.
        val progress = (1F * event.complete / event.total * 100).toInt()
        findViewById<UploadProgress>(R.id.upload_progress).setProgress(progress)
        findViewById<TextView>(R.id.progress_tv).text = "$progress%"
    }

    /**
     * URLDecoder.decode throws this only for an unknown charset name, and here the charset is
     * fixed to utf-8.
     */
    @Throws(UnsupportedEncodingException::class)
    fun setUploadStart(event: UploadTaskEvent) {
        mEvent = event
        findViewById<UploadProgress>(R.id.upload_progress).setProgress(0)
        // Clears the old percentage so no stale value shows before the first setProgress.
        findViewById<TextView>(R.id.progress_tv).text = null
        findViewById<FrameLayout>(R.id.close_fl).visibility = VISIBLE
        findViewById<FrameLayout>(R.id.reply_upload_fl).visibility = GONE
        findViewById<TextView>(R.id.upload_tips_tv).text = getStrings(R.string.uploading_tips)
        findViewById<TextView>(R.id.upload_tips_tv).setTextColor(getAppColor(R.color.color_E7CC84))
        // content arrives URL-encoded; decoding turns escapes such as %20, and any plus sign, into
        // spaces before the text is shown as the title.
        val content = URLDecoder.decode(event.content, "utf-8")
        val path = File(event.cover)
        // cover is treated as a local file path. If the file is missing, the image view is left
        // untouched and may still show an earlier cover.
        if (path.exists()) {
            Glide.with(this@UploadView).load(path).into(findViewById<RoundedImageView>(R.id.cover_iv))
        }
        findViewById<TextView>(R.id.upload_title_tv).text = content
    }

    fun uploadError(event: UploadTaskEvent) {
        mEvent = event
        // The comparison with true makes a null isAllowRetry behave like false, which hides retry.
        if (event.isAllowRetry == true) {
            findViewById<FrameLayout>(R.id.reply_upload_fl).visibility = VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.reply_upload_fl).visibility = GONE
        }
        findViewById<FrameLayout>(R.id.close_fl).visibility = VISIBLE
        findViewById<TextView>(R.id.upload_tips_tv).text = getStrings(R.string.upload_failed_tips)
        findViewById<TextView>(R.id.upload_tips_tv).setTextColor(getAppColor(R.color.cC0C0C0))
    }

    /**
     * Changes only the buttons and the tip text; progress, title, cover and mEvent stay as they
     * were.
     */
    fun waitUploadStart() {
        findViewById<FrameLayout>(R.id.close_fl).visibility = VISIBLE
        findViewById<FrameLayout>(R.id.reply_upload_fl).visibility = GONE
        findViewById<TextView>(R.id.upload_tips_tv).text = getStrings(R.string.uploading_tips)
        findViewById<TextView>(R.id.upload_tips_tv).setTextColor(getAppColor(R.color.color_E7CC84))
    }

    companion object {
        const val TAG = "UploadView"
    }
}
