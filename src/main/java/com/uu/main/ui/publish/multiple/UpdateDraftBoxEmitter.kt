/*
 * Emitter body that updates the given DraftBox through the Room draft-box DAO, then emits true
 * only if the subscriber has not disposed.
 */
package com.uu.main.ui.publish.multiple

import com.uu.common.bean.db.DraftBox
import com.uu.common.db.RoomDatabaseUtils
import io.reactivex.ObservableEmitter

internal class UpdateDraftBoxEmitter(
    private val box: DraftBox,
) : Function1<ObservableEmitter<Boolean>, Unit> {
    override fun invoke(emitter: ObservableEmitter<Boolean>) {
        RoomDatabaseUtils.instance.draftBoxDao().update(box)
        if (!emitter.isDisposed) {
            emitter.onNext(true)
        }
    }
}
