/*
 * Ignores the received BaseModel and only runs the wrapped no-argument callback.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel

internal class BrandViewModelInviteMembers2(private val callback: () -> Unit): (BaseModel) -> Unit {
    override fun invoke(t: BaseModel) {
        callback()
    }
}
