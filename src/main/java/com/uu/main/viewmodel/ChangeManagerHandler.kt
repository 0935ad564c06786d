/*
 * Hands the given model unchanged to the callback and does nothing else.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.BaseModel

internal suspend inline fun changeManagerHandler(model: BaseModel, crossinline callback: (BaseModel) -> Unit) {
    callback(model)
}
