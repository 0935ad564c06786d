/*
 * Open base giving subclasses three status flags, each false until a caller sets it.
 */
package com.uu.main.bean.live

open class BaseWrap{
    var success = false
    var userNotFound = false
    var tokenError = false
}
