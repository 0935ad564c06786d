/*
 * Adapts a nullable-message error callback into a Function1 that forwards the message unchanged.
 */
package com.uu.main.viewmodel

internal class InvitationManagerErrorLambda(private val onError: (String?) -> Unit): Function1<String?, Unit>{


    override fun invoke(p1: String?) = onError(p1)

}
