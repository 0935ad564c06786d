/*
 * Declares another class with no fields, identified only by its type.
 */
package com.uu.main.bean.event

class MusicToolEvent
