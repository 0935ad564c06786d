/*
 * Empty marker class; its type alone is the signal, since it carries no data.
 */
package com.uu.main.bean.event

class FeedbackEvent
