/*
 * Ignores the model and invokes the callback once when called.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel

internal suspend fun createRecruitHandler(model: BaseModel, callback: () -> Unit) {
    callback()
}
