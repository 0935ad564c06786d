/*
 * Forwards each nullable message unchanged to the wrapped callback.
 */
package com.uu.main.viewmodel

internal class BrandViewModelRemoveMember3(private val callback: (String?) -> Unit): (String?) -> Unit {
    override fun invoke(message: String?) {
        callback(message)
    }
}
