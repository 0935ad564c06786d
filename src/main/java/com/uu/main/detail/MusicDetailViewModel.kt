/*
 * Adds nothing to DetailBaseModel; every member comes from that base class.
 */
package com.uu.main.detail

class MusicDetailViewModel : DetailBaseModel() {

}
