/*
 * Search response whose data holds a nullable list of BandSquareModel lists.
 */
package com.uu.common.bean

import java.util.ArrayList

class BandSquareSearchModel {
    var data:ArrayList<ArrayList<BandSquareModel>>? =null
}
