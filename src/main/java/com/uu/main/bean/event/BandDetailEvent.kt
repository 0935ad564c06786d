/*
 * Carries one band id as an event payload, and the id stays mutable after creation.
 */
package com.uu.main.bean.event

class BandDetailEvent(var bandId: Long)
