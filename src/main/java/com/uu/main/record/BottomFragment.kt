/*
 * Shows one category of cells in a four-column grid and keeps the selection to one grid at a time
 * across sibling instances. onViewCreated builds the list for this fragment's index with fetData,
 * wraps it in a CellAdapter and registers with the default EventBus. A tapped cell first posts a
 * BottomSelectEvent carrying this index and then forwards to click. Every other registered
 * BottomFragment receives that event in onSelectChange, clears its select flags and refreshes its
 * grid, while the sender ignores it. Registration lasts until onDestroy, so it outlives the view.
 */
package com.uu.main.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.uu.main.databinding.FragmentBottomBinding
import com.uu.main.record.adapter.CellAdapter
import com.uu.main.record.bean.BottomCellBean
import com.uu.main.record.bean.BottomSelectEvent
import com.uu.main.record.view.HomeVideoDecoration
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BottomFragment() : Fragment() {

    /**
     * The index is kept in the arguments, so a fragment the system recreates through the
     * no-argument constructor shows the same category.
     */
    constructor(index: Int, click: (Int, Int, String) -> Boolean) : this() {
        arguments = bundleOf("index" to index)
        this.click = click
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was created
     * without them.
     */
    val index: Int
        get() = requireArguments().getInt("index")

    // A recreated fragment has no click of its own and uses the one its activity's pager holds.
    private var click: (Int, Int, String) -> Boolean =
        { index, position, fId -> (requireActivity() as ChooseActivity).adapter.click(index, position, fId) }

    /**
     * Builds a fresh list on each call. Index 0 gets twelve fixed fIds whose index field stays at
     * the bean's default; 1 to 5 use addAll, and any other value falls to the else branch. For
     * example, index 2 yields 15 cells, "2_0" to "2_14", each with index 2, and index 9 yields 11
     * cells, "6_0" to "6_10", with index 6.
     */
    private fun fetData(index: Int): ArrayList<BottomCellBean> {
        val list = arrayListOf<BottomCellBean>()
        // Appends a cells numbered from 0, naming each with the prefix plus its number and tagging
        // it with c.
        fun addAll(a: Int, c: Int, name: String) {
            for (i in 0 until a) {
                list.add(BottomCellBean().apply {
                    fId = name + i
                    this.index = c
                })
            }
        }
        when (index) {
            0 -> {
                list.add(BottomCellBean().apply {
                    fId = "4_1"
                })
                list.add(BottomCellBean().apply {
                    fId = "1_0"
                })
                list.add(BottomCellBean().apply {
                    fId = "2_2"
                })
                list.add(BottomCellBean().apply {
                    fId = "3_10"
                })
                list.add(BottomCellBean().apply {
                    fId = "2_1"
                })
                list.add(BottomCellBean().apply {
                    fId = "3_3"
                })
                list.add(BottomCellBean().apply {
                    fId = "3_11"
                })
                list.add(BottomCellBean().apply {
                    fId = "2_3"
                })
                list.add(BottomCellBean().apply {
                    fId = "6_6"
                })
                list.add(BottomCellBean().apply {
                    fId = "4_12"
                })
                list.add(BottomCellBean().apply {
                    fId = "4_13"
                })
                list.add(BottomCellBean().apply {
                    fId = "6_8"
                })
            }
            1 -> addAll(4, 1, "1_")
            2 -> addAll(15, 2, "2_")
            3 -> addAll(20, 3, "3_")
            4 -> addAll(18, 4, "4_")
            5 -> addAll(9, 5, "5_")
            else -> addAll(11, 6, "6_")
        }
        return list
    }

    /**
     * Set between onCreateView and onDestroyView; binding throws outside that window.
     */
    private var _binding: FragmentBottomBinding? = null
    private val binding: FragmentBottomBinding
        get() = _binding!!

    /**
     * Readable from outside but set only in onViewCreated, so both stay null until the first view
     * is built and are replaced each time the view is rebuilt.
     */
    var dataList: ArrayList<BottomCellBean>? = null
        private set

    var mAdapter: CellAdapter? = null
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectChange(event: BottomSelectEvent) {
        if (event.index == index) {
            //自己发出的信号 不做修改
            return
        }
        // Clears every select flag on the main thread, then refreshes the grid on the main
        // thread. Errors are swallowed.
        Observable.create<Int?> {
            // Uses mAdapter rather than binding, so it does not throw while the view is destroyed;
            // before the first onViewCreated mAdapter is null and nothing changes.
            mAdapter?.dataList?.forEach { data ->
                data.select = false
            }
            it.onNext(1)
        }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mAdapter?.notifyDataSetChanged()
            },
                {

                }).isDisposed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The guard is needed because registration survives onDestroyView: when the view is
        // rebuilt this runs again while still registered, and EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addItemDecoration(HomeVideoDecoration())
        dataList = fetData(index)
        // The adapter's callback posts the event before calling click, so siblings are told of the
        // new selection first.
        mAdapter = CellAdapter(context, index, dataList!!, click = { index, position, url ->
            EventBus.getDefault().post(BottomSelectEvent(index))
            click(index, position, url)
        })
        binding.recyclerView.adapter = mAdapter
    }
}
