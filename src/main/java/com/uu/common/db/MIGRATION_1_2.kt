/*
 * Moves the Room schema from version 1 to 2 by adding a nullable genre_arr text column to two
 * tables.
 */
package com.uu.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MIGRATION_1_2: Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE LoginModel ADD COLUMN genre_arr TEXT")
        database.execSQL("ALTER TABLE BandBean ADD COLUMN genre_arr TEXT")
    }
}
