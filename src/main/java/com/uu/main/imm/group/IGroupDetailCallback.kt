/*
 * Reports a loaded GroupDetailBean through onSuccess, or a failure through onError with no
 * details.
 */
package com.uu.main.imm.group

interface IGroupDetailCallback {
    fun onSuccess(bean : GroupDetailBean)
    fun onError()
}
