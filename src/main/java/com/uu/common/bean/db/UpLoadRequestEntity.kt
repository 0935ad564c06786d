/*
 * Room table row with text fields, several string lists (pic, video, music, mergeStream), and
 * lists of notice, tag and tool models.
 */
package com.uu.common.bean.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.uu.common.bean.main.NoticeModel
import com.uu.common.bean.main.Tags
import com.uu.common.bean.main.ToolsModel
import com.uu.common.db.converter.FansModelConverters
import com.uu.common.db.converter.StringConverters
import com.uu.common.db.converter.TagsConverters
import com.uu.common.db.converter.ToolsConverters

@Entity
@TypeConverters(TagsConverters::class, StringConverters::class, ToolsConverters::class, FansModelConverters::class)
class UpLoadRequestEntity {

    /**
     * With autoGenerate, a null _id tells Room to assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var _id: Long? = null

    var bandHeadUrl: String? = null

    var bandId: String? = null

    var bandName: String? = null

    var channel: String? = null

    var mergeLayout : String? = null

    var headUrl: String? = null

    var mergeStream : List<String>? = null

    var merge : Int = 0

    var music: List<String>? = null

    var name: String? = null

    var notice: ArrayList<NoticeModel>? = null

    var pic: List<String>? = null

    var platform: String? = null

    var sign: String? = null

    var tag: ArrayList<Tags>? = null

    var tool: ArrayList<ToolsModel>? = null

    var txt: String? = null

    var type: Int? = null

    var uid: Long? = null

    var video: List<String>? = null



}
