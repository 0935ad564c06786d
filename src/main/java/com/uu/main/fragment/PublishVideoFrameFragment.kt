/*
 * Lets the user pick a video's cover frame, crop it and hand the cropped image path back to the
 * host activity. init reads the Video argument, sizes the TextureView, and asks the shared
 * PublishViewModel for thumbnails to fill the frame strip. Once the texture surface exists,
 * videoToFrames decodes onto it and reports frames through onBitmap, while strip drags seek it.
 * The Next button captures the texture off the main thread, saves it and starts UCrop, and
 * onActivityResult returns the result. The fields video, duration, targetW/targetH and
 * cropImageFile carry state between these steps.
 */
package com.uu.main.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.common.extension.deviceWidth
import com.uu.common.extension.logE
import com.uu.common.utils.AlertTools
import com.uu.common.utils.MediaTools
import com.uu.common.utils.RxUtils
import com.uu.main.R
import com.uu.main.callback.OnSeekChangedListener
import com.uu.main.callback.VideoFrameCallback
import com.uu.main.utils.VideoToFrames1
import com.uu.main.viewmodel.PublishViewModel
import com.yalantis.ucrop.UCrop

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_publish_video_content.*

import java.io.File

class PublishVideoFrameFragment : BaseFragment(),VideoFrameCallback,TextureView.SurfaceTextureListener {

    /**
     * Uses the activity's ViewModelStore, so this instance is shared with other fragments hosted
     * by the same activity.
     */
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, PublishViewModel::class.java) }
    private val videoToFrames by lazy { VideoToFrames1() }
    private var duration = 0L
    /**
     * First seek position, applied once the surface is ready, in the same unit as duration.
     */
    private var seekToValue = 10000
    private lateinit var video:Video
    private var videoFrameDisposable: Disposable? = null
    private var cropDisposable : Disposable? = null
    /**
     * Only coverPath is filled in before this is returned as the "coverFinal" extra.
     */
    private val cover by lazy { Video() }
    private var cropImageFile : File? = null

    /**
     * Display size of the texture view, reused as the screenshot bitmap size and the aspect pair
     * passed to the crop.
     */
    var targetW = 0
    var targetH = 0

    private fun displayVideoFrameUI(){
        // Success flattens the returned items into their bitmaps for the strip; failure swaps the
        // spinner for an empty-status message.
        viewModel.getVideoFrameThumbnail(video,6,6,{
            // Skips UI work when the callback lands after the fragment stopped being active.
            if(fragmentNotActive())return@getVideoFrameThumbnail
            loadingView.hideLoading()
            frame.visibility = View.VISIBLE
            val list = arrayListOf<Bitmap>()
            it.forEach {
                list.add(it.bitmap)
            }
            frame.setFrameList(list)
        },{
            if(fragmentNotActive())return@getVideoFrameThumbnail
            it.printStackTrace()
            loadingView.hideLoading()
            loadingView.showEmptyStatus("无法获取当前视频截图!")
        })
    }

    private fun initImage(){
        // Reads the size from the file only when either stored dimension is zero, and writes it
        // back onto the Video.
        if(video.width ==0 || video.height == 0){
            val size = MediaTools.getVideoSize(video.path)
            video.width = size.first.toInt()
            video.height = size.second.toInt()
        }
        val imageWidth = video.width
        val imageHeight = video.height

        val lp = textureView.layoutParams as ConstraintLayout.LayoutParams
        // A 1920x1080 video on a 1080-wide device gives 1080x607; otherwise height takes the
        // device width, so 720x1280 gives 607x1080.
        if(imageWidth > imageHeight){
            targetW = deviceWidth()
            targetH = (targetW * imageHeight * 1.0f / imageWidth).toInt()
        }else{
            targetH = deviceWidth()
            targetW = (targetH * imageWidth * 1.0f / imageHeight).toInt()
        }
        lp.width = targetW
        lp.height = targetH
        textureView.layoutParams = lp
    }

    override fun bindEvent() {
        super.bindEvent()
        publishHeader.setNext(getString(R.string.next)){
            showLoadingDialog()
            // The first block captures and saves the frame, yielding null if capture failed; the
            // second sends the saved file to the crop screen.
            cropDisposable = RxUtils.doObservableAuto({
                val bitmap = textureView.getBitmap(targetW,targetH)
                if(bitmap == null) {
                    AlertTools.alert(requireContext(),getString(R.string.screen_shot_fail))
                    return@doObservableAuto null
                }else{
                    MediaTools.saveBitmap(bitmap)
                }
            },{
                // Kept in a field so onActivityResult can report this path after the crop returns.
                cropImageFile = MediaTools.cropCoverImageFile
                MediaTools.cropImage(this,it!!,cropImageFile!!, Pair(targetW,targetH),false)
                dismissLoadingDialog()
            },{
                it?.printStackTrace()
                dismissLoadingDialog()
                AlertTools.alert(requireContext(),getString(R.string.screen_shot_fail))
            })
        }

        frame.setOnSeekChangedListener(object : OnSeekChangedListener{
            override fun onSeekChanged(seekTo: Float) {
                // The strip reports a fraction of the video, e.g. 0.25 with duration 20000 seeks
                // to 5000.
                val time = (seekTo * duration).toInt()
                logE("onSeekChanged -> $time")
                videoToFrames.seekTo(time)
            }
        })
    }

    override fun getLayoutResId()= R.layout.fragment_publish_video_content

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Without the argument, init stops here, before any loading, listener or sizing work.
        video = arguments?.getParcelable<Video>("frame_video") ?: return
        loadingView.showLoading()
        // Registered before the surface listener so frames decoded right after setDataSource reach
        // onBitmap.
        videoToFrames.setCallback(this)
        textureView.surfaceTextureListener = this
        initImage()
        displayVideoFrameUI()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The reported path comes from cropImageFile, not the UCrop output URI, which is only
        // checked for null.
        if(resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP){
            val result = UCrop.getOutput(data!!)
            if(result != null){
                val intent = Intent()
                cover.coverPath = cropImageFile?.absolutePath
                intent.putExtra("coverFinal",cover)
                requireActivity().setResult(2008,intent)
                requireActivity().finish()
            }
        }else if(resultCode == UCrop.RESULT_ERROR){
            val error = UCrop.getError(data!!)
            error?.printStackTrace()
            AlertTools.alert(requireContext(),error?.message ?: getString(R.string.screen_shot_fail))
        }
    }

    /**
     * Null frames are ignored; others go to the frame strip.
     */
    override fun onBitmap(bitmap: Bitmap?) {
        if(bitmap == null)return
        frame.setFrameBitmap(bitmap)
    }

    override fun onDestroy() {
        super.onDestroy()
        videoFrameDisposable?.dispose()
        cropDisposable?.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The decoder is tied to the view's surface, so it is released here, while the Rx work is
        // disposed in onDestroy.
        videoToFrames.release()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        videoToFrames.release()
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        // Clears any earlier binding, since the surface can become available again after being
        // destroyed.
        videoToFrames.release()
        val surface = Surface(surfaceTexture)
        // The returned length is what onSeekChanged scales strip fractions by.
        duration = videoToFrames.setDataSource(video.path,surface)
        videoToFrames.seekTo(seekToValue)
    }
}
