/*
 * Runs the add-to-black call on the fragment again for the stored user id.
 */
package com.uu.main.fragment

class AddToBlackRetryAction (private val fragment: BandDetailFragment, private val userId: Long) :() -> Unit{
    override fun invoke() {
        fragment.onAddToBlack(userId)
    }
}
