/*
 * Decides, by calling act exactly once, whether the current editing inputs match a saved draft, so
 * that false means they differ or no matching draft exists. Type 1 (images) checks against the
 * passed draft or a fresh DraftBox. Other types check against the passed draft or the last stored
 * draft for the user and video path. The cover must then equal recordMuxerPath. The title, tags,
 * mentioned fans and instruments are then compared in turn, and the first mismatch reports false.
 */
package com.uu.main.viewmodel

import android.text.TextUtils
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.main.FansItemModel
import com.uu.common.bean.main.Produce
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.Video
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.LoginUtils

fun isAllowToBackCheck(
    type: Int,
    videoImages: ArrayList<Video>?,
    title: String?,
    act: (Boolean) -> Unit,
    draft: DraftBox?,
    recordVdoPath: Video?,
    recordMuxerPath: String?,
    tags: ArrayList<Tags>?,
    atFans: ArrayList<FansItemModel>?,
    relevantInstruments: ArrayList<Produce>?
) {

    val target = if (type == 1) {
        //图片
        if (TextUtils.isEmpty(title) || (videoImages?.size ?: 0) <= 1) {
            act.invoke(true)
            return
        }
        // With no draft, a new DraftBox is the baseline, so the result depends on its default
        // title and lists.
        draft ?: DraftBox()
    } else {
        //视频
        if (recordVdoPath == null) {
            act.invoke(true)
            return
        }
        if (TextUtils.isEmpty(recordVdoPath.path)) {
            act.invoke(true)
            return
        }
        if (TextUtils.isEmpty(title)) {
            act.invoke(true)
            return
        }
        // The stored draft is found by the logged-in uid and the video path, which
        // saveDraftBoxTask stores from the video's path.
        val cache = draft ?: kotlin.run {
            val draftQuery =
                RoomDatabaseUtils.getInstance().draftBoxDao().querySync(
                    LoginUtils.uid, recordVdoPath.path
                )
            if (draftQuery.isNullOrEmpty()) {
                act.invoke(false)
                return
            }
            // If the query returns several rows, only the last one is compared.
            draftQuery.last()
        }
        if (cache.cover != recordMuxerPath) {
            act.invoke(false)
            return
        }
        cache
    }


    //判断 title
    if (target.title != title) {
        act.invoke(false)
        return
    }


    //判断 tags
    target.tags.orEmpty().apply {
        if (this.isEmpty()) {
            if (!tags.isNullOrEmpty()) {
                act.invoke(false)
                return
            }
        } else {
            if (tags.isNullOrEmpty() || size != tags.size) {
                act.invoke(false)
                return
            }
            this.forEach { tag ->
                if (tags.find { it.id == tag.id } == null) {
                    act.invoke(false)
                    return
                }
            }
        }
    }


    //判断 FansItemModel
    target.focusUser.orEmpty().apply {
        if (this.isEmpty()) {
            if (!atFans.isNullOrEmpty()) {
                act.invoke(false)
                return
            }
        } else {
            if (atFans.isNullOrEmpty() || size != atFans.size) {
                act.invoke(false)
                return
            }
            // Here the direction is reversed: each current fan's uid must be found among the
            // draft's focusUser entries.
            atFans.forEach { fans ->
                if (this.find { it.uid == fans.uid } == null) {
                    act.invoke(false)
                    return
                }
            }
        }
    }


    //判断 Instruments
    target.instruments.orEmpty().apply {
        if (this.isEmpty()) {
            if (!relevantInstruments.isNullOrEmpty()) {
                act.invoke(false)
                return
            }
        } else {
            if (relevantInstruments.isNullOrEmpty() || size != relevantInstruments.size) {
                act.invoke(false)
                return
            }
            this.forEach { produce ->
                if (relevantInstruments.find { it.id == produce.id } == null) {
                    act.invoke(false)
                    return
                }
            }
        }
    }
    // Reached only when every comparison matched.
    act.invoke(true)
}
