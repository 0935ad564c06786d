/*
 * Holds an optional name and a selected flag, defaulting to unselected.
 */
package com.uu.main.bean

class FrameIndicatorBean(var name: String? = null, var selected: Boolean = false)
