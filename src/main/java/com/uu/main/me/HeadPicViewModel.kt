/*
 * Adds nothing to BaseHeadPicViewModel, giving the fragment a concrete type to request.
 */
package com.uu.main.me

class HeadPicViewModel :BaseHeadPicViewModel() {

}
