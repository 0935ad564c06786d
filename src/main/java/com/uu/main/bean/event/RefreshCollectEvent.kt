/*
 * Empty marker class whose instances carry nothing beyond their type.
 */
package com.uu.main.bean.event

class RefreshCollectEvent
