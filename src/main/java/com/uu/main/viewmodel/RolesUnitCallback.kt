/*
 * Named no-argument function wrapper that forwards each call to the wrapped lambda.
 */
package com.uu.main.viewmodel

class RolesUnitCallback (private val callback: () -> Unit):()-> Unit{
    override fun invoke() {
        callback()
    }
}
