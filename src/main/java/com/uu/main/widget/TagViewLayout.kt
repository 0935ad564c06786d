/*
 * A tag flow layout that installs a TagListAdapter for a given list and reports the tapped TagBean
 * through listener. A null or empty list returns early, leaving any earlier adapter and click
 * handler in place.
 */
package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import com.uu.common.bean.TagBean
import com.uu.main.widget.flow.CTagFlowLayout

class TagViewLayout : CTagFlowLayout {
    interface IClickTagListener {
        fun onClick(bean: TagBean)
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    var listener: IClickTagListener? = null

    fun initData(dataList: ArrayList<TagBean>?) {
        if (dataList.isNullOrEmpty()) {
            return
        }
        adapter = TagListAdapter(dataList)
        setOnTagClickListener { _, position, _ ->
            listener?.onClick(dataList[position])
            true
        }
    }

}
