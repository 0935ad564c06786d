/*
 * Fills the passed draft, or a new DraftBox, with the current publishing inputs and inserts it
 * through the Room DAO on Dispatchers.Default. The date field is stamped with the current time in
 * milliseconds.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.main.FansItemModel
import com.uu.common.bean.main.Produce
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.Video
import com.uu.common.db.RoomDatabaseUtils
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveDraftBoxTask(
    saveCall: () -> Unit,
    draft: DraftBox?,
    title: String?,
    type: Int,
    recordVdoPath: Video?,
    recordMuxerPath: String?,
    videoImages: ArrayList<Video>?,
    tags: ArrayList<Tags>?,
    atFans: ArrayList<FansItemModel>?,
    relevantInstruments: ArrayList<Produce>?,
    bandId: Long?, bName: String?, bHeader: String?
) {
    // A failed insert is only logged and saveCall is skipped; otherwise saveCall runs
    // afterwards, back on the caller's context.
    try {
        withContext(Dispatchers.Default) {
            val cache = draft ?: DraftBox()
            cache.title = title
            cache.type = type
            cache.date = Date().time
            cache.video = recordVdoPath
            // The stored path is the key isAllowToBackCheck uses to find the draft again. It stays
            // null when there is no video.
            cache.path = recordVdoPath?.path
            cache.cover = recordMuxerPath
            cache.imageList = videoImages
            cache.tags = tags
            cache.focusUser = atFans
            cache.instruments = relevantInstruments

            // A missing band is stored as 0.
            cache.bandId = bandId ?: 0L
            cache.bName = bName
            cache.bHeader = bHeader
            RoomDatabaseUtils.getInstance().draftBoxDao().insert(cache)
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not swallowed as a save failure by the general catch.
        throw e
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    saveCall.invoke()
}
