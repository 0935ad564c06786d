/*
 * Wraps one mutable scroll flag so it can be passed around as a single object.
 */
package com.uu.main.bean

class MeScrollEvent(var scroll: Boolean)
