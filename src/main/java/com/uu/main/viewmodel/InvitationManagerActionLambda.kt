/*
 * Adapts a no-argument callback into a Function0 that forwards each invoke.
 */
package com.uu.main.viewmodel

internal class InvitationManagerActionLambda(private val action: () -> Unit): Function0<Unit>{


    override fun invoke() = action()

}
