/*
 * Singleton callback that takes a message string and ignores it.
 */
package com.uu.common.base

object HandleLike4MyLike2 : (String?) -> Unit {
    override fun invoke(msg: String?) {
    }
}
