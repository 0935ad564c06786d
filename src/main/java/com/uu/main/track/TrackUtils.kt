/*
 * Reports user behavior on content items to the Umeng AIRec recommendation SDK through
 * RecAgent.onRecEvent. An instance measures how long an item stays on screen, in one of two ways:
 * a single running timer that carries a partial stay across a pause, or a per-item total summed
 * over several visits. Either way, a "stay" event is sent only once 5000 ms is reached. The
 * companion object handles one-shot behaviors such as like, share and comment, keeping a list of
 * reported ids per behavior so each id is sent once until reset(). All reporting goes through
 * excRecEvent, which drops non-positive ids.
 */
package com.uu.main.track

import android.util.ArrayMap
import com.umeng.airec.RecAgent
import com.umeng.airec.RecAgent.BHV_EVT_TYPE
import com.uu.common.base.BaseApplication
import com.uu.common.extension.logD
import com.uu.main.utils.WorkUtils

/**
 * 友盟埋点工具类
 */
class TrackUtils {

    /**
     * Start timestamp in ms of the single-item stay. Zero means timing never started, and
     * endRecStay then returns without doing anything.
     */
    private var stayStartTime = 0L
    /**
     * Minimum stay in ms that both stay paths require before they report.
     */
    private val stayMs = 5000
    /**
     * Set after the first single-item report so endRecStay reports at most once per instance.
     * Nothing here clears it.
     */
    private var isRecStay = false

    // 未达到停留时间时已经展示的时长
    private var stayDisplayTime = 0L



    /**
     * Reports the time since stayStartTime once it reaches stayMs. A shorter stay is kept in
     * stayDisplayTime so startRecStay(true) can continue from it. For example, 3000 ms shown, a
     * pause, a resume, then 2000 ms more gives a stay of 5000 and one report.
     */
    fun endRecStay(trackId : String?,trackInfo:String?,itemId: Long) {
        if (stayStartTime <= 0 || isRecStay) return

        val stay = System.currentTimeMillis() - stayStartTime

        logD("endRecStay...开始上报")

        //停留时间不足
        if (stay < stayMs) {
            logD("endRecStay...stay -> $stay, 停留时间不够")

            stayDisplayTime = stay
            return
        }


        // Returns before isRecStay is set, so a later call can still try to report.
        if (itemId <= 0) return

        logD("endRecStay...上报 -> $stay")


        isRecStay = true


        excRecEvent(
            trackId,trackInfo,
            itemId,
            BHV_EVT_TYPE.stay,
            "$stay",
            bizType = "103",
            sceneType = "sp01"
        )

    }

    /**
     * Ids whose list stay was already reported. They are never removed here.
     */
    private val upIds by lazy {   ArrayList<Long>() }

    /**
     * Adds the time since the last startRecStayList to this item's total and reports the total
     * once it reaches stayMs. For example, 2000 ms on a first visit plus 3500 ms after a resume
     * gives a total of 5500, reported as "5500".
     */
    fun endRecStayList(trackId : String?,trackInfo:String?,itemId: Long) {

       val isContains = upIds.contains(itemId)
        if (isContains) {
            // For an item already reported, the timer and its total are zeroed instead of
            // accumulated.
            stayStartTimeList = 0
            totalTimeMap[itemId] = 0
            logD("endRecStay...itemId=$itemId,已经上报过了，不再上报")
            return
        }


        val thisTime = System.currentTimeMillis() - stayStartTimeList

        totalTimeMap[itemId] = (totalTimeMap[itemId] ?: 0L) + thisTime

        logD("endRecStay...开始上报 stay = $thisTime")
        logD("endRecStay...开始上报 totalTimeMap[itemId] = ${totalTimeMap[itemId]}")

        val total = totalTimeMap[itemId] ?: 0L


        //停留时间不足
        if (total < stayMs) {
            logD("endRecStay...total-> $total, 停留时间不够")

            return
        }


        // The id is recorded before the id check, so a non-positive id is also treated as done.
        upIds.add(itemId)

        if (itemId <= 0)  return

        logD("endRecStay...上报 total-> $total")

        excRecEvent(
            trackId, trackInfo, itemId,
            BHV_EVT_TYPE.stay,
            "$total",
            "103",
            "sp01"
        )

    }

    /**
     * With isResume, moves the start back by any saved partial stay so the earlier time counts. If
     * nothing was saved, the start is left as is. Without isResume, timing restarts from now.
     */
    fun startRecStay(isResume: Boolean = false) {

        if (isResume) {
            if (stayDisplayTime > 0) {
                logD("startRecStay...之前没有到达停留时间, 已经展示 -> $stayDisplayTime")

                // For example, with 3000 ms saved, the start becomes now minus 3000, so the 5000
                // ms threshold needs only 2000 ms more.
                stayStartTime = System.currentTimeMillis() - stayDisplayTime
                stayDisplayTime = 0L
            }
        } else {
            logD("startRecStay...开始记录停留时间")

            stayStartTime = System.currentTimeMillis()
        }

    }
    //多个RecItem只有那个对应的是到达停留时间，其他的resume都要找到已经展示的值用去更新最终上报的值，而不是重新计时
    private val totalTimeMap by lazy {ArrayMap<Long, Long>() }
    private var stayStartTimeList = 0L
    /**
     * Both branches restart the list timer from now. Only a first entry (isResume false) also
     * resets the item's stored total to zero.
     */
    fun startRecStayList(isResume: Boolean = false,workId:Long) {


        if (isResume ) {

            logD("startRecStay...isResume,重新开始计时 之前已经展示 -> ${totalTimeMap[workId]}")

            stayStartTimeList = System.currentTimeMillis()

        } else {//第一次进入，记录初始值为0


            logD("startRecStay...第一条数据，开始记录停留时间")

            stayStartTimeList = System.currentTimeMillis()
            totalTimeMap[workId] = 0
        }

    }

    /**
     * The companion's id lists are shared by every TrackUtils instance, so the dedupe covers the
     * whole process.
     */
    companion object {

        private val collects by lazy {  ArrayList<Long>() }
        private val likes by lazy {  ArrayList<Long>() }
        private val unlikes by lazy {   ArrayList<Long>() }
        private val comments by lazy {   ArrayList<Long>() }
        private val shares by lazy {   ArrayList<Long>() }
        private val subscribes by lazy { ArrayList<Long>() }

        /**
         * Each of the six behavior methods skips a null id and any id already in its own list.
         * Otherwise it records the id and sends value "1" with that method's bizType and sceneType
         * defaults.
         */
        fun comment(trackId : String?,trackInfo:String?,itemId: Long?, bizType: String = "104",sceneType:String = "sp01") {
            if (itemId == null) return
            if (comments.contains(itemId)) return
            comments.add(itemId)
            excRecEvent(trackId,trackInfo,itemId, BHV_EVT_TYPE.comment, "1", bizType,sceneType)
        }

        fun share(trackId : String?,trackInfo:String?,itemId: Long?, bizType: String = "108",sceneType:String = "sp01") {
            if (itemId == null) return
            if (shares.contains(itemId)) return
            shares.add(itemId)
            excRecEvent(trackId,trackInfo,itemId, BHV_EVT_TYPE.share, "1", bizType,sceneType)
        }

        fun like(trackId : String?,trackInfo:String? ,itemId: Long?, bizType: String = "103",sceneType:String = "sp01") {
            if (itemId == null) return
            if (likes.contains(itemId)) return
            likes.add(itemId)

            excRecEvent(trackId,trackInfo,itemId, BHV_EVT_TYPE.like, "1", bizType, sceneType)
        }

        fun unlike(trackId : String?,trackInfo:String?,itemId: Long?, bizType: String = "103",sceneType:String = "sp01") {
            if (itemId == null) return
            if (unlikes.contains(itemId)) return
            unlikes.add(itemId)

            excRecEvent(trackId, trackInfo,itemId, BHV_EVT_TYPE.unlike, "1", bizType,sceneType)
        }

        fun subscribe(trackId : String?,trackInfo:String?,itemId: Long?, bizType: String = "103",sceneType:String = "sp01") {
            if (itemId == null) return
            if (subscribes.contains(itemId)) return
            subscribes.add(itemId)

            excRecEvent(trackId,trackInfo,itemId, BHV_EVT_TYPE.subscribe, "1", bizType,sceneType)
        }

        fun collect(trackId : String?,trackInfo:String?,itemId: Long?, bizType: String = "103",sceneType:String = "sp01") {
            if (itemId == null) return
            if (collects.contains(itemId)) return
            collects.add(itemId)

            excRecEvent(trackId,trackInfo,itemId, BHV_EVT_TYPE.collect, "1", bizType,sceneType)
        }

        /**
         * Empties the behavior lists so the same ids can be reported again. Stay state held by
         * instances is left unchanged.
         */
        fun reset() {
            collects.clear()
            likes.clear()
            unlikes.clear()
            comments.clear()
            shares.clear()
            subscribes.clear()
        }


        /**
         * 104为评论类型，108为分享类型，103为默认类型
         *          bhvtype : comment  sceneType:sp01 bizType:104  value:1
         *          bhvtype : share  sceneType:sp01 bizType:108  value:1
         */
        private fun excRecEvent(trackId : String?,trackInfo:String?,
            itemId: Long,
            bhvType: BHV_EVT_TYPE,
            bhvValue: String,
            bizType: String,
            sceneType:String,
            ) {
            //AIRec行为数据上报
            if (itemId <= 0) return

         // The recommendation type is looked up per item id and passed on with the event.
         val type =   WorkUtils.fetchReCommendType(itemId)

            // A null trackId or trackInfo is replaced with a fixed fallback string. The item id is
            // sent as text.
            RecAgent.onRecEvent(
                BaseApplication.context,
                trackId ?: "Selfhold",
                trackInfo ?: "1",
                itemId.toString(),
                type,
                null,
                bhvType,
                bhvValue,
                bizType,
                sceneType
            )




        }
    }
}
