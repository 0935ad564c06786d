/*
 * Moves version 3 to 4 by adding nullable text columns, cover on LoginModel and city on BandBean,
 * so existing rows read NULL.
 */
package com.uu.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MIGRATION_3_4: Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE LoginModel ADD COLUMN cover TEXT")
        database.execSQL("ALTER TABLE BandBean ADD COLUMN city TEXT DEFAULT NULL")
    }
}
