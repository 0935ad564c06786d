/*
 * Wraps a no-argument callback in a function object that forwards every invocation.
 */
package com.uu.main.viewmodel

class BrandViewModelSetRoles4(private val callback : () -> Unit) :  () -> Unit {
    override fun invoke() {
        this.callback();
    }
}
