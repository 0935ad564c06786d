/*
 * Grid picker that lets the user select local images up to maxSelectCount and returns them in the
 * order they were picked. Images with an http path that are passed in count against the limit.
 * Once storage permission is granted, init reads the limit and the images from the intent, and
 * PublishViewModel loads the photos list that the adapter shows. Tapping a child view of a cell
 * turns its selection on or off and renumbers selectedPos. Tapping the cell itself opens
 * ImageGalleryActivity. The header's complete action sends the selection back.
 */
package com.uu.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.bean.main.Video
import com.uu.common.utils.AlertTools
import com.uu.common.utils.LogCat
import com.uu.common.utils.PermissionTools
import com.uu.common.widget.LoadingView
import com.uu.main.adapter.PhotoMultipleAdapter
import com.uu.main.callback.OnNoDoubleItemChildClickListener
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.viewmodel.PublishViewModel
import com.uu.main.widget.HeaderActionView

class PhotoMultipleActivity : BaseActivity() {

    /**
     * Nine unless init reads a positive photo_mul_image_max_size extra.
     */
    private var maxSelectCount = 9

    /**
     * Counts the passed-in images with an http path; they take up slots, so the limit includes
     * them and selection numbers start after them.
     */
    private var httpImageCount = 0

    /**
     * Holds the grid rows; each Video's isSelected and selectedPos hold its selection state.
     */
    private val photos by lazy {
        ArrayList<Video>()
    }

    private val photoListAdapter by lazy {
        PhotoMultipleAdapter(photos)
    }

    private val viewModel by lazy {
        getViewModel(PublishViewModel::class.java)
    }

    override fun getLayoutId() =
        R.layout.activity_photo_mul

    override fun initView() {
        super.initView()

        findViewById<RecyclerView>(R.id.photoCoverRecycler).setHasFixedSize(true)

        findViewById<RecyclerView>(R.id.photoCoverRecycler).layoutManager = GridLayoutManager(this, 4)

        findViewById<RecyclerView>(R.id.photoCoverRecycler).itemAnimator = null

        findViewById<RecyclerView>(R.id.photoCoverRecycler).adapter = photoListAdapter
    }

    override fun bindEvent() {
        super.bindEvent()

        findViewById<HeaderActionView>(R.id.publishHeader).setNext(getString(R.string.complete)) { excBackImage() }

        photoListAdapter.setOnItemClickListener(
            object : OnNoDoubleItemClickListener() {

                override fun onNoDoubleClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Opens the gallery at the tapped index with the whole list; onActivityResult
                    // handles the result for request 1001.
                    startActivityForResult(
                        Intent(this@PhotoMultipleActivity, ImageGalleryActivity::class.java).apply {
                            putExtra("gallery_index", position)
                            putParcelableArrayListExtra("gallery", photos)
                        },
                        1001,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this@PhotoMultipleActivity, view, "shareList"
                        ).toBundle()
                    )
                }
            }
        )

        photoListAdapter.setOnItemChildClickListener(
            object : OnNoDoubleItemChildClickListener() {

                @SuppressLint("NotifyDataSetChanged")
                override fun onNoDoubleClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val photo = photos[position]

                    if (photo.isSelected) {
                        // The flag is cleared first so that the loop skips this item. Every pick
                        // numbered at or above it then moves down by one, so picks 1,2,3 with 2
                        // removed become 1,2.
                        photo.isSelected = false

                        LogCat.e("当前要删除的item的序号 -> ${photo.selectedPos}")

                        photos.forEach {
                            if (it.isSelected) {
                                LogCat.e("当前选中的item的序号 -> ${it.selectedPos}")
                                if (it.selectedPos >= photo.selectedPos) {
                                    it.selectedPos--
                                }
                            }
                        }

                        // Refreshes the whole list because several cells' numbers may have
                        // changed.
                        photoListAdapter.notifyDataSetChanged()

                        // 清空本item的 selectedPos
                        photo.selectedPos = 0

                    } else {

                        val selectedCount = photos.filter { it.isSelected }.size

                        // The limit counts both local picks and http images: with a maximum of 9
                        // and 2 http images, the eighth local pick is refused.
                        if (selectedCount + httpImageCount >= maxSelectCount) {
                            AlertTools.alert("最多选${maxSelectCount}张图")
                        } else {
                            photo.isSelected = true

                            // The new number comes after the earlier picks and the http images:
                            // with 2 http images and 1 pick, this one gets 4.
                            photo.selectedPos = selectedCount + 1 + httpImageCount

                            photoListAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        )

    }

    private fun excBackImage() {
        val selectedPhotos = ArrayList<Video>()

        photos.forEach {
            if (it.isSelected) {
                selectedPhotos.add(it)
            }
        }

        // 如果没有选中，直接finish，不用返回数据
        if (selectedPhotos.isEmpty()) {
            finish()
            return
        }

        // 根据选中序号排序
        if (selectedPhotos.size > 1) {
            // sortBy is stable and orders the picks by selectedPos, so the caller receives them in
            // the order they were tapped.
            selectedPhotos.sortBy { it.selectedPos - 0 }
        }

        // 如果没有选满装上封面占位图
        if (selectedPhotos.size + httpImageCount < maxSelectCount) {
            // Appended last, after the sorted picks, so it always comes after them.
            selectedPhotos.add(viewModel.getDefaultAddImage())
        }

        // The caller reads the result code RESULT_CODE_PHOTO_MULTIPLE and the "photo_mul" list.
        setResult(Constants.RESULT_CODE_PHOTO_MULTIPLE, Intent().apply {
            putParcelableArrayListExtra("photo_mul", selectedPhotos)
        })

        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        PermissionTools.checkPermission(
            this,
            object : PermissionTools.OnPermissionCallback {

                @SuppressLint("NotifyDataSetChanged")
                override fun onPermission(result: Boolean) {
                    if (result) {
                        findViewById<LoadingView>(R.id.loadingView).showLoading()

                        // The -1 default and the > 0 check keep the default of nine when the extra
                        // is missing or not positive.
                        intent?.getIntExtra("photo_mul_image_max_size", -1)?.let {
                            if (it > 0) {
                                maxSelectCount = it
                            }
                        }

                        val images =
                            intent?.getParcelableArrayListExtra<Video>("photo_mul_image")

                        // Counted before the "add" entries are removed; an image with a null path
                        // does not count as http.
                        httpImageCount =
                            images?.count { it.path?.startsWith("http") == true } ?: 0

                        // 去掉 "+" 占位图
                        images?.removeAll { it.path == "add" }

                        photos.clear()
                        // Gets the remaining images, or null, along with a success callback and an
                        // error callback. On success, the callback returns early if isInvalid() is
                        // true; otherwise the rows are added 300 ms later through the loading
                        // view.
                        viewModel.getPhotos(images, {
                            if (isInvalid()) return@getPhotos

                            findViewById<LoadingView>(R.id.loadingView).postDelayed({
                                photos.addAll(it)
                                photoListAdapter.setList(photos)
                                findViewById<LoadingView>(R.id.loadingView).hideLoading()
                            }, 300)

                        }, {
                            // On error, the loading state is swapped for the empty status with the
                            // search_empty text.
                            findViewById<LoadingView>(R.id.loadingView).hideLoading()
                            findViewById<LoadingView>(R.id.loadingView).showEmptyStatus(getString(R.string.search_empty))
                        })

                    } else {
                        // Without permission nothing is loaded and only an alert is shown.
                        AlertTools.alert(getString(R.string.no_storage_permission))
                    }
                }
            },
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only gallery results that carry data are used; the result code is not checked.
        if (requestCode == 1001 && data != null) {
            val videos = data.getParcelableArrayListExtra<Video>("photos")

            // A missing or empty photos list leaves the grid as it is.
            if (videos.isNullOrEmpty()) {
                return
            }

            // Replaces the grid's contents, so isSelected and selectedPos now come from the
            // returned items.
            photos.clear()
            photos.addAll(videos)

            photoListAdapter.notifyDataSetChanged()
        }
    }

}
