package com.uu.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.uu.common.bean.MusicTool
import com.uu.main.InstrumentActivity
import com.uu.main.databinding.LayoutMusicalBinding

/**
 * Row of the instruments used in a work; tapping one opens that instrument's page.
 */
class MusicToolView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = LayoutMusicalBinding.inflate(LayoutInflater.from(context), this)
    private val adapter = MusicalViewAdapter(ArrayList())

    init {
        binding.musicRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.musicRv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            InstrumentActivity.toInstrumentDetail(adapter.data[position].id)
        }
    }

    /**
     * authorId is the work's author; the tools are shown in the given order.
     */
    fun initData(authorId: Long, toolList: List<MusicTool>?) {
        adapter.setList(toolList ?: emptyList())
    }
}
