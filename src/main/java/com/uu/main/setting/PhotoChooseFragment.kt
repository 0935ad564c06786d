/*
 * Shows photos fetched from the activity's PublishViewModel in a four-column grid and lets the
 * user pick one to compress and crop. Loading happens in onResume, a tap goes to excCropImage,
 * which compresses the image and then opens the crop screen. onActivityResult takes the crop
 * result, hands its Intent back to the hosting activity and finishes it. The "header" extra read
 * in initView2 is passed to every crop call, and compressorDisposable links a pending compression
 * to onDestroyView.
 */
package com.uu.main.setting

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.common.utils.MediaTools
import com.uu.main.R
import com.uu.main.adapter.PhotoRadioAdapter
import com.uu.main.viewmodel.PublishViewModel
import com.yalantis.ucrop.UCrop
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_head_cover.*
import java.io.File

class PhotoChooseFragment : BaseFragment() {
    private var action: Int = 0
    /**
     * Stays true when the hosting activity's intent has no "header" extra; it is passed unchanged
     * as the last argument of both cropImage calls.
     */
    private var mHeader: Boolean = true
    override fun getLayoutResId(): Int {
        return R.layout.fragment_head_cover
    }

    /**
     * Each tap replaces this with the newest compression, which onDestroyView disposes.
     */
    private var compressorDisposable: Disposable? = null
    private val photos by lazy { ArrayList<Video>() }
    private val photoListAdapter by lazy { PhotoRadioAdapter(photos) }
    /**
     * Uses the activity's ViewModelStore, so this fragment shares one PublishViewModel instance
     * with its activity.
     */
    private val viewModel by lazy {
        val vm = requireActivity().viewModelStore
        return@lazy getViewModel(vm, PublishViewModel::class.java)
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        requireActivity().intent?.let {
            mHeader = it.getBooleanExtra("header", true)
        }

        photoCoverRecycler.setHasFixedSize(true)
        photoCoverRecycler.layoutManager = GridLayoutManager(requireContext(), 4)
        photoCoverRecycler.itemAnimator = null
        photoCoverRecycler.adapter = photoListAdapter
    }

    override fun bindEvent() {
        super.bindEvent()

        // position indexes photos directly, matching the rows because the adapter is filled from
        // that list in onResume.
        photoListAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

            val data = photos[position]
            excCropImage(data)
        }

        // Only a click on the left of the title bar is handled, and it closes the activity without
        // setting a result.
        common_title.setCallback { clickLeft ->
            if (clickLeft) {
                requireActivity().finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 69 is the request code of the crop screen
        if (resultCode == Activity.RESULT_OK && requestCode == 69) {
            data?.let {
                val output = UCrop.getOutput(it)
                // The caller is answered only when the crop produced an output Uri; otherwise the
                // grid stays open for another pick.
                if (output != null) {
                    requireActivity().apply {
                        // The caller receives the crop screen's own Intent, from which
                        // UCrop.getOutput can read the cropped image Uri.
                        setResult(Activity.RESULT_OK, data)
                        finish()
                    }
                }
            }
        }
    }

    private fun excCropImage(photo: Video) {
        // A photo with a null or empty path is ignored without showing the loading dialog.
        if (TextUtils.isEmpty(photo.path)) return

        showLoadingDialog()
        // Crop the compressed image, or the original one if compression fails
        compressorDisposable = MediaTools.compressImageHead(photo.path, { file ->
            dismissLoadingDialog()

            // Both branches crop to MediaTools.cropHeadImageFile with a 1080 by 1080 size,
            // differing only in the source file.
            MediaTools.cropImage(
                this,
                file,
                MediaTools.cropHeadImageFile,
                Pair(1080, 1080),
                mHeader
            )
        }, {
            dismissLoadingDialog()
            MediaTools.cropImage(
                this,
                File(photo.path),
                MediaTools.cropHeadImageFile,
                Pair(1080, 1080),
                mHeader
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops delivery of a pending compression result, so the crop screen is not
        // opened after the view is gone.
        compressorDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Loads only while the list is empty, so returning from the crop screen neither reloads
        // nor duplicates photos.
        if (photos.isNotEmpty()) return
        loadingView.showLoading()
        viewModel.getPhotos(null, { list ->
            if (fragmentNotActive()) return@getPhotos
            photos.addAll(list)
            photoListAdapter.setList(photos)
            loadingView.hideLoading()
        }, {
            // On failure photos stays empty, so the next onResume tries loading again.
            loadingView.hideLoading()
        })
    }
}
