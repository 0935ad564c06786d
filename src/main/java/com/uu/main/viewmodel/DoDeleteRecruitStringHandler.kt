/*
 * Wraps a nullable-string callback as a function object and hands each argument through untouched.
 */
package com.uu.main.viewmodel

internal class DoDeleteRecruitStringHandler(
    private val callback: (String?) -> Unit
): (String?) -> Unit {
    override fun invoke(p1: String?) {
        callback(p1)
    }
}
