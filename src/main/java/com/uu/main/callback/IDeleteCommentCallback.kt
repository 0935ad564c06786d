/*
 * Reports a comment delete request. The DeleteData argument is nullable, so implementers must
 * check it before use.
 */
package com.uu.main.callback

import com.uu.main.bean.DeleteData

interface IDeleteCommentCallback {
    fun onDeleteComment(data: DeleteData?)
}
