/*
 * Reports recommendation-tracking events for a RecyclerView's items. Each scroll event works out
 * the adapter range of items that are mostly on screen and pushes it into a subject. The subject
 * drops repeats and waits 3000 ms of quiet before onCallback picks out the positions not yet
 * reported and hands them to success. click and expose send single events straight to RecAgent,
 * and click skips item ids it has already sent. Call release when finished so that no queued state
 * reaches onCallback afterwards and the scroll listener is removed.
 */
package com.uu.main.track

import android.annotation.SuppressLint
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.umeng.airec.RecAgent
import com.uu.common.Constants
import com.uu.common.base.BaseApplication
import com.uu.common.extension.logD
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

/**
 * 推荐数据埋点上报
 */
@SuppressLint("CheckResult")
class TrackListUtils(
    private val recyclerView: RecyclerView?,
    private val success: (ids: List<Int>) -> Unit,
    private val onScroll: (Int) -> Unit = {}
) : RecyclerView.OnScrollListener() {

    // 可视范围控制时间
    private val thresholdMs = 3000
    // 上方可视比例
    private val topRatio = 0.5f
    // 下方可视比例
    private val bottomRatio = 0.5f
    // 已曝光的位置,避免重复上报
    private val exposureMap = ArrayMap<Int, Boolean>()
    // 点击数据
    private val clickList: ArrayList<Long> by lazy { ArrayList() }

    // Created in init and subscribed there; release disposes the subscription.
    private var publishSubject: Subject<VisibleState?>? = null
    private var subscription: Disposable? = null

    init {
        publishSubject = PublishSubject.create()
        // distinctUntilChanged uses VisibleState.equals, so repeated scrolls over the same range
        // are dropped. throttleWithTimeout then emits only the latest state once 3000 ms pass with
        // no new state, so fast scrolling reports only where the list comes to rest.
        subscription = publishSubject!!
            // 过滤掉重复的列表状态
            .distinctUntilChanged()
            // 出错时不做处理
            .doOnError {  }
            // 结束3秒后执行(控制上报频次)
            .throttleWithTimeout(thresholdMs.toLong(), TimeUnit.MILLISECONDS)
            .subscribe {
                onCallback(it)
            }
        // With a null recyclerView no scroll events arrive, so only click and expose do anything.
        recyclerView?.addOnScrollListener(this)
    }

    // Joins the per-span results into one range: the smallest start and the largest end. For
    // example, starts [3,2] and ends [7,9] give [2,9]. Index 0 is read without a check, so both
    // arrays need at least one entry.
    private fun findRange(startPositions: IntArray, endPositions: IntArray): IntArray {
        var startPosition = startPositions[0]
        var endPosition = endPositions[0]
        for (i in 1 until startPositions.size) {
            if (startPosition > startPositions[i]) {
                startPosition = startPositions[i]
            }
        }
        for (i in 1 until endPositions.size) {
            if (endPosition < endPositions[i]) {
                endPosition = endPositions[i]
            }
        }
        return intArrayOf(startPosition, endPosition)
    }

    private fun findRangeGrid(gridLayoutManager: GridLayoutManager): IntArray {
        return intArrayOf(gridLayoutManager.findFirstVisibleItemPosition(), gridLayoutManager.findLastVisibleItemPosition())
    }

    private fun findRangeLinear(linearLayoutManager: LinearLayoutManager): IntArray {
        return intArrayOf(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition())
    }

    private fun findRangeStaggeredGrid(layoutManager: StaggeredGridLayoutManager): IntArray {
        // The find…Positions calls fill one entry per span, so the arrays are sized by spanCount.
        val startPositions = IntArray(layoutManager.spanCount)
        val endPositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(startPositions)
        layoutManager.findLastVisibleItemPositions(endPositions)
        return findRange(startPositions, endPositions)
    }

    /**
     * 消息上报回调,这里负责结合业务进行进一步的筛选
     */
    private fun onCallback(visibleState: VisibleState?) {
        if (visibleState == null) return
        try {
            val exposureList = mutableListOf<Int>()
            // Stays -2 when there is no adapter, which makes the empty-list check below return.
            var size = -2
            recyclerView?.adapter?.let {
                size = it.itemCount
            }
            // 列表为空时不上报
            if (0 >= size) return
            // Positions already in exposureMap or at or past itemCount are skipped. For example, a
            // state of 2..5 with 2 and 3 already reported gives success([4,5]). If first > last,
            // the loop does not run and success gets an empty list.
            for (index in visibleState.firstCompletelyVisible..visibleState.lastCompletelyVisible) {
                // 该位置未上报,且该位置存在于列表中
                if (!exposureMap.containsKey(index) && size > index) {
                    exposureList.add(index)
                    // Marked for the lifetime of this object, so a position is never handed to
                    // success twice.
                    exposureMap[index] = true
                }
            }
            success(exposureList)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 推送用于统计的列表状态
     */
    private fun postViewEvent(visibleState: VisibleState?) {
        // 空不上抛
        if (visibleState == null) return
        // The subject's chain decides whether and when this state reaches onCallback.
        publishSubject?.onNext(visibleState)
    }


    /**
     * 上报点击数据, [sceneType] 默认 tj01
     * */
    fun click(
        trackId: String?,
        trackInfo: String?,
        itemId: Long,
        type: Int,
        bizType: String,
        sceneType: String = "tj01"
    ) {
        // Non-positive ids are ignored. clickList blocks a repeat click report for the same id for
        // as long as this object lives.
        if (itemId <= 0L) return
        if (clickList.contains(itemId)) {
            logD("已经上报点击,不再重复上报!")
            return
        }

        // Any type outside the three constants is sent as the text "null".
        var itemType = "null"
        when (type) {
            Constants.CONTENT_TYPE_IMAGE -> itemType = "image"
            Constants.CONTENT_TYPE_MUSIC -> itemType = "audio"
            Constants.CONTENT_TYPE_VIDEO -> itemType = "shortvideo"
        }

        // A null trackId is sent as "Selfhold" and a null trackInfo as "1".
        RecAgent.onRecEvent(
            BaseApplication.context,
            trackId ?: "Selfhold",
            trackInfo ?: "1",
            itemId.toString(),
            itemType,
            null,
            RecAgent.BHV_EVT_TYPE.click,
            "1",
            bizType,
            sceneType
        )
        // The id is recorded only after the event has been sent.
        clickList.add(itemId)
    }

    /**
     * 上报曝光数据, [sceneType] 默认 tj01
     * */
    fun expose(
        trackId: String?,
        trackInfo: String?,
        itemId: Long,
        type: Int,
        sceneType: String = "tj01"
    ) {
        // Unlike click, expose has no duplicate check, and bizType is always "101".
        if (itemId <= 0L) return
        var itemType = "null"
        when (type) {
            Constants.CONTENT_TYPE_IMAGE -> itemType = "image"
            Constants.CONTENT_TYPE_MUSIC -> itemType = "audio"
            Constants.CONTENT_TYPE_VIDEO -> itemType = "shortvideo"
        }
        RecAgent.onRecEvent(
            BaseApplication.context,
            trackId ?: "Selfhold",
            trackInfo ?: "1",
            itemId.toString(),
            itemType,
            null,
            RecAgent.BHV_EVT_TYPE.expose,
            null,
            "101",
            sceneType
        )
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // onScroll gets dy before any range work, so it runs even when the range step fails or
        // returns early.
        onScroll(dy)
        try {
            // A layout manager of none of the three checked types leaves this at [0,0].
            var range = IntArray(2)
            when (val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager) {
                is LinearLayoutManager -> {
                    range = findRangeLinear(layoutManager)
                }
                is GridLayoutManager -> {
                    range = findRangeGrid(layoutManager)
                }
                is StaggeredGridLayoutManager -> {
                    range = findRangeStaggeredGrid(layoutManager)
                }
            }
            // -1 is what the find methods return when there is no visible item.
            if (range.size < 2 || (range[0] == -1 && range[1] <= -1)) return
            val startPosition = range[0]
            val endPosition = range[1]
            if (startPosition == -1 || endPosition == -1) return

            // The !! throws if no holder is bound at that position. The catch below swallows it,
            // so no state is posted for that scroll.
            val startVisibleView = recyclerView.findViewHolderForAdapterPosition(startPosition)!!
            val startItemTop = startVisibleView.itemView.top
            // This is the fraction of the first item hidden above the list's top. For example, top
            // -60 with height 100 gives 0.6, which is more than topRatio, so the start moves to
            // the next item.
            val startVisibleRatio = (0 - startItemTop).toFloat() / startVisibleView.itemView.height
            val startPositionFixed = if (startVisibleRatio.coerceAtMost(1.0f) > topRatio) {
                startPosition + 1
            } else {
                startPosition
            }

            val endVisibleView = recyclerView.findViewHolderForAdapterPosition(endPosition)!!
            val endItemBottom = endVisibleView.itemView.bottom
            // This is the fraction of the last item hidden below the list's bottom. For example,
            // bottom 1100 in a 1000-high list with item height 100 gives 1.0, which is more than
            // bottomRatio, so the end moves back one.
            val endVisibleRatio = (endItemBottom - recyclerView.height).toFloat() / endVisibleView.itemView.height
            val endPositionFixed = if (endVisibleRatio.coerceAtMost(1.0f) > bottomRatio) {
                endPosition - 1
            } else {
                endPosition
            }

            // When one tall item is mostly hidden at both ends, first can be greater than last.
            // onCallback then reports nothing new.
            postViewEvent(VisibleState(startPositionFixed, endPositionFixed))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Should be called when the list's owner is done. Otherwise a throttled state can still reach
    // onCallback and success.
    fun release() {
        // 释放rx操作
        subscription?.dispose()
        // 删除滚动监听
        recyclerView?.removeOnScrollListener(this)
    }

    // Holds the adjusted first and last positions. Value equality lets distinctUntilChanged drop
    // ranges that have not changed.
    class VisibleState(val firstCompletelyVisible: Int,  val lastCompletelyVisible: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || VisibleState::class.java != other.javaClass) return false
            val that = other as VisibleState
            return firstCompletelyVisible == that.firstCompletelyVisible &&
                    lastCompletelyVisible == that.lastCompletelyVisible
        }

        override fun hashCode(): Int {
            // For example, (2,5) hashes to 2*31+5 = 67.
            return firstCompletelyVisible * 31 + lastCompletelyVisible
        }

        override fun toString(): String {
            return "VisibleState{" +
                    "first=" + firstCompletelyVisible +
                    ", last=" + lastCompletelyVisible + '}'
        }
    }
}
