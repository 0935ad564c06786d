/*
 * Room table keyed by ad_id whose advertises list is persisted through TestConverters.
 */
package com.uu.common.bean.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.uu.common.db.converter.TestConverters

@Entity
class TestEntity{

    @PrimaryKey
    var ad_id : Long = 0L

    @TypeConverters(TestConverters::class)
    var advertises: ArrayList<String>? = null


}
