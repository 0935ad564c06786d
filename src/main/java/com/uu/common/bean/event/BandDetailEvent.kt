/*
 * Carries a mutable bandId defaulting to 0L and an onNewIntent flag defaulting to false.
 */
package com.uu.common.bean.event

class BandDetailEvent(var bandId: Long = 0L, var onNewIntent: Boolean = false)
