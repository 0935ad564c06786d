/*
 * Callbacks a parent fragment implements to receive photo source and sex choices.
 */
package com.uu.main.setting

interface HeadSelectCallback {
    fun onTakePhotoClick()
    fun onAlbumClick()
    fun onSexSelect(sex: Int)
}
