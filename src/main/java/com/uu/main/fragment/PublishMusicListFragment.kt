/*
 * Shows music entries for single selection and returns the chosen one to the launching activity.
 * init passes the Video from the intent's music extra to a PublishViewModel scoped to the
 * activity, then fills the list 300 ms after a successful response. A tap leaves only the tapped
 * entry marked isSelected. The header's confirm button returns that entry under music with result
 * code 2007.
 */
package com.uu.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseFragment
import com.uu.common.bean.main.Video
import com.uu.common.retrofit.RetrofitCallback
import com.uu.common.widget.LoadingView
import com.uu.main.R
import com.uu.main.adapter.MusicListAdapter
import com.uu.main.viewmodel.PublishViewModel
import com.uu.main.widget.HeaderActionView

class PublishMusicListFragment : BaseFragment() {

    /**
     * This list is shared with musicAdapter, and isSelected on its items is the only record of the
     * user's choice.
     */
    private val musics by lazy {
        arrayListOf<Video>()
    }

    private val musicAdapter by lazy {
        MusicListAdapter(musics)
    }

    /**
     * The ViewModel is taken from the activity's store, so other users of that store get the same
     * PublishViewModel instance.
     */
    private val viewModel: PublishViewModel by lazy {
        getViewModel(requireActivity().viewModelStore, PublishViewModel::class.java)
    }

    private var startTime: Long = 0

    override fun getLayoutResId(): Int {
        startTime = System.currentTimeMillis()
        return R.layout.fragment_music_list
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        requireView().findViewById<LoadingView>(R.id.loadingView).showLoading()
        val video = requireActivity().intent?.getParcelableExtra<Video>("music")
        viewModel.getMusics(video, object : RetrofitCallback<ArrayList<Video>>() {
            override fun onFailed(ex: Throwable?) {
                // The response can arrive after the view is destroyed; returning early keeps
                // requireView from throwing.
                if (fragmentNotActive())
                    return
                requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()
            }

            override fun onSuccess(t: ArrayList<Video>) {
                if (fragmentNotActive())
                    return
                // Both the adapter update and hiding the loader wait 300 ms after the response.
                requireView().findViewById<LoadingView>(R.id.loadingView).postDelayed({
                    musics.addAll(t)
                    musicAdapter.setList(musics)
                    requireView().findViewById<LoadingView>(R.id.loadingView).hideLoading()
                }, 300L)
            }
        })
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        requireView().findViewById<HeaderActionView>(R.id.publishHeader).setContent(getString(R.string.select_music))
        requireView().findViewById<RecyclerView>(R.id.musicRecycler).itemAnimator = null
        requireView().findViewById<RecyclerView>(R.id.musicRecycler).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.musicRecycler).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.musicRecycler).adapter = musicAdapter
    }


    override fun bindEvent() {
        super.bindEvent()
        requireView().findViewById<HeaderActionView>(R.id.publishHeader).setNext(getString(R.string.confirm_header)) {
            // With no music selected, the activity closes without setting a result.
            if (musics.none { it.isSelected })
                requireActivity().finish()
            else {
                val intent = Intent()
                // first cannot throw here, because the none check above guarantees that a selected
                // item exists.
                val selectItem = musics.first {
                    it.isSelected
                }

                intent.putExtra("music", selectItem)
                requireActivity().setResult(2007, intent)
                requireActivity().finish()
            }
        }

        musicAdapter.setOnItemClickListener { _, _, position ->
            musics.forEachIndexed { index, video ->
                video.isSelected = index == position
            }
            musicAdapter.notifyDataSetChanged()
        }
    }
}
