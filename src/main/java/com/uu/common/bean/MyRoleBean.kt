/*
 * Plain holder of a role list, hint text and custom-entry state.
 */
package com.uu.common.bean

import java.util.ArrayList

class MyRoleBean {

    var adapterRoleList: ArrayList<BandRole>? = null

    var roleHint: String? = null

    var preCustomValue: String? = null

    var customYse = false

}
