/*
 * Carries one mutable dismiss flag, which is false unless given.
 */
package com.uu.common.bean.event

class BandChangeEvent(var dismiss: Boolean = false)
