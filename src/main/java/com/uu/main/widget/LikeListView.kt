/*
 * Shows who liked a work as a row of at most three avatars plus a like-count label, and sends taps
 * on either one to a single callback. initData creates the adapter on its first call and refreshes
 * the list and label on every call. setListener has to follow the first initData, because before
 * that there is no adapter to attach the item listener to.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.extension.getStrings
import com.uu.common.extension.numConvert
import com.uu.main.R
import com.uu.main.databinding.LayoutLikeListBinding

/**
 * 作品点赞列表
 */
class LikeListView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var _binding:LayoutLikeListBinding? = LayoutLikeListBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding: LayoutLikeListBinding
        get() = _binding!!

    private var mAdapter: LikeListAdapter? = null

    private fun fetchLikeNum(num: Int): String {

        // Counts 1 to 3 use one format string, and every other count, including 0, uses the other;
        // both format the count through numConvert.
        return if (num in 1..3) {
            String.format(getStrings(R.string.work_like_times), numConvert(num))
        } else {
            String.format(getStrings(R.string.work_like_times_so), numConvert(num))
        }
    }

    fun initData(userImageList: ArrayList<String>, like_num: Int) {

        val tempList = if (userImageList.size > 3) {
            // Copies the first three entries into a new list, so five heads give three. The
            // adapter then holds a copy instead of a subList view backed by the caller's list.
            ArrayList<String>(userImageList.subList(0, 3))
        } else {
            userImageList
        }

        if (mAdapter == null) {
            mAdapter = LikeListAdapter()
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = mAdapter
            if (binding.recyclerView.itemDecorationCount == 0) {
                binding.recyclerView.addItemDecoration(LikeWorkItemDecoration())
            }
        }

        mAdapter?.setList(tempList)
        binding.timesTv.text = fetchLikeNum(like_num)

    }


    fun setListener(click: () -> Unit) {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            click()
        }

        binding.timesTv.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                click()
            }
        })
    }


}
