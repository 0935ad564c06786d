/*
 * An empty class with no fields or methods; its instances hold no data.
 */
package com.uu.common.bean.event

class CloseActivityEvent
