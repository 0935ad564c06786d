/*
 * Mutable record of an id, name, icon, model and type; WorkBean.tool holds a list of these.
 */
package com.uu.main.bean

class MusicTool {
    var id: Long = 0
    var name: String? = null
    var icon: String? = null
    var model: String? = null
    var type = 0
}
