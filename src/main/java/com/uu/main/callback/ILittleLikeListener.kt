/*
 * Reports a like on a LikeBean together with its position in the list.
 */
package com.uu.main.callback

import com.uu.common.bean.LikeBean

interface ILittleLikeListener {
    fun onLike(likeBean: LikeBean, position: Int)
}
