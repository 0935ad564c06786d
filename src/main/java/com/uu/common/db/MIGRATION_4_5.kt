/*
 * Moves version 4 to 5 by adding three DraftBox columns; existing drafts get uid 0, while fid and
 * multipleVideos start as NULL.
 */
package com.uu.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MIGRATION_4_5: Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE DraftBox ADD COLUMN uid INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE DraftBox ADD COLUMN fid TEXT")
        database.execSQL("ALTER TABLE DraftBox ADD COLUMN multipleVideos TEXT")
    }
}
