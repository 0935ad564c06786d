/*
 * A row of selectable cells built from the frame_type string array, laid out seven per row in a
 * grid. Only the first entry starts selected. Tapping a cell first runs setData to move the
 * selection mark, then passes the index to the callback given to setListener. That callback is
 * lateinit, so setListener must be called before the first tap.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.uu.common.base.BaseApplication
import com.uu.main.R
import com.uu.main.bean.FrameIndicatorBean

class FrameIndicator:LinearLayout {
    constructor(context: Context?,attrs: AttributeSet?): super(context,attrs){
        LayoutInflater.from(context).inflate(R.layout.layout_indicator,this,true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(context,7)
        mAdapter = IndicatorAdapter(fetchList()){
            setData(it)
            click.invoke(it)
        }
        recyclerView.adapter = mAdapter
    }
    private var mAdapter:IndicatorAdapter? = null
    private lateinit var click:(Int)->Unit

    private fun fetchList(): ArrayList<FrameIndicatorBean> {
        val array = BaseApplication.context.resources.getStringArray(R.array.frame_type)
        return  ArrayList<FrameIndicatorBean>().apply {
            array.forEachIndexed { index, s ->
                add(FrameIndicatorBean(s,index == 0))
            }
        }
    }

    /**
     * Clears every item's selected flag before marking the item at index, so at most one item
     * stays selected; then redraws the whole list.
     */
    fun setData(index:Int){
        mAdapter?.data?.forEach {
            it.selected = false
        }
        val bean = mAdapter?.getItem(index)?.apply {
            selected = true
        }
        mAdapter?.notifyDataSetChanged()
    }

    fun setListener(onClick:(Int)->Unit){
        click = onClick
    }

}
