/*
 * Test screen showing the strings 0 to 20 in a TestAdapter list. Rows can be dragged only by their
 * handle view. An up-fetch listener only writes a log line after a delay.
 */
package com.uu.main.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.uu.common.base.BaseActivity
import com.uu.common.extension.logD
import com.uu.main.R
import kotlinx.android.synthetic.main.activity_test.*

class TestActivity : BaseActivity() {
    private lateinit var mAdapter: TestAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_test
    }

    // The value is added before i is checked, so the loop stops after adding 20 and the list holds
    // 21 items, "0" to "20".
    private fun initData(): ArrayList<String> {
        val arrayList: ArrayList<String> = ArrayList()
        var i = 0
        while (true) {
            arrayList.add("${i++}")
            if (i > 20) break
        }
        return arrayList
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)

        mAdapter = TestAdapter(initData())
        mAdapter.run {
            draggableModule.isDragEnabled = true
            // With long-press dragging off, a drag starts only from the view with id imageIv in
            // each row.
            draggableModule.isDragOnLongPressEnabled = false
            draggableModule.toggleViewId = R.id.imageIv
            // All three drag callbacks are empty, so reordering changes the list without any extra
            // handling here.
            draggableModule.setOnItemDragListener(object : OnItemDragListener {
                override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

                }

                override fun onItemDragMoving(
                    source: RecyclerView.ViewHolder?,
                    from: Int,
                    target: RecyclerView.ViewHolder?,
                    to: Int,
                ) {
                }

                override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                }

            })
            mAdapter.upFetchModule.setOnUpFetchListener {
                recyclerView.postDelayed({
                    logD("TestActivity setOnUpFetchListener")
                }, 1500)
            }
        }
        recyclerView.adapter = mAdapter
    }
}
