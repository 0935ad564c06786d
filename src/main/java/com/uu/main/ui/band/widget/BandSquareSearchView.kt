/*
 * Builds a filter bar: a grid of top tags, each of which opens a panel with a first and a second
 * column of choices. Picking a final choice writes its name onto the tag, closes the panel and
 * reports the filter to onSearchKeyWordListener. initData supplies the tags and a SparseArray of
 * choice lists keyed by tag position. Selection is kept in the isSelected flags of the model
 * objects themselves, so the adapters only show slices of that state, and callbackSearchKey reads
 * the flags back. initData should run before any click, because labels for "all" choices are
 * restored from the copies it stores.
 */
package com.uu.main.ui.band.widget

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.BandSquareModel
import com.uu.common.bean.BandSquareTopSearchBean
import com.uu.common.bean.LocationItem
import com.uu.common.extension.logE
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.databinding.ViewBandSquareSearchBinding
import com.uu.main.ui.band.adapter.BandSquareTopSearchAdapter
import com.uu.main.ui.band.adapter.FirstSearchAdapter
import com.uu.main.ui.band.adapter.SecondTagSearchAdapter

/**
 * 乐队广场 ： 搜索过滤器
 */
class BandSquareSearchView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ViewBandSquareSearchBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds copies of the tags' original selection and text, taken in initData. Choosing a code-0
     * item restores a tag's label from here, and reset rebuilds the top grid from it.
     */
    private val initTagList: ArrayList<BandSquareTopSearchBean> by lazy { ArrayList() }
    /**
     * Maps a top-tag position to its first-column models. Each model's first is the first-column
     * item and secondList holds its optional second-column items; callbackSearchKey treats key 0
     * as city, 1 as genre, 2 as role and any other key as sex.
     */
    private var data: SparseArray<ArrayList<BandSquareModel>>? = null
    private val firstAdapter by lazy { FirstSearchAdapter(ArrayList()) }
    private val secondAdapter by lazy { SecondTagSearchAdapter(ArrayList()) }
    private val searchTopAdapter by lazy { BandSquareTopSearchAdapter(ArrayList()) }
    /**
     * Position, in the first column, of the group whose second-column item is currently selected.
     * The second column can show a different group, so the earlier pick may not be on screen when
     * it has to be cleared.
     */
    private var firstSelectedPos = 0
    var onSearchKeyWordListener: OnSearchKeyWordListener? = null

    init {
        initView()
        bindEvent()
    }

    private fun bindEvent() {
        // Opening a tag shows the panel; tapping the open tag again closes it, and opening another
        // one first clears the old tag's highlight.
        searchTopAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                binding.searchContentLayout.visibility = View.VISIBLE

                var activeSearchData: ArrayList<BandSquareModel>? = data?.get(position)
                var activeTagList: ArrayList<LocationItem>? = null
                if (searchTopAdapter.selectPos != -1 &&
                    position != searchTopAdapter.selectPos){
                    searchTopAdapter.data[searchTopAdapter.selectPos].isSelected = false
                    searchTopAdapter.notifyItemChanged(searchTopAdapter.selectPos)
                }
                searchTopAdapter.data[position].let {
                    it.isSelected = !it.isSelected
                    searchTopAdapter.notifyItemChanged(position)
                    if (searchTopAdapter.data[position].isSelected) {
                        firstAdapter.setList(activeSearchData)
                        // Finds the first-column entry already marked selected for this tag and
                        // shows its second-level items, so reopening a tag shows the earlier
                        // choice.
                        activeTagList = activeSearchData?.firstOrNull { allCheck ->
                            allCheck.first.isSelected
                        }?.secondList
                        if (activeTagList.isNullOrEmpty()) {
                            binding.secondColumnRecycler.visibility = View.GONE
                            // The second column is hidden here, so the layout is requested again
                            // to size the panel without it.
                            requestLayout()
                        } else {
                            binding.secondColumnRecycler.visibility = View.VISIBLE
                            secondAdapter.setList(activeTagList)
                        }
                    } else {
                        hideSearchContent()
                    }
                }
            }
        })

        // Tapping the row that is already selected does nothing; otherwise the old first-column
        // highlight is moved to the tapped row.
        firstAdapter.setOnItemClickListener { _, _, position ->
            if (position == firstAdapter.selectPos) return@setOnItemClickListener
            firstAdapter.data[firstAdapter.selectPos].first.isSelected = false
            firstAdapter.notifyItemChanged(firstAdapter.selectPos)
            firstAdapter.data[position].first.let { item ->
                item.isSelected = !item.isSelected
                firstAdapter.notifyItemChanged(position)

                // A row with no second level ends the choice at once. Second-level flags across
                // this tag's data are cleared so callbackSearchKey cannot report an old city code.
                // Code 0 restores the tag's original text, for example initTagList[1].content when
                // the genre tag is open.
                if (firstAdapter.data[position].secondList.isNullOrEmpty()) {
                    data?.get(searchTopAdapter.selectPos)?.forEach { model -> model.secondList?.forEach { it.isSelected = false } }
                    secondAdapter.setList(ArrayList())
                    binding.secondColumnRecycler.visibility = View.GONE
                    changeSearchTag(
                        if (item.code == 0) initTagList[searchTopAdapter.selectPos].content else item.name
                    )
                } else {
                    binding.secondColumnRecycler.visibility = View.VISIBLE
                    secondAdapter.setList(firstAdapter.data[position].secondList)
                }
            }
        }

        // Ignores a tap on the already selected second-level item.
        secondAdapter.setOnItemClickListener { _, _, position ->
            if (position == secondAdapter.selectPos && secondAdapter.data[position].isSelected) {
                return@setOnItemClickListener
            }
            // If the earlier pick belongs to the group now shown, its row is cleared through the
            // adapter. Otherwise it is cleared directly in data, using firstSelectedPos and the
            // adapter's selectPos, because that row is not displayed.
            if (firstSelectedPos == firstAdapter.selectPos) {
                secondAdapter.data[secondAdapter.selectPos].isSelected = false
                secondAdapter.notifyItemChanged(secondAdapter.selectPos)
            } else {
                data?.get(searchTopAdapter.selectPos)
                    ?.get(firstSelectedPos)
                    ?.secondList
                    ?.get(secondAdapter.selectPos)?.isSelected = false
            }
            secondAdapter.data[position].let { item ->
                item.isSelected = !item.isSelected
                secondAdapter.notifyItemChanged(position)
                if (item.isSelected) {
                    // Records which first-column group owns the new pick, so the next second-level
                    // tap can clear it even after the user switches groups.
                    firstSelectedPos = firstAdapter.selectPos
                }
                changeSearchTag(
                    if (item.code == 0) initTagList[searchTopAdapter.selectPos].content else item.name
                )
            }
        }

        // Reset rebuilds the top grid from initTagList copies, so tag text changed by
        // changeSearchTag goes back to its original form.
        binding.layoutReset.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                searchTopAdapter.selectPos = -1
                val list = ArrayList<BandSquareTopSearchBean>()
                initTagList.forEach {
                    BandSquareTopSearchBean().let { tmp ->
                        tmp.isSelected = it.isSelected
                        tmp.content = it.content
                        list.add(tmp)
                    }
                }
                searchTopAdapter.setList(list)
                data?.let {
                    val size = it.size()
                    if (size > 0) {
                        for (x in 0 until size) {
                            val v = it.valueAt(x)
                            // For every tag, only the first first-column entry stays selected and
                            // all second-level flags are cleared. The first second-level item of
                            // that entry, if there is one, is then selected again.
                            v.forEachIndexed { index, item ->
                                item.first.isSelected = index == 0
                                item.secondList?.forEach {
                                    it.isSelected = false
                                }
                            }
                            v[0].secondList?.get(0)?.isSelected = true
                        }
                        firstSelectedPos = 0
                    }
                }
                // The rebuilt tags carry the selection flags copied from initTagList, so this call
                // relabels only tags that were stored as selected. Its main effect is to report
                // the reset filter. It makes the reset button visible, so the button is hidden
                // again on the next line.
                changeSearchTag(searchTopAdapter.data[0].content)
                binding.layoutReset.visibility = View.INVISIBLE
            }
        })
        // Tapping the empty area closes the panel without changing any choice and clears every
        // top-tag highlight.
        binding.emptyView.setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                searchTopAdapter.selectPos = -1
                searchTopAdapter.data.forEachIndexed { index, data ->
                    if (data.isSelected) {
                        data.isSelected = false
                        searchTopAdapter.notifyItemChanged(index)
                    }

                }
                hideSearchContent()

            }

        })
    }

    /**
     * Walks every key in data and collects the selected values. A key missing from data leaves its
     * default: null genre or role, and 0 city or sex.
     */
    private fun callbackSearchKey() {
        var genre: String? = null
        var role: String? = null
        var city = 0
        var sex = 0
        data?.let {
            val size = it.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val key = it.keyAt(i)
                    val list = it.valueAt(i)
                    when (key) {
                        // city: code of the selected second-level item
                        0 -> {
                            // Every model's second list is searched, so if flags in more than one
                            // group are set, the last group in the list decides the city.
                            list.forEach { model ->
                                model.secondList?.firstOrNull { item -> item.isSelected }?.let { item ->
                                    city = item.code
                                }
                            }
                        }
                        // genre: name of the selected item, empty for "all"
                        1 -> {
                            val model = list.firstOrNull {allSearch -> allSearch.first.isSelected }?.first
                            val isAllGenre = model?.code == 0
                            // With no selected entry, model is null, isAllGenre is false and the
                            // elvis operator gives "", which is the same result as choosing "all".
                            genre = if (isAllGenre) "" else model?.name ?: ""
                        }
                        // role: name of the selected item, empty for "all"
                        2 -> {
                            val model = list.firstOrNull {allSearch -> allSearch.first.isSelected }?.first
                            val isAllRole = model?.code == 0
                            role = if (isAllRole) "" else model?.name ?: ""
                        }
                        // sex: code of the selected item
                        else -> {
                            // Reports 0 when no first-column entry is selected.
                            sex = list.firstOrNull {allSearch -> allSearch.first.isSelected }?.first?.code ?: 0
                        }
                    }
                }
            }
        }
        logE("选中的条件 -> $city， $genre, $role, $sex")
        onSearchKeyWordListener?.onSearchKeyWord(city, genre, role, sex)
    }

    /**
     * Writes the chosen text onto the tag that is currently selected and unselects it. It then
     * shows reset, closes the panel and reports the new filter. If no tag is selected, only the
     * last three steps have any effect.
     */
    private fun changeSearchTag(content: String?) {
        searchTopAdapter.data.forEachIndexed { index, bandSquareTopSearchBean ->
            if (bandSquareTopSearchBean.isSelected) {
                bandSquareTopSearchBean.content = content
                bandSquareTopSearchBean.isSelected = false
                searchTopAdapter.notifyItemChanged(index)
            }
        }
        binding.layoutReset.visibility = View.VISIBLE
        hideSearchContent()
        callbackSearchKey()
    }

    private fun hideSearchContent() {
        // Clears both lists and hands both adapters empty lists, so closing the panel leaves no
        // stale rows behind.
        firstAdapter.data.clear()
        firstAdapter.setList(arrayListOf())
        secondAdapter.data.clear()
        secondAdapter.setList(arrayListOf())
        binding.searchContentLayout.visibility = View.GONE
    }

    private fun initView() {
        // Three columns is only the default; initData replaces this manager depending on its type
        // argument.
        binding.searchRecycler.layoutManager = GridLayoutManager(context, 3)
        binding.searchRecycler.setHasFixedSize(true)
        // Setting the item animators to null turns off change animations, so the notifyItemChanged
        // calls redraw rows without a flash.
        binding.searchRecycler.itemAnimator = null
        binding.searchRecycler.adapter = searchTopAdapter

        binding.firstColumnRecycler.layoutManager = LinearLayoutManager(context)
        binding.firstColumnRecycler.itemAnimator = null
        binding.firstColumnRecycler.setHasFixedSize(true)
        binding.firstColumnRecycler.adapter = firstAdapter

        binding.secondColumnRecycler.layoutManager = LinearLayoutManager(context)
        binding.secondColumnRecycler.itemAnimator = null
        binding.secondColumnRecycler.setHasFixedSize(true)
        binding.secondColumnRecycler.adapter = secondAdapter
    }

    fun initData(type: Int, tagList: ArrayList<BandSquareTopSearchBean>, data: SparseArray<ArrayList<BandSquareModel>>?) {
        // type 0 gives 3 columns and any other value gives 4. For example, initData(1, …) lays out
        // the tags four per row.
        val span = if (type == 0) 3 else 4
        binding.searchRecycler.layoutManager = GridLayoutManager(context, span)
        this.data = data
        // Copies are stored while tagList itself goes to the adapter. Later relabelling therefore
        // changes the caller's beans, and initTagList keeps the original text. The copies are
        // appended, so every call adds to the list.
        tagList.forEach {
            BandSquareTopSearchBean().also { tmp ->
                tmp.isSelected = it.isSelected
                tmp.content = it.content
                initTagList.add(tmp)
            }
        }
        searchTopAdapter.setList(tagList)
        // Reports the starting filter built from the selection flags already in data.
        callbackSearchKey()
    }

    /**
     * cityCode and sex carry item codes, while genre and role carry item names, with "" meaning
     * all.
     */
    interface OnSearchKeyWordListener {
        // cityCode Code
        // genre Name "音乐类型"
        // role  Name "角色"
        // sex   Code "性别"
        fun onSearchKeyWord(cityCode: Int, genre: String?, role: String?, sex: Int)
    }
}
