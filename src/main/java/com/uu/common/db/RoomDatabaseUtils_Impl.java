/*
 * Sets up the SQLite side behind the seven DAOs. createOpenHelper hands a RoomOpenHelper, whose
 * delegate creates, drops, migrates, validates and opens the seven tables, to the helper factory
 * from the builder. Opening the file runs that delegate: a new file gets createAllTables and the
 * schema hash, while an older one goes through the migrations and onValidateSchema before onOpen
 * stores the database and starts the invalidation tracker. Each DAO getter builds its
 * implementation on the first call and then keeps returning that object. clearAllTables empties
 * all seven tables in one transaction and then compacts the file, off the main thread.
 */
package com.uu.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.uu.common.db.dao.BandBeanDao;
import com.uu.common.db.dao.BandBeanDao_Impl;
import com.uu.common.db.dao.BandInviteDao;
import com.uu.common.db.dao.BandInviteDao_Impl;
import com.uu.common.db.dao.DraftBoxDao;
import com.uu.common.db.dao.DraftBoxDao_Impl;
import com.uu.common.db.dao.HistorySearchDao;
import com.uu.common.db.dao.HistorySearchDao_Impl;
import com.uu.common.db.dao.LocalDataDao;
import com.uu.common.db.dao.LocalDataDao_Impl;
import com.uu.common.db.dao.LoginDao;
import com.uu.common.db.dao.LoginDao_Impl;
import com.uu.common.db.dao.UploadDao;
import com.uu.common.db.dao.UploadDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation of RoomDatabaseUtils, schema version 5. Room.databaseBuilder finds
 * it by name (RoomDatabaseUtils + "_Impl"). A new file gets every table at version 5; an older file
 * is brought up by the migrations given to the builder and then checked table by table against the
 * entities, so a migration that leaves a column out fails on open instead of on a later query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDatabaseUtils_Impl extends RoomDatabaseUtils {
    // Each of these seven DAO fields starts null and is filled once by its getter while holding
    // this object's lock. volatile makes the value written inside the lock visible to the unlocked
    // first check in another thread, so a reader sees either null, and then takes the lock, or the
    // finished object.
    private volatile HistorySearchDao _historySearchDao;

    private volatile DraftBoxDao _draftBoxDao;

    private volatile UploadDao _uploadDao;

    private volatile LoginDao _loginDao;

    private volatile LocalDataDao _localDataDao;

    private volatile BandInviteDao _bandInviteDao;

    private volatile BandBeanDao _bandBeanDao;

    // RoomDatabase calls this once while it initializes from the builder's configuration. Nothing
    // touches the file here: the returned helper opens it only on the first getWritableDatabase or
    // getReadableDatabase call, and that is when the delegate below runs.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 5 is the schema version checked against the file's user_version. On a lower stored
        // version the open runs onPreMigrate, the builder's migrations, onValidateSchema and then
        // onPostMigrate, in that order. With no migration path, the open either falls back to
        // dropAllTables plus createAllTables or throws, depending on the builder.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            // Runs for a new file, and again right after dropAllTables on a destructive fallback.
            // The column lists must agree with the TableInfo expectations in onValidateSchema for
            // the same table, because a migrated file is checked against those.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HistorySearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyWord` TEXT, `searchIndex` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DraftBox` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isShow` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `fid` TEXT, `multipleVideos` TEXT, `date` INTEGER NOT NULL, `cover` TEXT, `type` INTEGER NOT NULL, `path` TEXT, `title` TEXT, `video` TEXT, `tags` TEXT, `imageList` TEXT, `instruments` TEXT, `focusUser` TEXT, `bandId` INTEGER NOT NULL, `bName` TEXT, `bHeader` TEXT)");
                // _id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, and every column
                // except merge may hold NULL. onValidateSchema expects exactly this, so changing
                // nullability here without changing it there makes validation of migrated files
                // fail.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UpLoadRequestEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` INTEGER, `uid` INTEGER, `txt` TEXT, `name` TEXT, `sign` TEXT, `channel` TEXT, `platform` TEXT, `headUrl` TEXT, `bandHeadUrl` TEXT, `bandId` TEXT, `bandName` TEXT, `pic` TEXT, `music` TEXT, `video` TEXT, `tag` TEXT, `notice` TEXT, `tool` TEXT, `merge` INTEGER NOT NULL, `mergeLayout` TEXT, `mergeStream` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginModel` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `id` INTEGER NOT NULL, `msg` TEXT, `token` TEXT, `icon` TEXT, `username` TEXT, `thirdKey` TEXT, `thirdType` TEXT, `contentToken` TEXT, `city` TEXT, `create_time` INTEGER NOT NULL, `gender` INTEGER NOT NULL, `profile` TEXT, `userSig` TEXT, `noticeFree` TEXT, `role` TEXT, `genre_arr` TEXT, `cover` TEXT, `band_info` TEXT)");
                // LocalData is keyed by the TEXT simpleName rather than by a row id, so no two
                // rows can share a simpleName.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalData` (`simpleName` TEXT NOT NULL, `content` TEXT, `userId` INTEGER, PRIMARY KEY(`simpleName`))");
                // BandInvite and BandBean take their keys, id and bid, from the caller: neither
                // key is AUTOINCREMENT, and both are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BandInvite` (`id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `msg` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BandBean` (`bid` INTEGER NOT NULL, `builderUserId` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `profile` TEXT, `cover` TEXT, `city` TEXT, `genre_arr` TEXT, `band_member` TEXT, PRIMARY KEY(`bid`))");
                // room_master_table holds the schema hash written below. On each later open
                // RoomOpenHelper reads it back and compares it with the two hashes passed to its
                // constructor, and a stored hash that matches neither stops the open with an
                // IllegalStateException.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row in room_master_table even when
                // createAllTables runs again after a destructive fallback, because dropAllTables
                // leaves room_master_table in place.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '83f8786d0a9c1f99c916a8d1e44e9090')");
            }

            // Used only when the builder allows destructive fallback and no migration reaches
            // version 5. All seven tables and their rows are lost, room_master_table survives, and
            // createAllTables runs right after.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `HistorySearch`");
                _db.execSQL("DROP TABLE IF EXISTS `DraftBox`");
                _db.execSQL("DROP TABLE IF EXISTS `UpLoadRequestEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `LoginModel`");
                _db.execSQL("DROP TABLE IF EXISTS `LocalData`");
                _db.execSQL("DROP TABLE IF EXISTS `BandInvite`");
                _db.execSQL("DROP TABLE IF EXISTS `BandBean`");
                // Callbacks added to the builder learn of the data loss here, after the drops and
                // before the tables are made again.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file only, so callbacks can seed rows into
            // tables that are still empty; migrated or existing files never reach it.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after creation, or after migration and validation.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so a
                // callback that writes through a DAO already has its changes reported to
                // observers.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs once before the migration steps of an upgrade, and removes Room's FTS sync
            // triggers from the file.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Runs after the migrations and a passing validation. It is empty because
            // createAllTables defines no FTS tables whose triggers would need to be made again.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            /**
             * Compares each table as read from the file (PRAGMA table_info) with what the entity
             * expects: column names, type affinity, NOT NULL and primary key position. Column order
             * and default values added by migrations do not matter.
             */
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each block builds the expected TableInfo for one entity, reads the actual one
                // with TableInfo.read, and returns at the first table that differs. A file broken
                // in two tables therefore reports only the earlier one in this order:
                // HistorySearch, DraftBox, UpLoadRequestEntity, LoginModel, LocalData, BandInvite,
                // BandBean.
                final HashMap<String, TableInfo.Column> _columnsHistorySearch = new HashMap<String, TableInfo.Column>(3);
                // The arguments are Column(name, affinity, notNull, primaryKeyPosition,
                // defaultValue, origin). id is the first and only key column, so its position is
                // 1, while every other column has 0.
                _columnsHistorySearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistorySearch.put("keyWord", new TableInfo.Column("keyWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsHistorySearch.put("searchIndex", new TableInfo.Column("searchIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No table here declares foreign keys or indices, so both sets are empty for every
                // table.
                final HashSet<TableInfo.ForeignKey> _foreignKeysHistorySearch = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHistorySearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHistorySearch = new TableInfo("HistorySearch", _columnsHistorySearch, _foreignKeysHistorySearch, _indicesHistorySearch);
                final TableInfo _existingHistorySearch = TableInfo.read(_db, "HistorySearch");
                if (! _infoHistorySearch.equals(_existingHistorySearch)) {
                    // The message names the table and its entity class and prints both
                    // descriptions. RoomOpenHelper turns a false result into an
                    // IllegalStateException that carries this text, so the open fails.
                    return new RoomOpenHelper.ValidationResult(false, "HistorySearch(com.uu.common.bean.db.HistorySearch).\n"
                            + " Expected:\n" + _infoHistorySearch + "\n"
                            + " Found:\n" + _existingHistorySearch);
                }
                // 18 is only the map's initial size and equals the DraftBox column count; the
                // comparison uses the map's contents.
                final HashMap<String, TableInfo.Column> _columnsDraftBox = new HashMap<String, TableInfo.Column>(18);
                _columnsDraftBox.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("fid", new TableInfo.Column("fid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("multipleVideos", new TableInfo.Column("multipleVideos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("imageList", new TableInfo.Column("imageList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("instruments", new TableInfo.Column("instruments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("focusUser", new TableInfo.Column("focusUser", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("bandId", new TableInfo.Column("bandId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("bName", new TableInfo.Column("bName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDraftBox.put("bHeader", new TableInfo.Column("bHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDraftBox = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDraftBox = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDraftBox = new TableInfo("DraftBox", _columnsDraftBox, _foreignKeysDraftBox, _indicesDraftBox);
                final TableInfo _existingDraftBox = TableInfo.read(_db, "DraftBox");
                if (! _infoDraftBox.equals(_existingDraftBox)) {
                    return new RoomOpenHelper.ValidationResult(false, "DraftBox(com.uu.common.bean.db.DraftBox).\n"
                            + " Expected:\n" + _infoDraftBox + "\n"
                            + " Found:\n" + _existingDraftBox);
                }
                final HashMap<String, TableInfo.Column> _columnsUpLoadRequestEntity = new HashMap<String, TableInfo.Column>(21);
                // _id is expected nullable (notNull false) and yet at key position 1, which
                // matches its CREATE column without NOT NULL. merge below is the only NOT NULL
                // column of this table.
                _columnsUpLoadRequestEntity.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("uid", new TableInfo.Column("uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("txt", new TableInfo.Column("txt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("headUrl", new TableInfo.Column("headUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("bandHeadUrl", new TableInfo.Column("bandHeadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("bandId", new TableInfo.Column("bandId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("bandName", new TableInfo.Column("bandName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("pic", new TableInfo.Column("pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("music", new TableInfo.Column("music", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("tool", new TableInfo.Column("tool", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("merge", new TableInfo.Column("merge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("mergeLayout", new TableInfo.Column("mergeLayout", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUpLoadRequestEntity.put("mergeStream", new TableInfo.Column("mergeStream", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUpLoadRequestEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUpLoadRequestEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUpLoadRequestEntity = new TableInfo("UpLoadRequestEntity", _columnsUpLoadRequestEntity, _foreignKeysUpLoadRequestEntity, _indicesUpLoadRequestEntity);
                final TableInfo _existingUpLoadRequestEntity = TableInfo.read(_db, "UpLoadRequestEntity");
                if (! _infoUpLoadRequestEntity.equals(_existingUpLoadRequestEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "UpLoadRequestEntity(com.uu.common.bean.db.UpLoadRequestEntity).\n"
                            + " Expected:\n" + _infoUpLoadRequestEntity + "\n"
                            + " Found:\n" + _existingUpLoadRequestEntity);
                }
                // LoginModel has both _id, the autoincrement key, and id, a separate NOT NULL
                // integer; only _id is a key column.
                final HashMap<String, TableInfo.Column> _columnsLoginModel = new HashMap<String, TableInfo.Column>(21);
                _columnsLoginModel.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("thirdKey", new TableInfo.Column("thirdKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("thirdType", new TableInfo.Column("thirdType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("contentToken", new TableInfo.Column("contentToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("userSig", new TableInfo.Column("userSig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("noticeFree", new TableInfo.Column("noticeFree", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("genre_arr", new TableInfo.Column("genre_arr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLoginModel.put("band_info", new TableInfo.Column("band_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoginModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoginModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLoginModel = new TableInfo("LoginModel", _columnsLoginModel, _foreignKeysLoginModel, _indicesLoginModel);
                final TableInfo _existingLoginModel = TableInfo.read(_db, "LoginModel");
                if (! _infoLoginModel.equals(_existingLoginModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "LoginModel(com.uu.common.bean.db.LoginModel).\n"
                            + " Expected:\n" + _infoLoginModel + "\n"
                            + " Found:\n" + _existingLoginModel);
                }
                final HashMap<String, TableInfo.Column> _columnsLocalData = new HashMap<String, TableInfo.Column>(3);
                // simpleName is the key and NOT NULL; userId, though INTEGER, may be NULL.
                _columnsLocalData.put("simpleName", new TableInfo.Column("simpleName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalData.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalData = new TableInfo("LocalData", _columnsLocalData, _foreignKeysLocalData, _indicesLocalData);
                final TableInfo _existingLocalData = TableInfo.read(_db, "LocalData");
                if (! _infoLocalData.equals(_existingLocalData)) {
                    return new RoomOpenHelper.ValidationResult(false, "LocalData(com.uu.common.bean.db.LocalData).\n"
                            + " Expected:\n" + _infoLocalData + "\n"
                            + " Found:\n" + _existingLocalData);
                }
                final HashMap<String, TableInfo.Column> _columnsBandInvite = new HashMap<String, TableInfo.Column>(3);
                _columnsBandInvite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandInvite.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandInvite.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBandInvite = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBandInvite = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBandInvite = new TableInfo("BandInvite", _columnsBandInvite, _foreignKeysBandInvite, _indicesBandInvite);
                final TableInfo _existingBandInvite = TableInfo.read(_db, "BandInvite");
                if (! _infoBandInvite.equals(_existingBandInvite)) {
                    return new RoomOpenHelper.ValidationResult(false, "BandInvite(com.uu.common.bean.db.BandInvite).\n"
                            + " Expected:\n" + _infoBandInvite + "\n"
                            + " Found:\n" + _existingBandInvite);
                }
                // BandBean's key bid and builderUserId are the only NOT NULL columns; the other
                // seven are nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsBandBean = new HashMap<String, TableInfo.Column>(9);
                _columnsBandBean.put("bid", new TableInfo.Column("bid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandBean.put("builderUserId", new TableInfo.Column("builderUserId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandBean.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandBean.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandBean.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandBean.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandBean.put("genre_arr", new TableInfo.Column("genre_arr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBandBean.put("band_member", new TableInfo.Column("band_member", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBandBean = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBandBean = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBandBean = new TableInfo("BandBean", _columnsBandBean, _foreignKeysBandBean, _indicesBandBean);
                final TableInfo _existingBandBean = TableInfo.read(_db, "BandBean");
                if (! _infoBandBean.equals(_existingBandBean)) {
                    return new RoomOpenHelper.ValidationResult(false, "BandBean(com.uu.common.bean.db.BandBean).\n"
                            + " Expected:\n" + _infoBandBean + "\n"
                            + " Found:\n" + _existingBandBean);
                }
                // Reached only when all seven tables match; after a migration the open then goes
                // on to onPostMigrate and onOpen.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "83f8786d0a9c1f99c916a8d1e44e9090", "83f8786d0a9c1f99c916a8d1e44e9090");
        // configuration.name comes from the builder, and a null name gives an in-memory database
        // that is lost on close. The callback is the RoomOpenHelper above, so the delegate runs
        // only through it.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory is whatever the builder was given, so the SQLite engine behind the DAOs is
        // chosen there; this method only returns that factory's helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // The seven names are the tables whose writes are tracked, and observable queries on any of
    // them run again after a write through this database. The empty maps mean there are no FTS
    // shadow tables and no views to follow.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistorySearch","DraftBox","UpLoadRequestEntity","LoginModel","LocalData","BandInvite","BandBean");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since seven deletes followed by a VACUUM can take long.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // The DELETEs share one transaction, so a failure in any of them rolls all of them back
        // and no table is left half cleared.
        try {
            super.beginTransaction();
            // No table has foreign keys, so the delete order carries no constraint.
            _db.execSQL("DELETE FROM `HistorySearch`");
            _db.execSQL("DELETE FROM `DraftBox`");
            _db.execSQL("DELETE FROM `UpLoadRequestEntity`");
            _db.execSQL("DELETE FROM `LoginModel`");
            _db.execSQL("DELETE FROM `LocalData`");
            _db.execSQL("DELETE FROM `BandInvite`");
            _db.execSQL("DELETE FROM `BandBean`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even after an exception, and without setTransactionSuccessful it
            // rolls the deletes back.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. When clearAllTables is called within an
            // outer transaction, the deletes stay part of that transaction, only the compaction is
            // skipped, and the freed pages remain in the file.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO interface to the converter classes its implementation reports, so RoomDatabase
    // can match converters supplied to the builder with the DAOs that need them.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(HistorySearchDao.class, HistorySearchDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(DraftBoxDao.class, DraftBoxDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(UploadDao.class, UploadDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LoginDao.class, LoginDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(LocalDataDao.class, LocalDataDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BandInviteDao.class, BandInviteDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(BandBeanDao.class, BandBeanDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // Returns the same HistorySearchDao_Impl on every call. The unlocked read returns the cached
    // object; only callers that see null take the lock, where the second null check stops two such
    // threads from building two objects.
    @Override
    public HistorySearchDao historyDao() {
        if (_historySearchDao != null) {
            return _historySearchDao;
        } else {
            synchronized(this) {
                if(_historySearchDao == null) {
                    _historySearchDao = new HistorySearchDao_Impl(this);
                }
                return _historySearchDao;
            }
        }
    }

    // Same once-only pattern as historyDao; the one DraftBoxDao_Impl is built against this
    // database object.
    @Override
    public DraftBoxDao draftBoxDao() {
        if (_draftBoxDao != null) {
            return _draftBoxDao;
        } else {
            synchronized(this) {
                if(_draftBoxDao == null) {
                    _draftBoxDao = new DraftBoxDao_Impl(this);
                }
                return _draftBoxDao;
            }
        }
    }

    // Same once-only pattern as historyDao, for UploadDao_Impl.
    @Override
    public UploadDao uploadDao() {
        if (_uploadDao != null) {
            return _uploadDao;
        } else {
            synchronized(this) {
                if(_uploadDao == null) {
                    _uploadDao = new UploadDao_Impl(this);
                }
                return _uploadDao;
            }
        }
    }

    // Same once-only pattern as historyDao, for LoginDao_Impl.
    @Override
    public LoginDao loginDao() {
        if (_loginDao != null) {
            return _loginDao;
        } else {
            synchronized(this) {
                if(_loginDao == null) {
                    _loginDao = new LoginDao_Impl(this);
                }
                return _loginDao;
            }
        }
    }

    // Same once-only pattern as historyDao, for LocalDataDao_Impl.
    @Override
    public LocalDataDao localDataDao() {
        if (_localDataDao != null) {
            return _localDataDao;
        } else {
            synchronized(this) {
                if(_localDataDao == null) {
                    _localDataDao = new LocalDataDao_Impl(this);
                }
                return _localDataDao;
            }
        }
    }

    // Same once-only pattern as historyDao, for BandInviteDao_Impl.
    @Override
    public BandInviteDao bandInviteDao() {
        if (_bandInviteDao != null) {
            return _bandInviteDao;
        } else {
            synchronized(this) {
                if(_bandInviteDao == null) {
                    _bandInviteDao = new BandInviteDao_Impl(this);
                }
                return _bandInviteDao;
            }
        }
    }

    // Same once-only pattern as historyDao, for BandBeanDao_Impl; like the others, it shares this
    // database's open helper and invalidation tracker.
    @Override
    public BandBeanDao bandBeanDao() {
        if (_bandBeanDao != null) {
            return _bandBeanDao;
        } else {
            synchronized(this) {
                if(_bandBeanDao == null) {
                    _bandBeanDao = new BandBeanDao_Impl(this);
                }
                return _bandBeanDao;
            }
        }
    }
}
