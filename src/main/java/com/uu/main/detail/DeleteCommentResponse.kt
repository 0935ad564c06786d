/*
 * Ignores the response contents and just runs onDone once completion is signalled.
 */
package com.uu.main.detail

import com.uu.common.bean.CommonResponse

internal suspend fun Any.deleteCommentResponse(
    response: CommonResponse,
    onDone: () -> Unit,
) = onDone()
