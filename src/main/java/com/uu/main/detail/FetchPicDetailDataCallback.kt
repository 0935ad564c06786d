/*
 * Checks a fetched work list and turns its first item into a detail item: the first source URL
 * must be non-empty, then comments are built from the like data off the main thread and stored on
 * the item before onSuccess receives it.
 */
package com.uu.main.detail

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.uu.common.bean.WorkBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class FetchPicDetailDataCallback(
    private val onError: (String?) -> Unit,
    private val model: NewVideoDetailBaseModel,
    private val onSuccess: (WorkBean) -> Unit
) : (Boolean, ArrayList<WorkBean>) -> Unit {
    /**
     * The empty flag is ignored, so only the list's real size decides whether onError(null) is
     * called.
     */
    override fun invoke(empty: Boolean, list: ArrayList<WorkBean>) {
        if (list.isEmpty()) {
            onError(null)
            return
        }
        val workBean = list[0]
        val sourceUrls = workBean.source_url_list
        if (sourceUrls.isNullOrEmpty() || TextUtils.isEmpty(sourceUrls[0])) {
            onError(null)
            return
        }
        val likeArr = workBean.like_arr
        model.viewModelScope.launch {
            val comments = withContext(Dispatchers.Default) {
                workBean.buildPicComments(likeArr)
            }
            workBean.comment = comments
            onSuccess(workBean)
        }
    }
}
