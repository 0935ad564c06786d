/*
 * Exposes createUploadId as a thin wrapper that hands all thirteen publish arguments to
 * createUpdateRequest and returns its Long result unchanged.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.main.CosResModel
import com.uu.common.bean.main.FansItemModel
import com.uu.common.bean.main.Produce
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.Video

import java.util.ArrayList

internal fun PublishViewModel.createUploadId(
    user: LoginModel,
    type: Int,
    title: String,
    tags: ArrayList<Tags>,
    atUsers: java.util.ArrayList<FansItemModel>,
    produce: ArrayList<Produce>,
    sourceModel: CosResModel,
    bid: Long?,
    bandName: String,
    bandHeader: String,
    merge: Int,
    fid: String,
    paths: ArrayList<Video>
): Long {
    // Arguments are passed by position in their declared order, so any change to
    // createUpdateRequest's parameter list must be mirrored here.
    return createUpdateRequest(
        user,
        type,
        title,
        tags,
        atUsers,
        produce,
        sourceModel,
        bid,
        bandName,
        bandHeader,
        merge,
        fid,
        paths
    )
}
