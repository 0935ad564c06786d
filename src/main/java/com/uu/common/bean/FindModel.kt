/*
 * Response that bundles nullable lists of activities, topics, interest users, topic tags and
 * banners.
 */
package com.uu.common.bean

import com.uu.common.bean.main.BannerItem
import com.uu.common.bean.main.BaseModel

import java.util.ArrayList

class FindModel : BaseModel() {
    /**
     * As a data class, its equality and hashCode use both id and name, and neither of them can be
     * null.
     */
    data class TopicTag(val id :Long ,val name :String)

    var activity :ArrayList<ActivityModel>? =null
    var topic_list :ArrayList<TopicListModel>? =null
    var interest_user :ArrayList<CareUserModel.CareUser>? =null
    var topic_tag: ArrayList<TopicTag>? = null
    var banner:ArrayList<BannerItem>?=null
}
