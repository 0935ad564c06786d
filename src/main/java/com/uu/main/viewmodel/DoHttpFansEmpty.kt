/*
 * Returns a lambda that, only once invoked, reports failure with a NullPointerException.
 */
package com.uu.main.viewmodel

import com.uu.common.bean.main.FansModel
import com.uu.common.retrofit.RetrofitCallback

internal fun doHttpFansEmpty(callback: RetrofitCallback<FansModel>) = { callback.onFailed(NullPointerException()) }
