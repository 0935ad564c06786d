/*
 * Wraps a nullable-String callback in a function object that forwards each call unchanged.
 */
package com.uu.main.viewmodel

class BrandViewModelSetRoles3(private val callback : (str: String?) -> Unit) :  (str: String?) -> Unit {
    override fun invoke(str: String?) {
        this.callback(str);
    }
}
