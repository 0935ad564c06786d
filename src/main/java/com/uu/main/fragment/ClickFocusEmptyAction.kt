package com.uu.main.fragment

/** No-op action used by clickFocus */
internal object ClickFocusEmptyAction : () -> Unit {
    /**
     * Does nothing, so it can be passed where no follow-up is wanted.
     */
    override fun invoke() {
    }
}
