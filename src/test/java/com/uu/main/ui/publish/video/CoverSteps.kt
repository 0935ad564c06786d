package com.uu.main.ui.publish.video

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.TextureView
import com.uu.AppHarness.waitFor
import com.uu.Taps.next
import com.uu.Taps.tap
import com.uu.main.R
import com.uu.main.VideoCoverActivity
import com.uu.main.fragment.PublishVideoFrameFragment
import com.yalantis.ucrop.UCrop
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The video publish screen's cover, as a user sets it. */
object CoverSteps {

    /**
     * Publishing without a cover opens the cover screen; its frame tab takes the video's frame, the
     * crop screen (this step stands in for it) keeps it whole, and the cover goes back to [publisher].
     * Returns the cover file.
     */
    fun frameAsCover(publisher: Activity): File {
        tap(publisher.findViewById(R.id.btnPublish))
        val askedCover = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        val cover = next(VideoCoverActivity::class.java).get()
        val frames = cover.supportFragmentManager.fragments.filterIsInstance<PublishVideoFrameFragment>().single()
        frames.requireView().findViewById<TextureView>(R.id.textureView).setSurfaceTexture(SurfaceTexture(0)) // the GPU's surface
        tap(frames.requireView().findViewById(R.id.tvNext))
        var askedCrop: Intent? = null
        waitFor("the crop screen") { shadowOf(cover).peekNextStartedActivity().also { askedCrop = it } != null }
        val cropped = askedCrop!!.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        File(askedCrop!!.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!.path!!).copyTo(File(cropped.path!!), true)
        shadowOf(cover).receiveResult(askedCrop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        waitFor("the cover screen closed") { cover.isFinishing }
        shadowOf(publisher).receiveResult(askedCover, shadowOf(cover).resultCode, shadowOf(cover).resultIntent)
        return File(cropped.path!!)
    }
}
