/*
 * Runs a callback when a delete-recruit response arrives, ignoring its contents.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel

internal class DeleteRecruitHandler(
    private val callback: () -> Unit
) {
    operator fun invoke(model: BaseModel) {
        callback()
    }
}
