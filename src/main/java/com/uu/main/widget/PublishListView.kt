/*
 * A ConstraintLayout that shows three horizontal lists of selected items (instruments, fans and
 * tags) and opens a picker screen for each one when its label, its arrow or any item is clicked.
 * Each list is shown through its own adapter, and every change to a list is followed by
 * notifyDataSetChanged on that adapter and a label colour change. The host must call setData
 * first, because initUI does nothing while viewModel is null. The host must also pass activity
 * results to onPublishListResult. The getters give the current selections to the host.
 */
package com.uu.main.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.uu.common.Constants
import com.uu.common.base.BaseActivity
import com.uu.common.base.BaseFragment
import com.uu.common.base.OnNoDoubleClickListener
import com.uu.common.bean.main.FansItemModel
import com.uu.common.bean.main.Produce
import com.uu.common.bean.main.Tags
import com.uu.common.extension.getAppColor
import com.uu.main.PublishFansActivity
import com.uu.main.PublishInstrumentActivity
import com.uu.main.PublishTagActivity
import com.uu.main.R
import com.uu.main.adapter.FansAdapter
import com.uu.main.adapter.InstrumentsAdapter
import com.uu.main.adapter.TagsAdapter
import com.uu.main.callback.OnNoDoubleItemClickListener
import com.uu.main.viewmodel.PublishViewModel
import kotlinx.android.synthetic.main.view_publish_list.view.*

class PublishListView constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    // Both this list and its adapter are lazy, so it makes no difference that fansAdapter is
    // declared before fanSelectPosList: each one is created the first time it is used.
    private val tagsSelectPosList: ArrayList<Tags> by lazy {
        arrayListOf()
    }
    // The adapter gets the selection list, and every method here that changes that list then calls
    // notifyDataSetChanged on this adapter.
    private val tagsAdapter: TagsAdapter by lazy { TagsAdapter(tagsSelectPosList) }

    private val fansAdapter: FansAdapter by lazy { FansAdapter(fanSelectPosList) }
    private val fanSelectPosList: ArrayList<FansItemModel> by lazy { arrayListOf() }

    private val instrumentsSelectPosList: ArrayList<Produce> by lazy {
        arrayListOf()
    }
    private val instrumentsAdapter: InstrumentsAdapter by lazy { InstrumentsAdapter(instrumentsSelectPosList) }


    private var viewModel: PublishViewModel? = null

    private var navController: NavController? = null

    // Set only by addTopic, from the added tag's own flag. While it is true, toTagActivity returns
    // at once, so the tag picker cannot be opened.
    private var isCanNotChange = false


    // Key used by initUI to pick one list out of each map held by the view model's LiveData.
    private var type: Int = 3


    // Inflating with attachToRoot true makes the synthetic view properties such as
    // recyclerInstrument usable from here on.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_publish_list, this, true)

        recyclerInstrument.setHasFixedSize(true)
        recyclerInstrument.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerInstrument.adapter = instrumentsAdapter

        recyclerTags.setHasFixedSize(true)
        recyclerTags.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerTags.adapter = tagsAdapter

        recyclerMans.setHasFixedSize(true)
        recyclerMans.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerMans.adapter = fansAdapter
    }


    // Only one of these is set by each setData call. The launch methods use activity if it is set
    // and fall back to fragment otherwise.
    private var fragment: BaseFragment? = null
    private var activity: BaseActivity? = null

    // Sends the current selection under "user" so the picker can show it as already chosen.
    // Starting from the fragment sends the result to the fragment's onActivityResult, not to the
    // activity's.
    private fun toFansActivity() {
        if (activity == null) {
            val intent = Intent(fragment?.requireContext(), PublishFansActivity::class.java)
            intent.putParcelableArrayListExtra("user", fanSelectPosList)
            fragment?.startActivityForResult(intent, Constants.REQUEST_CODE_OTHER_LIST)
        } else {
            activity!!.run {
                val intent = Intent(this, PublishFansActivity::class.java)
                intent.putParcelableArrayListExtra("user", fanSelectPosList)
                startActivityForResult(intent, Constants.REQUEST_CODE_OTHER_LIST)
            }
        }

    }

    // Works the same way as toFansActivity, but passes the instrument selection under
    // "instrument". It uses the same request code, so the host can only tell the results apart by
    // their result code.
    private fun toInstrumentActivity() {
        if (activity == null) {
            val intent = Intent(fragment?.requireContext(), PublishInstrumentActivity::class.java)
            intent.putParcelableArrayListExtra("instrument", instrumentsSelectPosList)
            fragment?.startActivityForResult(intent, Constants.REQUEST_CODE_OTHER_LIST)
        } else {
            activity!!.run {
                val intent = Intent(this, PublishInstrumentActivity::class.java)
                intent.putParcelableArrayListExtra("instrument", instrumentsSelectPosList)
                startActivityForResult(intent, Constants.REQUEST_CODE_OTHER_LIST)
            }
        }

    }

    // Unlike the other two launchers, this one does nothing when isCanNotChange is true.
    private fun toTagActivity() {

        if (isCanNotChange) {
            return
        }
        if (activity == null) {
            val intent = Intent(fragment?.requireContext(), PublishTagActivity::class.java)
            intent.putParcelableArrayListExtra("tags", tagsSelectPosList)
            fragment?.startActivityForResult(intent, Constants.REQUEST_CODE_OTHER_LIST)
        } else {
            activity!!.run {
                val intent = Intent(this, PublishTagActivity::class.java)
                intent.putParcelableArrayListExtra("tags", tagsSelectPosList)
                startActivityForResult(intent, Constants.REQUEST_CODE_OTHER_LIST)
            }
        }

    }


    // initUI runs here too, but it returns early until setData has supplied a view model.
    override fun onFinishInflate() {
        super.onFinishInflate()
        initUI()



        tvInstrument.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                toInstrumentActivity()
            }
        })

        nextInstrument.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                toInstrumentActivity()
            }
        })


        // Tapping any item reopens the picker instead of acting on that one item.
        instrumentsAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                toInstrumentActivity()

            }
        })

        tvNotify.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                toFansActivity()
            }
        })

        nextUser.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                toFansActivity()
            }
        })

        fansAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                toFansActivity()

            }
        })

        tvTag.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                toTagActivity()
            }
        })
        nextTags.setOnClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                toTagActivity()
            }
        })


        tagsAdapter.setOnItemClickListener(object : OnNoDoubleItemClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                toTagActivity()
            }
        })
    }


    // Picks the list to update by the result code. Any other code is ignored. If data is null or
    // has no list, the matching init method gets null, which clears that selection. For example,
    // RESULT_CODE_TAGS with two tags under "tag_list" replaces the tag list with those two tags.
    fun onPublishListResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Constants.RESULT_CODE_INSTURMENTS -> initInstrumentList(data?.getParcelableArrayListExtra<Produce>("instrument_list"))

            Constants.RESULT_CODE_TAGS -> initTagList(data?.getParcelableArrayListExtra<Tags>("tag_list"))


            Constants.RESULT_CODE_FANS -> initFansList(data?.getParcelableArrayListExtra<FansItemModel>("user_list"))
        }
    }

    // Returns the same list this view edits, not a copy, so it reflects any later selections.
    fun getFans(): ArrayList<FansItemModel> {
        return fanSelectPosList
    }


    fun getInstruments(): ArrayList<Produce> {
        return instrumentsSelectPosList
    }

    fun getTags(): ArrayList<Tags> {
        return tagsSelectPosList
    }


    // Duplicates are found by id. A new tag is put at the front: with [A(id 5)], adding B(id 7)
    // gives [B, A]. Adding A again changes nothing, including isCanNotChange.
    fun addTopic(tag: Tags) {
        if (tagsSelectPosList.none { it.id == tag.id }) {
            tagsSelectPosList.add(0, tag)
            tagsAdapter.notifyDataSetChanged()
            // A null flag counts as false.
            isCanNotChange = tag.isCanNotChange ?: false
            tvTag.setTextColor(getAppColor(R.color.cE7CC84))
        }

    }


    // Stores the host and view model, then fills the lists from the view model.
    fun setData(fragment: BaseFragment, viewModel: PublishViewModel?) {
        this.fragment = fragment
        this.viewModel = viewModel
        initUI()
    }

    fun setData(activity: BaseActivity, viewModel: PublishViewModel?) {
        this.activity = activity
        this.viewModel = viewModel
        initUI()
    }


    // An empty or null list clears the selection and sets the label to cf1f1f1. A non-empty list
    // replaces the whole selection and sets the label to cE7CC84.
    fun initInstrumentList(selectedPosList: List<Produce>?) {
        if (selectedPosList.isNullOrEmpty()) {
            tvInstrument.setTextColor(getAppColor(R.color.cf1f1f1))
            instrumentsSelectPosList.clear()
            instrumentsAdapter.notifyDataSetChanged()
        } else {
            instrumentsSelectPosList.clear()
            instrumentsSelectPosList.addAll(selectedPosList)
            instrumentsAdapter.notifyDataSetChanged()
            tvInstrument.setTextColor(getAppColor(R.color.cE7CC84))
        }
    }

    // Replaces the fans selection the same way initInstrumentList replaces instruments.
    fun initFansList(fansList: List<FansItemModel>?) {
        if (fansList.isNullOrEmpty()) {
            tvNotify.setTextColor(getAppColor(R.color.cf1f1f1))
            fanSelectPosList.clear()
            fansAdapter.notifyDataSetChanged()
        } else {
            fanSelectPosList.clear()
            fanSelectPosList.addAll(fansList)
            fansAdapter.notifyDataSetChanged()
            tvNotify.setTextColor(getAppColor(R.color.cE7CC84))

        }
    }

    // Replaces the tags selection the same way initInstrumentList replaces instruments.
    fun initTagList(tagList: List<Tags>?) {
        if (tagList.isNullOrEmpty()) {
            tvTag.setTextColor(getAppColor(R.color.cf1f1f1))
            tagsSelectPosList.clear()
            tagsAdapter.notifyDataSetChanged()
        } else {
            tagsSelectPosList.clear()
            tagsSelectPosList.addAll(tagList)
            tagsAdapter.notifyDataSetChanged()
            tvTag.setTextColor(getAppColor(R.color.cE7CC84))
        }
    }

    // Both early returns leave everything unchanged. The tvTag check covers a call made before the
    // layout is inflated.
    fun initUI() {
        if (viewModel == null) return
        if (tvTag == null) return

        // If the LiveData has no value, or the entry for type is empty, only the label colour is
        // reset. Unlike initTagList, the current selection is not cleared, so earlier items stay
        // in place.
        if (viewModel!!.tagsLiveData.value != null) {
            val tagsLiveData =
                viewModel!!.tagsLiveData.value
            val list = tagsLiveData?.get(type)
            if (list.isNullOrEmpty()) {
                tvTag.setTextColor(getAppColor(R.color.cf1f1f1))
            } else {
                tagsSelectPosList.clear()
                tagsSelectPosList.addAll(list)
                tagsAdapter.notifyDataSetChanged()
                tvTag.setTextColor(getAppColor(R.color.cE7CC84))
            }
        } else {
            tvTag.setTextColor(getAppColor(R.color.cf1f1f1))
        }

        // Follows the same rule as the tags block above, but for instrumentLiveData.
        if (viewModel!!.instrumentLiveData.value != null) {
            val instrumentLiveData =
                viewModel!!.instrumentLiveData.value
            val list = instrumentLiveData?.get(type)
            if (list.isNullOrEmpty()) {
                tvInstrument.setTextColor(getAppColor(R.color.cf1f1f1))
            } else {
                instrumentsSelectPosList.clear()
                instrumentsSelectPosList.addAll(list)
                instrumentsAdapter.notifyDataSetChanged()
                tvInstrument.setTextColor(getAppColor(R.color.cE7CC84))
            }
        } else {
            tvInstrument.setTextColor(getAppColor(R.color.cf1f1f1))
        }

        // Follows the same rule as the tags block above, but for fansLiveData.
        if (viewModel!!.fansLiveData.value != null) {
            val fansLiveData =
                viewModel!!.fansLiveData.value
            val list = fansLiveData?.get(type)
            if (list.isNullOrEmpty()) {
                tvNotify.setTextColor(getAppColor(R.color.cf1f1f1))
            } else {
                fanSelectPosList.clear()
                fanSelectPosList.addAll(list)
                fansAdapter.notifyDataSetChanged()
                tvNotify.setTextColor(getAppColor(R.color.cE7CC84))
            }
        } else {
            tvNotify.setTextColor(getAppColor(R.color.cf1f1f1))
        }
    }

}
