/*
 * Lets the user pick several photos from a 4-column grid, numbering each selection in the order it
 * was clicked, and writes the chosen ones back into the image list held by PublishViewModel before
 * navigating up. init asks for storage permission, reads a maximum count and a publish flag from
 * the activity intent, removes the "add" placeholder, and loads photos through the view model.
 * Tapping an item opens ImageGalleryActivity with request code 1001, and a non-empty returned list
 * replaces the grid's photos. The header's complete button commits the selection; back press only
 * puts the "add" placeholder back when there is room.
 */
package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.common.extension.logE
import com.uu.common.utils.AlertTools
import com.uu.common.utils.PermissionTools
import com.uu.main.ImageGalleryActivity
import com.uu.main.R
import com.uu.main.adapter.PhotoMultipleAdapter
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.fragment_photo_cover.*

class PhotoMultipleFragment : BaseFragment() {

    // Starts at 9. init replaces it with a positive intent extra and then subtracts the http
    // images already in the shared list, so 9 with 3 remote images leaves 6.
    private var maxSelectCount = 9
    private val photos by lazy { arrayListOf<Video>() }
    private val photoListAdapter by lazy { PhotoMultipleAdapter(photos) }
    private var isPublish = false
    // Taken from the activity's ViewModelStore, so this image list is shared with other fragments
    // of the same activity.
    private val viewModel by lazy { getViewModel(requireActivity().viewModelStore, PublishViewModel::class.java) }

    private fun checkNextStatus() {
        // The next button gets the gold background only while at least one photo is selected.
        publishHeader.setNextGoldBackground(photos.any { it.isSelected })
    }

    private fun excBackImage() {
        val selImage = photos.filterTo(ArrayList()) { it.isSelected }
        if (selImage.isEmpty()) {
            val list = viewModel.getImageList()
            // With nothing selected, the list is left as it was, and an "add" entry is appended
            // only when there are fewer than 9 entries and none is present.
            if (list.size < 9 && list.none { it.path == "add" }) {
                list.add(viewModel.getDefaultAddImage())
            }
            findNavController().navigateUp()
        } else {
            if (selImage.size > 1) {
                // Puts images in picking order: picks numbered 2, 1, 3 come out as 1, 2, 3.
                selImage.sortBy {
                    it.selectedPos
                }
            }

            val list = viewModel.getImageList()
            //先把原来的本地图片删除掉
            val localImages = list.filter { it.path?.startsWith("http") == false }
            list.removeAll(localImages)
            //再把当前新选中的图片添加上
            list.addAll(selImage)
            //最后把添加加到尾部
            if(list.size < 9){
                list.add(viewModel.getDefaultAddImage())
            }
            findNavController().navigateUp()
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_photo_cover

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // Both branches check fragmentNotActive first, since the permission result can arrive
        // after the fragment is gone.
        PermissionTools.checkPermissionFragment(this, { pass ->
            if (fragmentNotActive()) return@checkPermissionFragment

            if (pass) {
                loadingView.showLoading()
                //获取最大选图数量
                val maxSize = requireActivity().intent?.getIntExtra("photo_mul_image_max_size", -1) ?: -1
                if (maxSize > 0) {
                    maxSelectCount = maxSize
                }
                isPublish = requireActivity().intent?.getBooleanExtra("photo_mul_image_publish", false)?:false

                val list = viewModel.getImageList()

                val hasPhotos = list.filter { it.path?.startsWith("http") == true }

                maxSelectCount -= hasPhotos.size

                // removing inside a for-each loop would throw ConcurrentModificationException
                list.removeAll { it.path == "add" }

                // Cleared so that running init again does not duplicate photos.
                photos.clear()
                viewModel.getPhotos(
                    list,
                    success = { newPhotos ->
                        if (fragmentNotActive()) return@getPhotos

                        loadingView.postDelayed({
                            // Checked again because the fragment can detach during the 300 ms
                            // delay.
                            if (fragmentNotActive()) return@postDelayed
                            photos.addAll(newPhotos)

                            photoListAdapter.setList(photos)

                            loadingView.hideLoading()

                            checkNextStatus()
                        }, 300)
                    },
                    fail = {
                        if (fragmentNotActive()) return@getPhotos
                        loadingView.hideLoading()
                        loadingView.showEmptyStatus(getString(R.string.search_empty))

                        checkNextStatus()
                    })

            } else {
                if (fragmentNotActive()) return@checkPermissionFragment
                AlertTools.alert(getString(R.string.no_storage_permission))
            }
        }, arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)

        photoCoverRecycler.setHasFixedSize(true)
        photoCoverRecycler.layoutManager = GridLayoutManager(requireContext(), 4)
        photoCoverRecycler.itemAnimator = null
        photoCoverRecycler.adapter = photoListAdapter

        checkNextStatus()
    }

    override fun bindEvent() {
        super.bindEvent()
        publishHeader.setNext(getString(R.string.complete)) {
            excBackImage()
        }

        photoListAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(requireContext(), ImageGalleryActivity::class.java)
            // The whole photos list goes to the gallery along with the tapped index. What the
            // gallery returns is handled in onActivityResult.
            intent.putExtra("gallery_index", position)
            intent.putParcelableArrayListExtra("gallery", photos)
            startActivityForResult(intent, 1001)
        }

        photoListAdapter.setOnItemChildClickListener { _, _, position ->
            val item = photos[position]
            // On deselect, every selected item numbered at or above the removed one moves down by
            // one: removing 2 from 1, 2, 3 turns 3 into 2. The removed item is already unselected,
            // so it is skipped, and its number is reset to 0 afterwards.
            if (item.isSelected) {
                item.isSelected = false
                logE("当前要删除的item的序号 -> ${item.selectedPos}")
                photos.forEach {
                    if (it.isSelected) {
                        logE("当前选中的item的序号 -> ${it.selectedPos}")
                        if (it.selectedPos >= item.selectedPos) {
                            it.selectedPos -= 1
                        }
                    }
                }
                // A full refresh, because several number badges may have changed.
                photoListAdapter.notifyDataSetChanged()
                item.selectedPos = 0
            } else {
                val selCount = photos.count { it.isSelected }
                if (selCount >= maxSelectCount) {
                    AlertTools.alert(requireContext(), "最多选${maxSelectCount}张图")
                } else {
                    item.isSelected = true
                    // The new number is one past the current count, so with 2 already selected the
                    // new item gets 3.
                    item.selectedPos = selCount + 1
                    photoListAdapter.notifyItemChanged(position)
                }
            }
            checkNextStatus()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            // Null data, a missing extra or an empty list leaves the current photos unchanged.
            data?.getParcelableArrayListExtra<Video>("photos")?.let { newPhotos ->
                if (newPhotos.isNotEmpty()) {
                    photos.clear()
                    photos.addAll(newPhotos)
                    photoListAdapter.notifyDataSetChanged()
                    checkNextStatus()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Leaving by back applies no selection. It only puts the "add" entry back when the list
        // has fewer than 9 entries and none is present.
        backPressDispatcher(true){
            val list = viewModel.getImageList()

            //添加加上
            if(list.size < 9){
                if(list.isEmpty() || list.none { it.path == "add" }){
                    list.add(viewModel.getDefaultAddImage())
                }
            }

            findNavController().navigateUp()
        }
        checkNextStatus()
    }
}
