package com.uu.main.fragment

/** Callback used by fetchBandDetailNoLoading */
internal object FetchBandDetailNoLoadingCallback : (String?) -> Unit {
    /**
     * The message is ignored whether null or not; nothing is shown.
     */
    override fun invoke(msg: String?) {
    }
}
