/*
 * Makes a suspend BaseModel handler that ignores the model and calls onDone.
 */
package com.uu.main.detail

import com.uu.common.bean.main.BaseModel

internal fun voteSuccessCallback(onDone: () -> Unit): suspend (BaseModel) -> Unit = { onDone() }
