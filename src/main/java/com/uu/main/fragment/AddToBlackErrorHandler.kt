/*
 * When an add-to-black request fails, closes the loading dialog and shows an error dialog whose
 * retry repeats the request for the same user.
 */
package com.uu.main.fragment

class AddToBlackErrorHandler (private val fragment: BandDetailFragment, private val userId: Long) : (String?) -> Unit{
    override fun invoke(errorMsg: String?) {
        fragment.dismissLoadingDialog()
        fragment.showNetErrorDialog(errorMsg, AddToBlackRetryAction(fragment, userId))
    }

}
