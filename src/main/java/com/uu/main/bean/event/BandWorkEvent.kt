/*
 * Declares a class with no fields, so only its type carries meaning.
 */
package com.uu.main.bean.event

class BandWorkEvent
