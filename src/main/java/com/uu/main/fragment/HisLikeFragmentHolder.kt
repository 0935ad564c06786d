package com.uu.main.fragment

/**
 * Makes the likes tab of another user's page.
 */
object HisLikeFragmentHolder {
    fun create(): NewHisLikeFragment = NewHisLikeFragment()
}
