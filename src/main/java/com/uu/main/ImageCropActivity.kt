/*
 * Shows a list of photos received through the launching Intent in a swipeable banner and lets the
 * user crop them, then returns the whole set to the caller. Each page's adjust button compresses
 * that photo and opens a separate crop screen with the photo's own proportions, and
 * onActivityResult writes the result back into photos and marks it isCrop. Pressing next crops
 * every photo not yet marked isCrop off-screen to 3:4 if it is narrower than that, counting
 * finished crops in cropCount. When the count reaches zero, cropBack merges, sorts and returns the
 * list.
 */
package com.uu.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseActivity
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.Video
import com.uu.common.utils.ImageUtils
import com.uu.common.utils.MediaTools
import com.uu.main.utils.crop.CropUtils
import com.uu.main.utils.crop.MyCropImageView
import com.uu.main.widget.HeaderActionView
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import io.reactivex.disposables.Disposable
import java.io.File

class ImageCropActivity : BaseActivity() {
    /**
     * Holds the photos for the whole screen; the banner adapter, the adjust-button crop and the
     * next-button crop all read and change these same objects in place.
     */
    private val photos: ArrayList<Video> by lazy { ArrayList<Video>() }
    /**
     * Upper limit used by cropBack: the extra "add" entry is appended only while the returned list
     * has fewer entries than this.
     */
    private var maxSelectCount = 9
    /**
     * Number of automatic crops still pending after next is pressed; each finished or skipped
     * photo decrements it, and the last one triggers cropBack.
     */
    private var cropCount: Int = 0
    private var compressorDisposable: Disposable? = null
    private var compressImageFile: File? = null
    /**
     * Index of the photo sent to the crop screen, kept so onActivityResult and the error-dialog
     * retry know which photo to update.
     */
    private var cropPosition: Int = 0

    /**
     * Builds the result from photos already cropped by hand plus cropList, which holds the other
     * photos (auto-cropped or left as they were). Example: one hand-cropped photo plus two others
     * gives 3 entries, sorted by selectedPos, and since 3 < 9 an "add" entry is appended after the
     * sort, so it stays last.
     */
    private fun cropBack(cropList: MutableList<Video>?) {
        val cropPhotos = photos.filter { it.isCrop }.toCollection(ArrayList())
        cropPhotos.addAll(cropList ?: mutableListOf())
        if (cropPhotos.size > 1) {
            cropPhotos.sortBy { it.selectedPos }
        }
        if (cropPhotos.size < maxSelectCount) {
            cropPhotos.add(Video().apply {
                path = "add"
                selectedPos = 10
            })
        }
        setResult(
            1009,
            Intent().putParcelableArrayListExtra("photo_crop", cropPhotos)
        )
        finish()
    }

    /**
     * The aspect ratio is passed as the raw width/height pair, so a 1200x1600 photo opens the crop
     * screen locked to 1200:1600; the result arrives in onActivityResult.
     */
    private fun cropImage(
        imgFile: File,
        outPutFile: File,
        size: Pair<Int, Int>
    ) {
        val inputUri: Uri = Uri.fromFile(imgFile)
        val destinationUri: Uri = Uri.fromFile(outPutFile)
        val options = CropUtils.Options()
        options.withAspectRatio(size.first, size.second)
        CropUtils.of(inputUri, destinationUri)
            .withOptions(options)
            .start(this)
    }

    @SuppressLint("CheckResult")
    internal fun excCropImage(position: Int) {
        val image = photos[position]
        // An image with an empty path is ignored, and cropPosition keeps its previous value.
        if (TextUtils.isEmpty(image.path)) {
            return
        }
        cropPosition = position
        showLoadingDialog()
        val destinationUri: File = MediaTools.cropCoverImageFile
        compressorDisposable = MediaTools.compressImage(image.path, { imgFile ->
            compressImageFile = imgFile
            cropImage(
                compressImageFile!!,
                destinationUri,
                getRatio(image)
            )
        }) {
            dismissLoadingDialog()
        }
    }

    /**
     * Loads inputUri into the off-screen cropView and saves the crop to MediaTools.coverImageFile
     * as JPEG at quality 80. On success the photo keeps its old path in sourcePath and points path
     * at the cropped file. It does not set isCrop.
     */
    internal fun execCrop(
        image: Video,
        cropView: MyCropImageView,
        inputUri: Uri,
        cropList: MutableList<Video>?
    ) {
        cropView.setImageUri(inputUri, Uri.fromFile(MediaTools.coverImageFile)) {
            // When isInvalid() is true nothing is cropped and cropCount is not decremented, so
            // cropBack is not reached from this photo.
            if (isInvalid()) return@setImageUri
            cropView.cropAndSaveImage(
                Bitmap.CompressFormat.JPEG,
                80,
                object : BitmapCropCallback {
                    override fun onBitmapCropped(
                        resultUri: Uri,
                        imageWidth: Int,
                        imageHeight: Int
                    ) {
                        image.apply {
                            sourcePath = path
                            path = resultUri.path
                        }
                        // Only the callback that brings the count to zero or below calls cropBack,
                        // after every pending photo has been handled.
                        cropCount--
                        if (cropCount <= 0) {
                            cropBack(cropList)
                        }
                    }

                    override fun onCropFailure(t: Throwable) {
                        // A failed crop shows the dialog without decrementing cropCount.
                        showCropErrorDialog()
                    }
                })
        }
    }

    /**
     * Prefers the size already stored on the photo and measures the file only when either side is
     * zero or negative.
     */
    private fun getRatio(image: Video): Pair<Int, Int> {
        var width = image.width
        var height = image.height
        return if (width > 0 && height > 0) {
            Pair(width, height)
        } else {
            MediaTools.getImageSize(image.path)
        }
    }

    /**
     * The cancel button only closes the dialog; the retry button closes it and also finishes the
     * activity without setting a result.
     */
    internal fun showCropErrorDialog() {
        showErrorDialog(
            "图片资源出错，请重试！",
            getString(R.string.cancel),
            noClickListener = object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                }
            },
            getString(R.string.retry),
            yesClickListener = object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    hideErrorDialog()
                    finish()
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_image_crop
    }

    override fun bindEvent() {
        super.bindEvent()
        findViewById<HeaderActionView>(R.id.headerView).setNext(getString(R.string.next)) {
            val cropList = ArrayList<Video>()
            // Keeps only the photos not yet cropped by hand; if all were cropped by hand, the
            // result is returned at once.
            photos.mapNotNullTo(cropList) { if (it.isCrop) null else it }
            if (cropList.isEmpty()) {
                cropBack(cropList)
                return@setNext
            }
            cropCount = cropList.size
            // Each photo gets its own MyCropImageView added to cropLayout, and the crop output is
            // limited to 1080 pixels on each side.
            cropList.map {
                val cropView = MyCropImageView(this@ImageCropActivity)
                val hideView = findViewById<FrameLayout>(R.id.cropLayout)
                hideView.addView(cropView)
                cropView.setMaxResultImageSizeX(1080)
                cropView.setMaxResultImageSizeY(1080)
                val imageSize = MediaTools.getImageSize(it.path)
                it.apply {
                    width = imageSize.first
                    height = imageSize.second
                }
                // Sizes of zero or less are forced to 1 so the ratio below never divides by zero.
                if (it.width <= 0) {
                    it.width = 1
                }
                if (it.height <= 0) {
                    it.height = 1
                }
                val ratio = it.width * 1.0f / it.height
                // Only images narrower than 3:4 are cropped, to a 3:4 ratio
                if (ratio >= 0.75f) {
                    cropCount--
                    if (cropCount <= 0) {
                        cropBack(cropList)
                    }
                    return@map
                } else {
                    it.height = (it.width / 3f * 4).toInt()
                    cropView.setTargetAspectRatio(0.75f)
                }
                // This test uses the 3:4 height just computed, not the file's height. A 900x1600
                // photo becomes 900x1200 and is compressed first, while 600x1000 becomes 600x800
                // and is cropped straight from its file.
                if (it.width >= 1080 || it.height >= 1080) {
                    MediaTools.compressImage(it.path, success = { imgFile ->
                        val uri: Uri = Uri.fromFile(imgFile)
                        execCrop(it, cropView, uri, cropList)

                    }) {
                        // If compression fails, the error dialog is shown and this photo never
                        // decrements cropCount.
                        showCropErrorDialog()
                    }
                } else {
                    val inputUri: Uri = Uri.fromFile(File(it.path))
                    execCrop(it, cropView, inputUri, cropList)
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Without the "photo_mul" extra, the method returns before the page counter and banner are
        // set up.
        val mulSelect = intent?.getParcelableArrayListExtra<Video>("photo_mul") ?: return
        photos.addAll(mulSelect)
        findViewById<TextView>(R.id.tvPage).text =
            String.format("%d/%d", 1, photos.size)
        val mBanner = findViewById<Banner<Video, ImageAdapter>>(R.id.banner)
        mBanner.addBannerLifecycleObserver(this)
            .setAdapter(ImageAdapter(photos), false)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The banner position starts at 0, so one is added for the counter shown to
                    // the user.
                    findViewById<TextView>(R.id.tvPage).text =
                        String.format("%d/%d", position + 1, photos.size)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            .setBannerRound(2f)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The loading dialog shown by excCropImage is closed for every result, including a
        // cancelled crop.
        dismissLoadingDialog()
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            val resultUri: Uri = UCrop.getOutput(data) ?: return
            val imageBean = photos[cropPosition]
            // Marking isCrop keeps the next button from cropping this photo again, and cropBack
            // returns it from the isCrop group.
            imageBean.isCrop = true
            imageBean.sourcePath = imageBean.path
            imageBean.path = resultUri.path
            val mBanner = findViewById<Banner<Video, ImageAdapter>>(R.id.banner)
            // The banner is refreshed with the same list so the page shows the new path, then it
            // jumps back to the cropped page.
            mBanner.adapter.setDatas(photos)
            mBanner.setCurrentItem(cropPosition)

        } else if (resultCode == UCrop.RESULT_ERROR) {
            // On error, the message from UCrop is shown, or a fixed text if it has none; the retry
            // button runs the crop again for the same cropPosition.
            val resultError = UCrop.getError(data!!)
            showErrorDialog(
                resultError?.message ?: "裁剪出错,请重试!",
                getString(R.string.cancel),
                noClickListener = object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        hideErrorDialog()
                    }
                },
                getString(R.string.retry),
                yesClickListener = object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        hideErrorDialog()
                        excCropImage(cropPosition)
                    }
                }, 2)
        }
    }

    override fun onDestroy() {
        // Stops a compression started by excCropImage that is still running.
        compressorDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * An inner class, so each page's adjust button can call excCropImage on this activity for that
     * page's position.
     */
    inner class ImageAdapter(mDatas: ArrayList<Video>) :
        BannerAdapter<Video, BannerViewHolder>(mDatas) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            return BannerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_image_crop, parent, false))
        }

        override fun onBindView(
            holder: BannerViewHolder,
            data: Video,
            position: Int,
            size: Int
        ) {
            holder.adjust.setOnClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    excCropImage(position)
                }
            })
            ImageUtils.loadImageFitCenterCrop(holder.imageView, data.path)
        }
    }

    /**
     * Holds the adjust button and image view from the view_image_crop layout.
     */
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adjust: View = view.findViewById(R.id.adjust)
        val imageView: ImageView = view.findViewById(R.id.image)
    }
}
