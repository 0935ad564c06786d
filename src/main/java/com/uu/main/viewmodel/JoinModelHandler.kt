/*
 * Forwards each join response to the supplied callback without inspecting or filtering it.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.response.JoinModel

internal class JoinModelHandler(
    private val callback: (JoinModel) -> Unit
) {
    operator fun invoke(joinModel: JoinModel) {
        callback(joinModel)
    }
}
