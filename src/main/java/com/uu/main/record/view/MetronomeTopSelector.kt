/*
 * Horizontal picker of metronome time signatures. It inflates a layout holding a RecyclerView,
 * gives a PaiAdapter nine signatures, and starts far into a very large position range so the list
 * can move either way. A tap, or a scroll that comes to rest, highlights one position, pulls it to
 * a fixed slot, stores its text in currentStr and reports the parsed pair to mListener.
 * setCurrentPai moves to the same positions from code but does not notify the listener.
 */
package com.uu.main.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.uu.main.R
import com.uu.main.record.adapter.IOnClickNumListener
import com.uu.main.record.adapter.PaiAdapter
import com.uu.main.record.utils.deviceWidth
import com.uu.main.record.utils.logD

class MetronomeTopSelector(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Only setCurrentPai reads this list, to reject unknown signatures and to turn a signature
     * into an index, so its order must match the list given to the adapter in init.
     */
    private val dataList by lazy {
        arrayListOf("1/4", "2/4", "3/4", "4/4", "3/8", "6/8", "7/8", "9/8", "12/8")
    }

    /**
     * Text of the selected signature, which fetchCurrentPai splits on "/"; null or empty reads as
     * 4/4.
     */
    private var currentStr: String? = "4/4"

    private var recyclerView: RecyclerView? = null

    private var mAdapter: PaiAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_top_selector, this, true)
        recyclerView = findViewById(R.id.recyclerView)

        val dataList = arrayListOf("1/4", "2/4", "3/4", "4/4", "3/8", "6/8", "7/8", "9/8", "12/8")
        mAdapter = PaiAdapter(context!!, dataList)
        recyclerView?.adapter = mAdapter
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Start in the middle of the looping list so it can scroll both ways
        recyclerView?.scrollToPosition(Int.MAX_VALUE / 2)
        // Int.MAX_VALUE / 2 is 1073741823 = 9 × 119304647, a whole number of passes through the
        // nine entries, so base + 3 pairs with index 3, the default "4/4".
        mAdapter?.highlightItem(Int.MAX_VALUE / 2 + 3)


        mAdapter?.mOnClickListener = object : IOnClickNumListener {
            override fun onClick(position: Int) {
                if (mAdapter != null) {
                    mAdapter?.highlightItem(position)
                }
                (recyclerView?.layoutManager as LinearLayoutManager?)?.let {
                    // Puts the tapped item three places after the scroll target, the same slot
                    // that the idle snap and setCurrentPai use.
                    it.scrollToPositionWithOffset(position - 3, 0)
                }
                currentStr = mAdapter?.fetchNumStr(position)

                mListener?.onChange(fetchCurrentPai())
            }

        }

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        var startPosition: Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        var endPosition: Int = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        logD("getScrollPosition start=$startPosition,end=$endPosition")
                        // findFirst/LastVisibleItemPosition return -1 (NO_POSITION) when nothing
                        // is laid out; clamping, then returning when start >= end, skips the snap
                        // when fewer than two items are visible.
                        if (startPosition < 0) {
                            startPosition = 0
                        }
                        if (endPosition < 0) {
                            endPosition = 0
                        }
                        if (startPosition >= endPosition) {
                            return
                        }
                        logD("getScrollPosition final== start=$startPosition,end=$endPosition")
                        // Select the item that sits under the horizontal center of the screen
                        for (position in startPosition..endPosition) {
                            val view = (recyclerView.findViewHolderForLayoutPosition(position) as PaiAdapter.AgeItemViewHolder?)?.itemView
                            if (view != null) {
                                val viewStart = view.left
                                val viewEnd = view.right
                                // An item is picked when its left and right edges, in RecyclerView
                                // coordinates, enclose half the device width; the first match wins
                                // and the method returns.
                                val mid = deviceWidth() / 2
                                if (viewStart <= mid && mid <= viewEnd) {
                                    logD("getScrollPosition =position=$position")
                                    (recyclerView.layoutManager as LinearLayoutManager).let {
                                        it.scrollToPositionWithOffset(position - 3, 0)
                                    }
                                    if (mAdapter != null) {
                                        mAdapter?.highlightItem(position)
                                    }
                                    currentStr = mAdapter?.fetchNumStr(position)

                                    mListener?.onChange(fetchCurrentPai())
                                    return
                                }
                            }
                        }

                    }
                    else -> {
                        // While the list is dragging or settling, the highlight is cleared; it
                        // comes back only when the list goes idle with an item across the middle.
                        if (mAdapter != null) {
                            mAdapter?.resetLightItem()
                        }
                    }
                }
            }
        })
    }

    /**
     * Integer division of the denominator: x/4 gives 1 and x/8 gives 2.
     */
    fun fetchCurrentMul() = fetchCurrentPai()[1] / 4
    fun fetchCurrentPai(): Array<Int> {
        if (currentStr.isNullOrEmpty()) {
            return arrayOf(4, 4)
        }
        // A string without "/" makes arr[1] throw, and a non-number makes toInt throw; the catch
        // turns both into 4/4.
        val arr = currentStr!!.split("/")
        return try {
            val num0 = arr[0].toInt()
            val num1 = arr[1].toInt()
            arrayOf(num0, num1)
        } catch (e: Exception) {
            arrayOf(4, 4)
        }

    }


    fun setCurrentPai(arr: Array<Int>?) {
        // Ignored unless the array holds exactly two numbers that form a listed signature.
        if (arr == null || arr.size != 2) {
            return
        }

        when (!dataList.contains("${arr[0]}/${arr[1]}")) {
            true -> {
                return
            }
            false -> {}
        }

        currentStr = "${arr[0]}/${arr[1]}"

        // Each branch equals index - 3. Example: "6/8" is index 5, so rollo = 2; the list scrolls
        // to base + 2 and base + 5 is highlighted, three places after the scroll target, as in the
        // tap and snap paths.
        var rollo = when (dataList.indexOf(currentStr)) {
            0 -> {
                -3
            }
            1 -> {
                -2
            }
            2 -> {
                -1
            }
            3 -> {
                0
            }
            4 -> {
                1
            }
            5 -> {
                2
            }
            6 -> {
                3
            }
            7 -> {
                4
            }

            else -> {
                5
            }
        }
        if (rollo == 0) {
            recyclerView?.scrollToPosition(Int.MAX_VALUE / 2)
            mAdapter?.highlightItem(Int.MAX_VALUE / 2 + 3)
            return
        }
        recyclerView?.scrollToPosition(Int.MAX_VALUE / 2 + rollo)
        mAdapter?.highlightItem(Int.MAX_VALUE / 2 + rollo + 3)

    }


    /**
     * Receives [numerator, denominator] from fetchCurrentPai after a tap or an idle snap.
     */
    var mListener: IChangeListener? = null
}
