/*
 * Lets the user pick one local photo from a four-column grid, crop it with UCrop, and return the
 * cropped file to the launching activity as a cover. After storage permission is granted, init
 * reads the intent extras and loads the photos. The adapter's selectPos marks the chosen photo and
 * controls the header's gold Next state. Next compresses the chosen photo and opens the cropper on
 * the compressed copy, or on the original if compression fails. onActivityResult deletes that copy
 * and, after a successful crop, finishes with result 2008.
 */
package com.uu.main.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.common.utils.AlertTools
import com.uu.common.utils.MediaTools
import com.uu.common.utils.PermissionTools
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.PhotoRadioAdapter
import com.uu.main.viewmodel.PublishViewModel
import com.uu.main.widget.HeaderActionView
import com.yalantis.ucrop.UCrop
import io.reactivex.disposables.Disposable
import java.io.File

class PhotoRadioFragment : BaseFragment() {

    /**
     * selectPos is the single record of the current choice; -1 means nothing is chosen, which
     * keeps Next inactive and makes excCropImage return early.
     */
    private val photoListAdapter  by lazy { PhotoRadioAdapter(arrayListOf()) }

    /**
     * width and height give the crop aspect ratio; they come from the intent (default 1), but
     * getRatio can overwrite both with 30.
     */
    private var width = 1

    private var height = 1

    /**
     * Holds the intent's cover until a tap replaces it with the tapped item; onActivityResult
     * writes the crop path into it before returning it.
     */
    private var video: Video? = null

    private var action = 0

    /**
     * Kept so onDestroyView can cancel a compression that is still running.
     */
    private var compressorDisposable: Disposable? = null

    private var compressImageFile: File? = null

    private var cropImageFile: File? = null

    private val viewModel: PublishViewModel by lazy {
        getViewModel(PublishViewModel::class.java)
    }

    private fun checkNextStatus() {
        requireView().findViewById<HeaderActionView>(R.id.publishHeader).setNextGoldBackground(photoListAdapter.selectPos != -1)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_photo_cover
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        PermissionTools.checkPermissionFragment(this, { it ->
            if (it) {
                action = requireActivity().intent?.getIntExtra("action", 3) ?: 3
                video = requireActivity().intent.getParcelableExtra("cover")
                width = requireActivity().intent.getIntExtra("width", 1)
                height = requireActivity().intent.getIntExtra("height", 1)

                val list = ArrayList<Video>()
                video?.let {
                    list.add(it)
                }
                requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
                viewModel.getPhotos(list, {
                    // The photo load finishes asynchronously, so the callback must not call
                    // requireView once the fragment is inactive.
                    if (fragmentNotActive())
                        return@getPhotos
                    // indexOfFirst gives -1 when no loaded item is selected, which leaves Next
                    // inactive.
                    photoListAdapter.selectPos = it.indexOfFirst {
                        it.isSelected
                    }
                    photoListAdapter.setList(it)
                    requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()

                    checkNextStatus()
                }, {
                    if (fragmentNotActive())
                        return@getPhotos
                    requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()

                    checkNextStatus()
                })
            } else {
                AlertTools.alert(getString(R.string.no_storage_permission))
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        requireView().findViewById<RecyclerView>(R.id.photoCoverRecycler).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.photoCoverRecycler).layoutManager = GridLayoutManager(requireContext(), 4)
        requireView().findViewById<RecyclerView>(R.id.photoCoverRecycler).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.photoCoverRecycler).adapter = photoListAdapter
        checkNextStatus()
    }

    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<HeaderActionView>(R.id.publishHeader).setNext(getString(R.string.edit)) {
            excCropImage()
        }
        // A tap sets both the selection and the video that later receives the crop path; the full
        // redraw clears the old highlight.
        photoListAdapter.setOnItemClickListener { _, _, position ->
            video = photoListAdapter.data[position]
            photoListAdapter.selectPos = position
            photoListAdapter.notifyDataSetChanged()

            checkNextStatus()
        }
    }

    /**
     * cropImageFile is set before compression starts because both callbacks pass it to cropImage,
     * and onActivityResult later reads its path.
     */
    private fun excCropImage() {
        if (photoListAdapter.selectPos < 0)
            return
        val data = photoListAdapter.data[photoListAdapter.selectPos]
        if (TextUtils.isEmpty(data.path))
            return
        showLoadingDialog()
        this.cropImageFile = MediaTools.cropCoverImageFile
        compressorDisposable = MediaTools.compressImage(data.path, {
            this.compressImageFile = it
            dismissLoadingDialog()
            MediaTools.cropImage(this, this.compressImageFile!!, this.cropImageFile!!, getRatio())
        }, {
            dismissLoadingDialog()
            MediaTools.cropImage(this, File(data.path), this.cropImageFile!!, getRatio())
        })
    }

    /**
     * Without a cover, or when action is not 3, width and height are overwritten with 30, a square
     * ratio that stays in the fields. For example, action 3 with 16 and 9 returns (16, 9), while
     * action 1 returns (30, 30).
     */
    private fun getRatio(): Pair<Int, Int> {
        if (video == null || action != 3) {
            width = 30
            height = 30
        }
        return Pair(width, height)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The compressed copy is removed for every result, whether the crop succeeded or not.
        if (MediaTools.isCompressFile(compressImageFile)) {
            compressImageFile?.delete()
        }
        // Only a successful crop that has an output Uri ends the screen, returning the Video under
        // coverFinal.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                val resultUri = UCrop.getOutput(data)
                resultUri?.let {
                    val intent = Intent()
                    this.video?.coverPath = cropImageFile?.absolutePath
                    intent.putExtra("coverFinal", video)
                    requireActivity().setResult(2008, intent)
                    requireActivity().finish()
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            val error = UCrop.getError(data!!)
            Log.e("PhotoRadioFragment", "crop failed", error)
            error?.message?.let { AlertTools.alert(it) }
        }
        dismissLoadingDialog()
        checkNextStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops compression so its callbacks cannot open the cropper after the view is gone.
        compressorDisposable?.dispose()
    }
}
