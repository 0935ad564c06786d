/*
 * Shows the videos returned by PublishViewModel.getVideos in a four-column grid. init starts the
 * load. initView2 sets up the grid and the header text. On success the loading view is hidden, and
 * a VideoListAdapter built from the returned list is attached along with an item click listener.
 * On failure the loading view is hidden and the stack trace is printed, and no adapter is
 * attached, so the grid stays empty.
 */
package com.uu.main.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.common.retrofit.RetrofitCallback
import com.uu.main.R
import com.uu.main.adapter.VideoListAdapter
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.activity_camera_local_video.*

import java.util.ArrayList

class CameraSelectVideoFragment : BaseFragment() {

    private val viewModel by lazy { getViewModel(PublishViewModel::class.java) }

    override fun getLayoutResId(): Int {
        return R.layout.activity_camera_local_video
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        initVideoList()
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // relayout of itself on item updates.
        videoSelectRecycler.setHasFixedSize(true)
        videoSelectRecycler.layoutManager = GridLayoutManager(requireContext(), 4)

        publishHeader.setContent(getString(R.string.max_video_duration))

    }

    private fun initVideoList() {
        loadingView.showLoading()
        viewModel.getVideos(object : RetrofitCallback<ArrayList<Video>>() {
            override fun onFailed(ex: Throwable?) {
                loadingView.hideLoading()
                ex?.printStackTrace()
            }

            override fun onSuccess(t: ArrayList<Video>) {

                loadingView.hideLoading()
                // The adapter is created only once the data arrives, and the returned list becomes
                // its data.
                val videoAdapter = VideoListAdapter(t)
                videoSelectRecycler.adapter = videoAdapter

                videoAdapter.setOnItemClickListener { _, _, position ->

                    val item = videoAdapter.data[position]

                    val bundle = Bundle()
                    bundle.putParcelable("video", item)

                }
            }
        })
    }

}
