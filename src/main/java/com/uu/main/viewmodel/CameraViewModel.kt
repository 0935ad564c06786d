/*
 * Handles the camera screen's support logic. It requests camera, audio and storage permissions in
 * one check. It copies a previous recording selection from the launching intent into a
 * ChooseChange owned by the caller. It also hides a draft by writing its changed flag back through
 * Room on the IO dispatcher.
 */
package com.uu.main.viewmodel

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.main.BaseScopeViewModel
import com.uu.common.db.RoomDatabaseUtils
import com.uu.common.utils.PermissionTools
import com.uu.main.record.bean.ChooseChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CameraViewModel : BaseScopeViewModel() {

    /**
     * 检查APP全部权限
     */
    fun checkAppPermission(activity: FragmentActivity,
                           callback: (Boolean) -> Unit) {
        // The permission result goes straight to the caller, and the boolean third argument is
        // passed to PermissionTools unchanged.
        PermissionTools.checkPermission(activity, {
            callback(it)
        }, true, arrayOf(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ))
    }

    /**
     * 加载前录制的数据
     */
    fun initCamera(intent: Intent, chooseChange: ChooseChange) {
        // Without a "choose_change" extra nothing is copied, so chooseChange keeps its earlier
        // values.
        val change: ChooseChange = intent.getParcelableExtra("choose_change") ?: return
        chooseChange.fId = change.fId
        chooseChange.cameraPos = change.cameraPos
        val paths = change.paths
        // fId and cameraPos are copied before this check, so an empty or null path list still
        // updates them.
        if (paths.isNullOrEmpty()) return
        chooseChange.paths = paths
        // A cameraPos of -1 becomes the index of the last entry whose path is the literal "NULL",
        // so paths [a, NULL, NULL] give 2; with no such entry it stays -1.
        if (change.cameraPos == -1) {
            paths.forEachIndexed { index, video ->
                if (video.path == "NULL") chooseChange.cameraPos = index
            }
        }
    }

    fun resetDraftBoxShowStatus(draftBox: DraftBox?) {
        // A null draft is ignored, and isShow is set on the same object before it is handed to
        // update.
        draftBox?.apply {
            isShow = 0
            // The database write runs on the IO dispatcher inside viewModelScope, which is
            // cancelled when the view model is cleared.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    RoomDatabaseUtils.getInstance().draftBoxDao().update(this@apply)
                }
            }
        }
    }
}
