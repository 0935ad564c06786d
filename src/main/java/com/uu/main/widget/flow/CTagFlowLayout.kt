package com.uu.main.widget.flow

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Flow layout filled from a CTagAdapter; setting the adapter rebuilds the tags, and a tap on a
 * tag goes to the tag click listener with its position.
 */
open class CTagFlowLayout(context: Context?, attrs: AttributeSet?) : CFlowLayout(context, attrs) {

    fun interface OnTagClickListener {
        fun onTagClick(view: View, position: Int, parent: CFlowLayout): Boolean
    }

    private var tagClickListener: OnTagClickListener? = null

    var adapter: CTagAdapter<*>? = null
        set(value) {
            field = value
            fillTags()
        }

    fun setOnTagClickListener(listener: OnTagClickListener?) {
        tagClickListener = listener
    }

    private fun <T> viewOf(adapter: CTagAdapter<T>, position: Int): View =
        adapter.getView(this, position, adapter.getItem(position))

    private fun fillTags() {
        removeAllViews()
        val tagAdapter = adapter ?: return
        for (position in 0 until tagAdapter.getCount()) {
            val tag = viewOf(tagAdapter, position)
            addView(tag)
            tag.setOnClickListener {
                tagClickListener?.onTagClick(tag, position, this)
            }
        }
    }
}
