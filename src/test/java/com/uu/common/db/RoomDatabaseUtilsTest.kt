package com.uu.common.db

import android.database.sqlite.SQLiteDatabase
import com.uu.common.base.BaseApplication
import com.uu.common.bean.BandRole
import com.uu.common.bean.db.BandBean
import com.uu.common.bean.db.BandInvite
import com.uu.common.bean.db.DraftBox
import com.uu.common.bean.db.HistorySearch
import com.uu.common.bean.db.LoginModel
import com.uu.common.bean.db.UpLoadRequestEntity
import com.uu.common.utils.LoginUtils
import com.uu.common.utils.SPUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The database the app opens (RoomDatabaseUtils.getInstance, file music.db, version 5): each DAO
 * the jobs use against it, and a version 1 file brought up to 5 by the app's migrations.
 */
@RunWith(RobolectricTestRunner::class)
class RoomDatabaseUtilsTest {

    // The singleton outlives a test, while Robolectric gives each test a new app and file system.
    private fun resetInstance() {
        val field = RoomDatabaseUtils::class.java.getDeclaredField("INSTANCE")
        field.isAccessible = true
        (field.get(null) as RoomDatabaseUtils?)?.close()
        field.set(null, null)
    }

    @Before
    fun setUp() = resetInstance()

    @After
    fun tearDown() = resetInstance()

    @Test
    fun loginLogoutAndBandCacheGoThroughTheDatabase() {
        val db = RoomDatabaseUtils.getInstance()
        // Log in: the login row with its converted lists is read back by LoginUtils.
        LoginUtils.update(LoginModel().apply {
            id = 7L
            username = "ann"
            contentToken = "ct"
            role = arrayListOf(BandRole().apply { id = 3L; name = "鼓手" })
        })
        assertEquals(7L, LoginUtils.uid)
        assertEquals("ct", LoginUtils.getContentToken())
        assertEquals("鼓手", LoginUtils.role!![0].name)

        // One cached band, looked up by bid.
        db.bandBeanDao().insert(BandBean().apply { bid = 11L; name = "b"; band_member = arrayListOf(BandRole().apply { id = 7L }) })
        assertEquals(7L, db.bandBeanDao().query(11L)!!.band_member!![0].id)
        assertNull(db.bandBeanDao().query(12L))

        // An answered invite replaces the open one.
        db.bandInviteDao().insert(BandInvite().apply { id = 5L; status = 0 })
        db.bandInviteDao().insert(BandInvite().apply { id = 5L; status = 1; msg = "joined" })
        assertEquals(1, db.bandInviteDao().query(5L)!!.status)

        // Log out: the prefs wipe also empties both band tables but keeps the consent.
        SPUtil.INSTANCE.agreement = true
        SPUtil.INSTANCE.clear()
        LoginUtils.delete()
        assertNull(db.bandBeanDao().query(11L))
        assertNull(db.bandInviteDao().query(5L))
        assertTrue(SPUtil.INSTANCE.agreement)
        assertEquals(0L, LoginUtils.uid)
    }

    @Test
    fun historyDraftsAndUploadsGoThroughTheDatabase() {
        val db = RoomDatabaseUtils.getInstance()
        // A repeated keyword moves to the end of the history.
        val history = db.historyDao()
        listOf("a", "b").forEach { key -> history.insert(HistorySearch().apply { this.key = key }) }
        history.delete("a")
        history.insert(HistorySearch().apply { key = "a" })
        assertEquals(listOf("b", "a"), history.queryList().map { it.key })
        assertEquals(listOf("b", "a"), history.query().blockingFirst().map { it.key })

        // Drafts are per user; hidden ones (isShow 2) are left out of the box.
        val drafts = db.draftBoxDao()
        val id = drafts.insert(DraftBox().apply { uid = 7L; date = 2L; cover = "c" })
        drafts.insert(DraftBox().apply { uid = 7L; date = 1L; isShow = 2 })
        assertEquals("c", drafts.query(id, 7L)!!.cover)
        assertNull(drafts.query(id, 8L))
        assertEquals(listOf(id), drafts.queryShowAsync(7L)!!.map { it._id })

        // The upload request keeps its COS paths until the service reads it.
        val uploadId = 3L
        db.uploadDao().insert(UpLoadRequestEntity().apply { _id = uploadId; pic = arrayListOf("p/1.jpg"); merge = 1 })
        val upload = db.uploadDao().query(uploadId)
        assertEquals(listOf("p/1.jpg"), upload.pic)
        assertEquals(1, upload.merge)
    }

    @Test
    fun aVersion1FileIsMigratedTo5() {
        val file = BaseApplication.context.getDatabasePath("music.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            VERSION_1.forEach { old.execSQL(it) }
            old.execSQL("INSERT INTO LoginModel (_id, code, expire, id, create_time, gender, token) VALUES (1, 0, 0, 9, 0, 1, 't')")
            old.execSQL("INSERT INTO DraftBox (_id, isShow, date, type, bandId, cover) VALUES (4, 0, 5, 1, 0, 'old')")
            old.version = 1
        }

        val db = RoomDatabaseUtils.getInstance()
        // Room checked every table against the entities after MIGRATION_1_2 .. MIGRATION_4_5.
        val login = db.loginDao().querySync()
        assertEquals(9L, login.id)
        assertNull(login.genre_arr)
        assertNull(login.cover)
        // Drafts made before version 5 belong to no user (uid 0).
        assertEquals("old", db.draftBoxDao().query(4L, 0L)!!.cover)
        db.uploadDao().insert(UpLoadRequestEntity().apply { _id = 1L; mergeStream = listOf("s") })
        assertEquals(listOf("s"), db.uploadDao().query(1L).mergeStream)
    }

    private companion object {
        // The schema before the migrations: version 5 without the columns they add.
        val VERSION_1 = listOf(
            "CREATE TABLE `HistorySearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyWord` TEXT, `searchIndex` INTEGER NOT NULL)",
            "CREATE TABLE `DraftBox` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isShow` INTEGER NOT NULL, `date` INTEGER NOT NULL, `cover` TEXT, `type` INTEGER NOT NULL, `path` TEXT, `title` TEXT, `video` TEXT, `tags` TEXT, `imageList` TEXT, `instruments` TEXT, `focusUser` TEXT, `bandId` INTEGER NOT NULL, `bName` TEXT, `bHeader` TEXT)",
            "CREATE TABLE `UpLoadRequestEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `uid` INTEGER, `txt` TEXT, `name` TEXT, `sign` TEXT, `channel` TEXT, `platform` TEXT, `headUrl` TEXT, `bandHeadUrl` TEXT, `bandId` TEXT, `bandName` TEXT, `pic` TEXT, `music` TEXT, `video` TEXT, `tag` TEXT, `notice` TEXT, `tool` TEXT)",
            "CREATE TABLE `LoginModel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `id` INTEGER NOT NULL, `msg` TEXT, `token` TEXT, `icon` TEXT, `username` TEXT, `thirdKey` TEXT, `thirdType` TEXT, `contentToken` TEXT, `city` TEXT, `create_time` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `profile` TEXT, `userSig` TEXT, `noticeFree` TEXT, `role` TEXT, `band_info` TEXT)",
            "CREATE TABLE `LocalData` (`simpleName` TEXT NOT NULL, `content` TEXT, `userId` INTEGER, PRIMARY KEY(`simpleName`))",
            "CREATE TABLE `BandInvite` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `msg` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE `BandBean` (`bid` INTEGER NOT NULL, `builderUserId` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `profile` TEXT, `cover` TEXT, `band_member` TEXT, PRIMARY KEY(`bid`))"
        )
    }
}
