/*
 * Callback for PaiAdapter taps, receiving the unwrapped adapter position.
 */
package com.uu.main.record.adapter

interface IOnClickNumListener {
    fun onClick(position: Int)
}
