package com.uu.main.record.view

interface IChangeListener {
    /**
     * The time signature picked in MetronomeTopSelector, as [beats per bar, note value].
     */
    fun onChange(fetchCurrentPai: Array<Int>)
}
