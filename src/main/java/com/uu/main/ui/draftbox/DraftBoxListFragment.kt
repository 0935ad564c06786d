/*
 * Lists the current user's saved video drafts in a two-column staggered grid, opens a tapped draft
 * in CameraVideoActivity, and deletes a draft after a confirmation dialog. Each resume reloads the
 * list: rows are cleared, drafts are queried through the Room DAO while the lifecycle is resumed,
 * and each one gets a cover path and an orientation type before draftBoxList is refilled. The
 * adapter is built on draftBoxList itself, so every change to that list is paired with an adapter
 * notification to keep positions in step. Deleting removes the row, the recorder's tagged drafts,
 * any camera directories and the database record, and shows the empty state once nothing is left.
 */
package com.uu.main.ui.draftbox

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.qiniu.pili.droid.shortvideo.PLDraftBox
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.MultipleInfo
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.AnalyseUtils
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.MediaTools
import com.uu.main.R
import com.uu.main.ui.draftbox.adapter.DraftBoxListAdapter
import com.uu.main.ui.publish.multiple.CameraVideoActivity
import com.uu.main.utils.StaggeredDividerItemDecoration
import kotlinx.android.synthetic.main.fragment_draft_box_list.*
import kotlinx.coroutines.cancel
import java.io.File

class DraftBoxListFragment : BaseFragment() {
    /**
     * Shared with the adapter, so click positions index straight into this list.
     */
    private val draftBoxList = java.util.ArrayList<DraftBox>()
    private lateinit var draftBoxListAdapter: DraftBoxListAdapter

    override fun getLayoutResId(): Int {
        return R.layout.fragment_draft_box_list
    }

    override fun initView2(rootView: View) {
        super.initView2(rootView)
        recyclerDraft.layoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL
        )
        recyclerDraft.addItemDecoration(StaggeredDividerItemDecoration(requireContext(), 9))
        val itemAnimator = recyclerDraft.itemAnimator
        draftBoxListAdapter = DraftBoxListAdapter(draftBoxList)
        recyclerDraft.adapter = draftBoxListAdapter
    }

    override fun bindEvent() {
        super.bindEvent()
        backPressDispatcher(true) {
            findNavController().navigateUp()
        }
        draftBoxListAdapter.setOnItemClickListener { adapter, view, position ->
            AnalyseUtils.onEvent("me_setting_draft")
            val draft = draftBoxList[position]
            val intent = Intent(requireContext(), CameraVideoActivity::class.java)
            intent.putExtra("draft", draft._id)
            startActivity(intent)
        }
        val draftBoxDao = RoomDatabaseUtils.getInstance().draftBoxDao()
        // The child click raises a delete confirmation; only the confirm button changes any data.
        draftBoxListAdapter.setOnItemChildClickListener { adapter, view, position ->
            showErrorDialog2(
                getString(R.string.dialog_delete_draft_box),
                getString(R.string.delete), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                        // The item is removed from the backing list before notifyItemRemoved, so
                        // the adapter's count already matches when it is notified.
                        val model: DraftBox = draftBoxList.removeAt(position)
                        draftBoxListAdapter.notifyItemRemoved(position)
                        val multipleVideos: List<MultipleInfo?> = model.multipleVideos
                        // Null entries are skipped; for each other entry, drafts under a non-empty
                        // tag are removed from PLDraftBox, and the camera path is deleted only if
                        // it is an existing directory. File.delete fails on a non-empty directory,
                        // so only empty directories actually go.
                        for (info in multipleVideos) {
                            if (info == null) {
                                continue
                            }
                            if (!TextUtils.isEmpty(info.tag)) {
                                PLDraftBox.getInstance(requireContext()).removeDraftByTag(
                                    info.tag,
                                    true
                                )
                            }
                            if (!TextUtils.isEmpty(info.cameraPath)) {
                                val file = File(info.cameraPath!!)
                                if (file.exists() && file.isDirectory) {
                                    file.delete()
                                }
                            }
                        }
                        // The database record is deleted only after its media entries have been
                        // processed.
                        draftBoxDao.delete(model)
                        // Matches the empty-state handling in loadDraftBoxList, so deleting the
                        // last draft looks the same as loading none.
                        if (draftBoxList.isEmpty()) {
                            tipLayout.visibility = View.GONE
                            loadingView.showEmptyStatus(
                                getString(R.string.tv_empty_draft),
                                R.drawable.ic_empty_draftbox
                            )
                        }
                    }
                }, getString(R.string.cancel), object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        dismissErrorDialog()
                    }
                }, 2
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so drafts changed elsewhere appear when the user returns.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            loadDraftBoxList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Also stops a load that is still suspended in withResumed.
        viewLifecycleOwner.lifecycleScope.cancel()
    }

    private suspend fun loadDraftBoxList() {
        loadingView.showLoading()
        // The count is taken before clear, so the adapter is told to drop every row it currently
        // shows.
        draftBoxListAdapter.notifyItemRangeRemoved(0, draftBoxList.size)
        draftBoxList.clear()
        // withResumed runs the block only while the lifecycle is at least RESUMED, suspending
        // until then, and returns the block's value.
        val query = lifecycle.withResumed {
            val query =
                RoomDatabaseUtils.getInstance().draftBoxDao().queryShowAsync(LoginUtils.uid)
            query?.forEach {
                if (TextUtils.isEmpty(it.cover)) {
                    // Uses the first video entry whose path is non-null, not the literal "NULL",
                    // and points to an existing regular file; if no entry qualifies, the cover
                    // stays null.
                    it.cover = it.multipleVideos?.firstOrNull { i: MultipleInfo? ->
                        if (i?.videoPath != null && i.videoPath != "NULL") {
                            val file = File(i.videoPath)
                            file.exists() && file.isFile
                        } else {
                            false
                        }
                    }?.videoPath
                }
                if (!TextUtils.isEmpty(it.cover)) {
                    val video = MediaTools.getVideo(it.cover!!)
                    // 1 when wider than tall, 2 when taller than wide, 0 when square or unknown
                    it.type =
                        if (video == null) {
                            0
                        } else {
                            // For example, 1080×1920 gives -840, so type 2; 1920×1080 gives 840,
                            // so type 1.
                            when (video.width - video.height) {
                                0 -> {
                                    0
                                }
                                in Int.MIN_VALUE..-1 -> {
                                    2
                                }
                                else -> {
                                    1
                                }
                            }
                        }
                } else {
                    it.type = 0
                }
            }
            query
        }
        loadingView.hideLoading()
        // A null result and an empty list both lead to the empty state.
        if (query.isNullOrEmpty()) {
            tipLayout.visibility = View.GONE
            loadingView.showEmptyStatus(
                getString(R.string.tv_empty_draft),
                R.drawable.ic_empty_draftbox
            )
        } else {
            tipLayout.visibility = View.VISIBLE
            // The list is cleared again so it holds exactly the query result before it is handed
            // to the adapter.
            draftBoxList.clear()
            draftBoxList.addAll(query)
            draftBoxListAdapter.setList(draftBoxList)
        }
    }
}
