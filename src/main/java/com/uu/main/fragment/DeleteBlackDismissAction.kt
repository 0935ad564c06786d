package com.uu.main.fragment

/** No-op action used by deleteBlack */
internal object DeleteBlackDismissAction : () -> Unit {
    /**
     * Intentionally empty; invoking it leaves the fragment unchanged.
     */
    override fun invoke() {
    }
}
