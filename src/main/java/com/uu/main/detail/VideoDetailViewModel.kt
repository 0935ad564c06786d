/*
 * Declares an empty view model that only inherits DetailBaseModel's behaviour.
 */
package com.uu.main.detail

class VideoDetailViewModel : DetailBaseModel() {



}
