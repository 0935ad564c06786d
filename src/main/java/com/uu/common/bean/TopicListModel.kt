/*
 * Topic holding an id, a name and a list of works.
 */
package com.uu.common.bean

import java.util.ArrayList

//话题
class TopicListModel {
   var id : Long = 0
   var name : String ? = null
   var prolist : ArrayList<WorkBean>? = null
}
