/*
 * Wraps a nullable-string callback in a lambda that forwards its argument unchanged.
 */
package com.uu.main.detail

internal fun voteStringCallback(callback: (String?) -> Unit): (String?) -> Unit = { x -> callback(x) }
