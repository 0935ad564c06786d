/*
 * Closes the loading dialog, then shows the refresh-token dialog with an action that does nothing.
 */
package com.uu.main.fragment

class AddToBlackRefreshTokenHandler (private val fragment: BandDetailFragment)  :() -> Unit {


    override fun invoke() {
        fragment.dismissLoadingDialog()
        fragment.showRefreshTokenDialog(EmptyRefreshTokenAction)

    }

}
