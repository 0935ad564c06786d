/*
 * Loads the local video list through PublishViewModel and shows it in a four-column grid. Tapping
 * an item checks that it has a path and a duration between 6000 and 600000 ms, then opens
 * CameraVideoEditActivity with request code 102. Whatever the editor returns, this screen finishes
 * and passes the editor's data on with code 201 when there is any.
 */
package com.uu.main.ui.publish.multiple

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.uu.common.base.BaseActivity
import com.uu.common.bean.main.Video
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.VideoListAdapter
import com.uu.main.viewmodel.PublishViewModel

import kotlinx.android.synthetic.main.activity_camera_local_video.*

class CameraVideoSelectActivity : BaseActivity() {

    // Lazy, so the view model is fetched on first use in initVideoList.
    private val viewModel: PublishViewModel by lazy { getViewModel(PublishViewModel::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.activity_camera_local_video
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        initVideoList()
    }

    /** 初始化视频列表 */
    private fun initVideoList() {
        loadingView.showLoading()
        viewModel.getVideos(object : RetrofitCallback<ArrayList<Video>>() {
            override fun onSuccess(t: ArrayList<Video>) {
                loadingView.hideLoading()
                val videoListAdapter = VideoListAdapter(t)
                videoSelectRecycler.adapter = videoListAdapter
                // The checks run in order: empty path, then too short, then too long. Only a video
                // that passes all three opens the editor.
                videoListAdapter.setOnItemClickListener { _, _, position ->
                    val video = videoListAdapter.data[position]
                    if (TextUtils.isEmpty(video.path)) {
                        AlertTools.alert("文件已不存在！")
                        return@setOnItemClickListener
                    }
                    val file = PLMediaFile(video.path)
                    // The bounds are strict, so 5999 ms is rejected while 6000 and 600000 ms are
                    // both accepted.
                    if (file.durationMs < 6000) {
                        AlertTools.alert(getString(R.string.video_too_short))
                        return@setOnItemClickListener
                    }
                    if (file.durationMs > 600000) {
                        AlertTools.alert(getString(R.string.video_too_lang))
                        return@setOnItemClickListener
                    }
                    val intent = Intent(this@CameraVideoSelectActivity, CameraVideoEditActivity::class.java)
                    intent.putExtra("video", video)
                    startActivityForResult(intent, 102)
                }
            }

            // On failure the loading view hides and the grid stays without an adapter.
            override fun onFailed(ex: Throwable?) {
                loadingView.hideLoading()
                ex?.printStackTrace()
            }
        })
    }

    override fun initView() {
        super.initView()
        videoSelectRecycler.setHasFixedSize(true)
        videoSelectRecycler.layoutManager = GridLayoutManager(this, 4)
        publishHeader.setContent(getString(R.string.max_video_duration))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or missing data, sets no result here, yet the screen still
        // finishes.
        if (requestCode == 102 && data != null) {
            setResult(201, data)
        }
        finish()
    }
}
