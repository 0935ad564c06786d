/*
 * Carries one mutable isInsert flag, set through the constructor.
 */
package com.uu.main.record.bean

class PlugEvent(var isInsert: Boolean)
