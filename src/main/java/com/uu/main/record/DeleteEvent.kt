/*
 * Plain event object carrying a single mutable Boolean flag named red.
 */
package com.uu.main.record

class DeleteEvent(var red: Boolean)
