/*
 * Shows saved drafts in a two-column staggered grid, loading them from the Room draft table and
 * pruning image entries whose files no longer exist. The query result is cleaned in a background
 * step, then copied on the main thread into draftBoxList, which backs the adapter, so click
 * positions index straight into it. bindEvent uses the adapter created in initView, so initView
 * must run first or the lateinit access throws. Tapping a draft opens the draft route, and the
 * child click deletes it.
 */
package com.uu.main.fragment

import android.text.TextUtils
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.uu.common.base.BaseFragment
import com.uu.common.bean.db.DraftBox
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.AlertTools
import com.uu.main.R
import com.uu.main.adapter.DraftBoxListAdapter
import com.uu.main.utils.StaggeredDividerItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_draft_box_list.view.*
import java.io.File

class DraftBoxListFragment : BaseFragment() {

    private lateinit var draftBoxListAdapter: DraftBoxListAdapter

    /**
     * Backing list shared with the adapter; adapter positions are indexes into it.
     */
    private val draftBoxList = ArrayList<DraftBox>()

    override fun initView(rootView: View) {
        super.initView(rootView)
        view!!.recyclerDraft.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        view!!.recyclerDraft.setHasFixedSize(true)
        view!!.recyclerDraft.addItemDecoration(StaggeredDividerItemDecoration(requireContext(), 9))
        draftBoxListAdapter = DraftBoxListAdapter(draftBoxList)
        view!!.recyclerDraft.adapter = draftBoxListAdapter
        view!!.header.setContent(getString(R.string.draft_boxes))
        view!!.loadingView.showLoading()
        // doOnNext sits before observeOn, so pruning and database writes run on the IO scheduler
        // and only the subscribe callbacks run on the main thread.
        RoomDatabaseUtils.getInstance().draftBoxDao()
                .queryAsync()
                .doOnNext {
                    // Drop hidden drafts and prune images whose files no longer exist
                    if (it == null || it.isEmpty()) return@doOnNext
                    val draftBoxDao = RoomDatabaseUtils.getInstance().draftBoxDao()
                    // Removing these from it changes the emitted list itself, so the subscriber
                    // receives only drafts whose isShow is not 1.
                    val showDraft = it.filter { draftBox -> return@filter draftBox.isShow == 1 }
                    if (showDraft.isNotEmpty()) {
                        it.removeAll(showDraft)
                    }
                    it.forEach { draftBox ->
                        if (draftBox.imageList == null || draftBox.imageList.isEmpty()) {
                            return@forEach
                        }
                        var needUpdate = false
                        // Walks from the end so removeAt never shifts an index not yet visited;
                        // with three images and index 2 removed, indexes 1 and 0 still point at
                        // the same images.
                        for (i in (draftBox.imageList.size - 1) downTo 0) {
                            val image = draftBox.imageList[i]
                            // Images with an empty path are kept; only a non-empty path that is
                            // not an existing regular file is dropped.
                            if (!TextUtils.isEmpty(image?.path)) {
                                val file = File(image.path)
                                if (!file.isFile || !file.exists()) {
                                    needUpdate = true
                                    draftBox.imageList.removeAt(i)
                                }
                            }
                        }
                        // A missing cover is cleared in memory, but this alone does not set
                        // needUpdate, so it is persisted only when an image was also removed.
                        if (!TextUtils.isEmpty(draftBox.cover)) {
                            val file = File(draftBox.cover)
                            if (!file.isFile || !file.exists()) {
                                draftBox.cover = null
                            }
                        }
                        // Writes the draft back through insert only when its image list changed.
                        if (needUpdate) {
                            draftBoxDao.insert(draftBox)
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ draftBoxList: List<DraftBox>? ->
                    if (fragmentNotActive()) return@subscribe
                    view!!.loadingView.hideLoading()
                    if (draftBoxList == null || draftBoxList.isEmpty()) {
                        view!!.loadingView.showEmptyStatus(getString(R.string.tv_empty_draft), R.drawable.ic_empty_draftbox)
                    } else {
                        this.draftBoxList.clear()
                        // Copies into the existing list rather than replacing it, so draftBoxList
                        // stays the object the adapter was built with.
                        this.draftBoxList.addAll(draftBoxList.filter { draftBox -> return@filter draftBox.isShow != 1 })
                        draftBoxListAdapter.setList(this.draftBoxList)
                    }
                }, {
                    if (fragmentNotActive()) return@subscribe
                    // Any query error shows the same empty state as having no drafts.
                    view!!.loadingView.hideLoading()
                    view!!.loadingView.showEmptyStatus(getString(R.string.tv_empty_draft), R.drawable.ic_empty_draftbox)
                })
                .isDisposed
    }

    override fun bindEvent() {
        super.bindEvent()
        backPressDispatcher(true) {
            findNavController().navigateUp()
        }
        draftBoxListAdapter.setOnItemClickListener { _, _, position ->
            val draftBox = draftBoxList[position]
            // A draft whose video file is gone is not opened; the alert is shown and navigation is
            // skipped.
            if (draftBox.video != null) {
                val file = File(draftBox.video.path)
                if (!file.isFile || !file.exists()) {
                    AlertTools.alert("文件已被删除,无法执行!")
                    return@setOnItemClickListener
                }
            }
            if (draftBox.imageList != null && draftBox.imageList.isNotEmpty()) {
                // Same backward pruning as in initView, but in memory only; nothing is written to
                // the database here.
                for (i in (draftBox.imageList.size - 1) downTo 0) {
                    val image = draftBox.imageList[i]
                    if (!TextUtils.isEmpty(image?.path)) {
                        val file = File(image.path)
                        if (!file.isFile || !file.exists()) {
                            draftBox.imageList.removeAt(i)
                        }
                    }
                }
            }
            // Passes the draft id and a type taken from the video, or 1 when the draft has no
            // video.
            ARouter.getInstance().build("/activity/draft_box")
                    .withLong("draft", draftBox._id)
                    .withInt("draft_type", draftBox.video?.type ?: 1)
                    .navigation()
        }
        // Fetched once and captured by the child-click listener below.
        val draftBoxDao = RoomDatabaseUtils.getInstance().draftBoxDao()
        draftBoxListAdapter.setOnItemChildClickListener { adapter, _, position ->
            adapter.notifyItemRemoved(position)
            val draftBox = draftBoxList.removeAt(position)
            draftBoxDao.delete(draftBox)
            if (draftBoxList.isEmpty()) {
                view!!.loadingView.showEmptyStatus(getString(R.string.tv_empty_draft), R.drawable.ic_empty_draftbox)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_draft_box_list
    }
}
