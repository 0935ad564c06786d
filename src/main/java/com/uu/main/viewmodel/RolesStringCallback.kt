/*
 * Named function-type wrapper that passes each nullable string unchanged to the wrapped lambda.
 */
package com.uu.main.viewmodel

class RolesStringCallback (private val callback: (String?) -> Unit):(String?) -> Unit{
    override fun invoke(p1: String?) {
        callback(p1)
    }
}
