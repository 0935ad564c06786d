/*
 * Hands a loaded page of works to initUI with the stored reset flag, then sets the adapter's
 * load-more state from noMore.
 */
package com.uu.main.fragment

import androidx.recyclerview.widget.RecyclerView
import com.uu.common.bean.WorkBean
import com.uu.common.extension.logD
import com.uu.main.R

internal class FetchWorkCallback(private val reset: Boolean, private val fragment: BandDetailFragment) : (Boolean, ArrayList<WorkBean>) -> Unit {
    override fun invoke(noMore: Boolean, list: ArrayList<WorkBean>) {
        if (reset) {
            fragment.initUI(true, list)
            // Deferred by 100 ms, with both view lookups null-safe, so nothing happens if the
            // fragment's view is gone by then.
            fragment.view?.findViewById<RecyclerView>(R.id.workRv)?.postDelayed({
                fragment.view?.findViewById<RecyclerView>(R.id.workRv)?.scrollToPosition(0)
            }, 100)
            // A reset never calls loadMoreComplete; loadMoreEnd runs only when noMore is true.
            if (noMore) {
                logD("FocusOnFragment, setOnLoadMoreListener 11it.noMore")
                fragment.mAdapter.loadMoreModule.loadMoreEnd()
            }
        } else {
            fragment.initUI(false, list)
            if (noMore) {
                logD("FocusOnFragment, setOnLoadMoreListener 22it.noMore")
                fragment.mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                fragment.mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
