/*
 * Holds the single Room database file music.db and exposes one DAO per entity table. Callers reach
 * it through getInstance() or the instance property. Both create the database lazily on first use
 * from BaseApplication.context and return the same object afterwards. When an older file is
 * opened, Room applies the chained migrations in order from the file's version up to 5.
 */
package com.uu.common.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.uu.common.base.BaseApplication
import com.uu.common.bean.db.BandBean
import com.uu.common.bean.db.BandInvite
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.HistorySearch
import com.uu.common.bean.db.LocalData
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.db.UpLoadRequestEntity
import com.uu.common.db.dao.BandBeanDao
import com.uu.common.db.dao.BandInviteDao
import com.uu.common.db.dao.DraftBoxDao
import com.uu.common.db.dao.HistorySearchDao
import com.uu.common.db.dao.LocalDataDao
import com.uu.common.db.dao.LoginDao
import com.uu.common.db.dao.UploadDao

/**
 * Raising version needs a matching Migration in buildDatabase. Any change to an entity's fields
 * needs such a migration too, or Room's schema check fails when the database opens.
 */
@Database(
    entities = [HistorySearch::class,
        DraftBox::class,
        UpLoadRequestEntity::class,
        LoginModel::class,
        LocalData::class,
        BandInvite::class,
        BandBean::class],
    version = 5
    
)
abstract class RoomDatabaseUtils : RoomDatabase() {
    
    abstract fun historyDao(): HistorySearchDao
    
    abstract fun draftBoxDao(): DraftBoxDao
    
    abstract fun uploadDao(): UploadDao
    
    abstract fun loginDao(): LoginDao

    abstract fun localDataDao(): LocalDataDao

    abstract fun bandInviteDao(): BandInviteDao

    abstract fun bandBeanDao(): BandBeanDao
    
    companion object {
        @Volatile
        private var INSTANCE: RoomDatabaseUtils? = null

        // Some callers read the singleton as a property.
        val instance: RoomDatabaseUtils @JvmName("instance") get() = getInstance()
        
        /**
         * Double-checked locking: the outer null check skips the lock once the database exists.
         * The inner check stops two threads that both saw null from each building a database.
         */
        fun getInstance(): RoomDatabaseUtils {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        INSTANCE = buildDatabase(BaseApplication.context)
                    }
                }
            }
            // The !! holds because the branch above assigns INSTANCE whenever it was null.
            return INSTANCE!!
        }
        
        private fun buildDatabase(ctx: Context): RoomDatabaseUtils {
            // applicationContext keeps the database from holding an Activity.
            // allowMainThreadQueries lets DAO calls run on the UI thread, which Room otherwise
            // rejects with an exception.
            return Room.databaseBuilder(ctx.applicationContext, RoomDatabaseUtils::class.java, "music.db")
                .addMigrations(
                    MIGRATION_1_2(),
                    MIGRATION_2_3(),
                    MIGRATION_3_4(),
                    MIGRATION_4_5()
                )
                .allowMainThreadQueries()   //允许主线程查询
                .build()
        }
    }
    
}
