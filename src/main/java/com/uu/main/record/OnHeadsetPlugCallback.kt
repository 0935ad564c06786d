package com.uu.main.record

/**
 * Headset plug callback in two halves. It is itself the (Boolean) -> Unit that
 * HeadsetPlugReceiver takes: true calls headSetPlugIn, false calls headSetPlugOut.
 */
interface OnHeadsetPlugCallback : (Boolean) -> Unit {
    fun headSetPlugIn()
    fun headSetPlugOut()

    override fun invoke(plugged: Boolean) {
        if (plugged) headSetPlugIn() else headSetPlugOut()
    }
}
