/*
 * Moves the schema from version 2 to 3 by adding three columns to UpLoadRequestEntity.
 */
package com.uu.common.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MIGRATION_2_3: Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite only accepts a NOT NULL added column with a non-null DEFAULT, so existing rows
        // get merge = 0.
        database.execSQL(
            "ALTER TABLE UpLoadRequestEntity ADD COLUMN merge INTEGER NOT NULL DEFAULT 0"
        )
        database.execSQL("ALTER TABLE UpLoadRequestEntity ADD COLUMN mergeLayout TEXT")
        database.execSQL("ALTER TABLE UpLoadRequestEntity ADD COLUMN mergeStream TEXT")
    }
}
