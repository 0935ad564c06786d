/*
 * Stores and reads DraftBox rows in the draftbox table of a Room database, turning each object
 * into 18 columns and back again. Writes go through statement holders set up in the constructor:
 * adapters bind a whole DraftBox for insert, update and delete, and shared statements handle the
 * single-value changes to isShow and the bulk deletes. Every write runs inside a transaction.
 * Blocking reads take a pooled query, map each cursor row field by field, then close the cursor
 * and return the query to the pool. Two reads instead return Observables that re-run their query
 * whenever Room reports the draftbox table changed.
 */
package com.uu.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.uu.common.bean.convert.MultipleItemConverters;
import com.uu.common.bean.db.DraftBox;
import com.uu.common.db.converter.FansItemConverters;
import com.uu.common.db.converter.ListVideoConverters;
import com.uu.common.db.converter.ProduceConverters;
import com.uu.common.db.converter.TagsConverters;
import com.uu.common.db.converter.VideoConverters;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DraftBoxDao against the RoomDatabase passed to the constructor. All statement and
 * converter objects in the fields belong to this instance and are reused by its methods, so two
 * instances do not share them.
 */
public final class DraftBoxDao_Impl implements DraftBoxDao {
    /**
     * Database every statement runs on. It also supplies the transaction calls used by the writes
     * and the table-change tracking that drives the Observable reads.
     */
    private final RoomDatabase __db;

    /**
     * Binds all 18 columns of a DraftBox into the INSERT OR REPLACE statement. Only insert uses
     * it, and it reads the new row id back from it.
     */
    private final EntityInsertionAdapter<DraftBox> __insertionAdapterOfDraftBox;

    /**
     * Each of the six converters pairs listToString, used when binding a list field for insert or
     * update, with stringToList, used when reading that same column back. A field must use the
     * same converter class in both directions, or a column would be written in one format and
     * parsed with another.
     */
    private final MultipleItemConverters __multipleItemConverters = new MultipleItemConverters();

    private final VideoConverters __videoConverters = new VideoConverters();

    private final TagsConverters __tagsConverters = new TagsConverters();

    private final ListVideoConverters __listVideoConverters = new ListVideoConverters();

    private final ProduceConverters __produceConverters = new ProduceConverters();

    private final FansItemConverters __fansItemConverters = new FansItemConverters();

    /**
     * Deletes by _id alone, so the other fields of the DraftBox passed to delete play no part in
     * which row goes.
     */
    private final EntityDeletionOrUpdateAdapter<DraftBox> __deletionAdapterOfDraftBox;

    /**
     * Rewrites every column of the row whose _id matches the object's _id. It is used only by
     * update.
     */
    private final EntityDeletionOrUpdateAdapter<DraftBox> __updateAdapterOfDraftBox;

    /**
     * Shared statement behind updateById, which writes isShow=0 to one row. A shared statement is
     * compiled once and handed out again while no other call is holding it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateById;

    /**
     * Behind updateByIdNotNotify. It differs from the updateById statement only in writing 1
     * instead of 0.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateByIdNotNotify;

    /**
     * Behind deleteAll. It has no placeholders, so nothing is bound before it runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Behind delete(long). It deletes one row by key without needing a DraftBox object.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Behind deleteUseless. It removes rows by their isShow value, across all uids.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteUseless;

    /**
     * Keeps the database and builds the statement holders. No SQL is compiled here: each holder
     * supplies its text through createQuery, and the statement is compiled the first time it is
     * acquired.
     */
    public DraftBoxDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDraftBox = new EntityInsertionAdapter<DraftBox>(__db) {
            @Override
            public String createQuery() {
                // The first value is wrapped in nullif(?, 0), so an _id of 0 is written as NULL,
                // which SQLite replaces with a fresh rowid for an integer primary key; any other
                // _id is stored as given. For example, _id = 0 inserts a new row and insert
                // returns the assigned id. With _id = 12 while row 12 exists, OR REPLACE deletes
                // the old row 12 and stores this one in its place.
                return "INSERT OR REPLACE INTO `DraftBox` (`_id`,`isShow`,`uid`,`fid`,`multipleVideos`,`date`,`cover`,`type`,`path`,`title`,`video`,`tags`,`imageList`,`instruments`,`focusUser`,`bandId`,`bName`,`bHeader`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DraftBox value) {
                // Placeholder numbers follow the column list in createQuery one to one: 1 is _id,
                // 5 is multipleVideos, 11 to 15 are video, tags, imageList, instruments and
                // focusUser, and 18 is bHeader. Moving either side without the other would write
                // values into the wrong columns.
                stmt.bindLong(1, value._id);
                stmt.bindLong(2, value.isShow);
                stmt.bindLong(3, value.uid);
                // bindString does not take null, so a null string field is bound as NULL
                // explicitly. The same pattern repeats for cover, path, title, bName and bHeader.
                if (value.fid == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.fid);
                }
                final String _tmp;
                // The list is converted first. Whether column 5 gets NULL depends on what
                // listToString returns, not on whether multipleVideos itself was null.
                _tmp = __multipleItemConverters.listToString(value.multipleVideos);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                // date, type, isShow, uid and bandId are bound as numbers without a null check, so
                // this adapter never writes NULL into those columns.
                stmt.bindLong(6, value.date);
                if (value.cover == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.cover);
                }
                stmt.bindLong(8, value.type);
                if (value.path == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.path);
                }
                if (value.title == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.title);
                }
                final String _tmp_1;
                // video uses VideoConverters while imageList, below, uses ListVideoConverters.
                // These are different classes, and each read must use the class that wrote the
                // column.
                _tmp_1 = __videoConverters.listToString(value.video);
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __tagsConverters.listToString(value.tags);
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __listVideoConverters.listToString(value.imageList);
                if (_tmp_3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __produceConverters.listToString(value.instruments);
                if (_tmp_4 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_4);
                }
                final String _tmp_5;
                // focusUser is the last converted column. The three fields after it are a plain
                // number and two nullable strings.
                _tmp_5 = __fansItemConverters.listToString(value.focusUser);
                if (_tmp_5 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_5);
                }
                // bandId is bound with bindLong and read back with getLong, so its full long range
                // is kept.
                stmt.bindLong(16, value.bandId);
                if (value.bName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.bName);
                }
                if (value.bHeader == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.bHeader);
                }
            }
        };
        this.__deletionAdapterOfDraftBox = new EntityDeletionOrUpdateAdapter<DraftBox>(__db) {
            @Override
            public String createQuery() {
                // A DraftBox whose _id matches no row deletes nothing and raises no error.
                return "DELETE FROM `DraftBox` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DraftBox value) {
                // Only the key is bound, as the single placeholder in the DELETE text.
                stmt.bindLong(1, value._id);
            }
        };
        this.__updateAdapterOfDraftBox = new EntityDeletionOrUpdateAdapter<DraftBox>(__db) {
            @Override
            public String createQuery() {
                // The row is matched by the trailing WHERE _id, then every column is overwritten.
                // Under OR REPLACE, if a new value would break a uniqueness constraint held by
                // another row, SQLite deletes that other row so the update can go through.
                return "UPDATE OR REPLACE `DraftBox` SET `_id` = ?,`isShow` = ?,`uid` = ?,`fid` = ?,`multipleVideos` = ?,`date` = ?,`cover` = ?,`type` = ?,`path` = ?,`title` = ?,`video` = ?,`tags` = ?,`imageList` = ?,`instruments` = ?,`focusUser` = ?,`bandId` = ?,`bName` = ?,`bHeader` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DraftBox value) {
                // Placeholders 1 to 18 bind the SET values in the same order as the insert
                // binding. Because 1 and 19 both carry value._id, an update never changes a row's
                // key.
                stmt.bindLong(1, value._id);
                stmt.bindLong(2, value.isShow);
                stmt.bindLong(3, value.uid);
                if (value.fid == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.fid);
                }
                final String _tmp;
                // The update adapter has its own binding code but calls the same converter
                // instances as the insert adapter, so both writes produce the same text for a
                // given list.
                _tmp = __multipleItemConverters.listToString(value.multipleVideos);
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
                stmt.bindLong(6, value.date);
                if (value.cover == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.cover);
                }
                stmt.bindLong(8, value.type);
                if (value.path == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.path);
                }
                if (value.title == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.title);
                }
                final String _tmp_1;
                _tmp_1 = __videoConverters.listToString(value.video);
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __tagsConverters.listToString(value.tags);
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __listVideoConverters.listToString(value.imageList);
                if (_tmp_3 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __produceConverters.listToString(value.instruments);
                if (_tmp_4 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = __fansItemConverters.listToString(value.focusUser);
                if (_tmp_5 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_5);
                }
                stmt.bindLong(16, value.bandId);
                if (value.bName == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.bName);
                }
                if (value.bHeader == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.bHeader);
                }
                // Placeholder 19 fills the WHERE clause. An object whose _id matches no row
                // updates nothing.
                stmt.bindLong(19, value._id);
            }
        };
        this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on _id only, so the row is changed whatever its uid is.
                final String _query = "UPDATE draftbox SET isShow=0 WHERE _id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateByIdNotNotify = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Also matches on _id only. The 1 written here is the value that queryShowAsync
                // and queryShowSync still include, since those reads exclude only 2.
                final String _query = "UPDATE draftbox SET isShow=1 WHERE _id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, the rows of every uid are removed.
                final String _query = "DELETE FROM draftbox";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // One row at most, because rows are told apart by _id.
                final String _query = "DELETE FROM draftbox WHERE _id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUseless = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only an isShow of exactly 3 matches. Rows holding 0, 1 or 2 are left in place.
                final String _query = "DELETE FROM draftbox WHERE isShow=3";
                return _query;
            }
        };
    }

    /**
     * Runs the insert in a transaction and returns the row id SQLite reports, which for an _id of
     * 0 is the newly assigned key. setTransactionSuccessful sits between the insert and
     * endTransaction, so it is skipped when the insert throws.
     */
    @Override
    public long insert(DraftBox draftBox) {
        // Room check that throws if this blocking call is made while a suspending transaction is
        // active on the database. Every blocking method here performs the same check before
        // touching the database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insertAndReturnId acquires the insert statement, binds the DraftBox and executes it.
            // With OR REPLACE, inserting over an existing _id returns that same id.
            long _result = __insertionAdapterOfDraftBox.insertAndReturnId(draftBox);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction in finally commits only if setTransactionSuccessful ran. When the
            // insert throws, the flag is unset, the change is rolled back, and the exception still
            // reaches the caller.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the row whose _id equals draftBox._id inside a transaction. handle returns the
     * number of rows deleted, but the count is dropped here, so a missing row is not reported.
     */
    @Override
    public void delete(DraftBox draftBox) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle acquires the adapter's statement, binds the key, executes it and returns the
            // statement for reuse.
            __deletionAdapterOfDraftBox.handle(draftBox);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Overwrites the stored row with every field of draftBox, matched by _id. A draftBox that was
     * never inserted, so that no row has its _id, changes nothing and the call returns normally.
     */
    @Override
    public void update(DraftBox draftBox) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds all 19 placeholders from the one object, so every field of draftBox
            // should hold its intended value before calling. Nothing is merged with the stored
            // row.
            __updateAdapterOfDraftBox.handle(draftBox);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets isShow to 0 on the row with _id equal to id. The shared statement is acquired and bound
     * before the transaction opens. It is released in finally after endTransaction, so it goes
     * back for reuse whether the update succeeds or throws.
     */
    @Override
    public void updateById(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById.acquire();
        int _argIndex = 1;
        // Index 1 is the only placeholder in the UPDATE text.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows changed, which is 0 for an unknown
            // id. That number is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Every acquire must be matched by a release. A statement left marked as held would
            // make each later acquire compile a new statement instead of reusing this one.
            __preparedStmtOfUpdateById.release(_stmt);
        }
    }

    /**
     * Sets isShow to 1 on the row with _id equal to id. Apart from the value written, it follows
     * the same acquire, bind, transaction and release order as updateById.
     */
    @Override
    public void updateByIdNotNotify(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByIdNotNotify.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateByIdNotNotify.release(_stmt);
        }
    }

    /**
     * Removes every draft of every uid with a single DELETE inside a transaction. If it throws,
     * endTransaction rolls back and the table stays as it was.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The shared statement is used here without binding, because the DELETE text has no
            // placeholders.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Deletes the row whose _id equals id. It needs only the key, where delete(DraftBox) needs an
     * object, but both end up removing the same row for the same _id.
     */
    @Override
    public void delete(long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // An id with no matching row deletes nothing, and the call still commits normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Removes all rows with isShow equal to 3, across every uid, in one statement and one
     * transaction.
     */
    @Override
    public void deleteUseless() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUseless.acquire();
        __db.beginTransaction();
        try {
            // The row count returned by executeUpdateDelete is dropped, so the caller cannot tell
            // how many drafts were removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUseless.release(_stmt);
        }
    }

    /**
     * Looks up one draft by both _id and uid, so an _id that belongs to another uid yields null.
     * Returns null when nothing matches. If several rows matched, only the first one would be
     * mapped.
     */
    @Override
    public DraftBox query(long _id, long uid) {
        final String _sql = "SELECT * FROM draftbox WHERE _id=? AND uid=?";
        // acquire takes a pooled query object with room for two arguments. It must be released, as
        // in the finally block below, so that it goes back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Argument 1 is _id and argument 2 is uid, following the order of the placeholders in the
        // SQL text.
        _statement.bindLong(_argIndex, _id);
        _argIndex = 2;
        _statement.bindLong(_argIndex, uid);
        __db.assertNotSuspendingTransaction();
        // false returns the cursor as it is, without copying its rows first, and null means the
        // query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so the order in which SELECT * returns the
            // columns does not matter. A missing column makes getColumnIndexOrThrow throw before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
            final int _cursorIndexOfMultipleVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleVideos");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
            final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
            final int _cursorIndexOfFocusUser = CursorUtil.getColumnIndexOrThrow(_cursor, "focusUser");
            final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
            final int _cursorIndexOfBName = CursorUtil.getColumnIndexOrThrow(_cursor, "bName");
            final int _cursorIndexOfBHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "bHeader");
            final DraftBox _result;
            // moveToFirst is false for an empty result, which takes the else branch and returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new DraftBox();
                _result._id = _cursor.getLong(_cursorIndexOfId);
                // isShow and type are read with getInt, and _id, uid, date and bandId with
                // getLong. This matches the types that were bound on insert.
                _result.isShow = _cursor.getInt(_cursorIndexOfIsShow);
                _result.uid = _cursor.getLong(_cursorIndexOfUid);
                // Each nullable string column is checked with isNull first and stored as null
                // explicitly when the column is NULL.
                if (_cursor.isNull(_cursorIndexOfFid)) {
                    _result.fid = null;
                } else {
                    _result.fid = _cursor.getString(_cursorIndexOfFid);
                }
                final String _tmp;
                // The raw text is handed to stringToList, or null when the column is NULL. What
                // the field holds for a NULL column is up to the converter.
                if (_cursor.isNull(_cursorIndexOfMultipleVideos)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMultipleVideos);
                }
                // The read side pairs each column with the converter the insert adapter used:
                // multipleVideos with MultipleItemConverters, video with VideoConverters, tags
                // with TagsConverters, imageList with ListVideoConverters, instruments with
                // ProduceConverters and focusUser with FansItemConverters.
                _result.multipleVideos = __multipleItemConverters.stringToList(_tmp);
                _result.date = _cursor.getLong(_cursorIndexOfDate);
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _result.cover = null;
                } else {
                    _result.cover = _cursor.getString(_cursorIndexOfCover);
                }
                _result.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _result.path = null;
                } else {
                    _result.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.title = null;
                } else {
                    _result.title = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVideo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                }
                _result.video = __videoConverters.stringToList(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                _result.tags = __tagsConverters.stringToList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfImageList)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfImageList);
                }
                _result.imageList = __listVideoConverters.stringToList(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfInstruments)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfInstruments);
                }
                _result.instruments = __produceConverters.stringToList(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfFocusUser)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfFocusUser);
                }
                _result.focusUser = __fansItemConverters.stringToList(_tmp_5);
                // bandId, like date, goes straight into the field with no isNull check.
                _result.bandId = _cursor.getLong(_cursorIndexOfBandId);
                if (_cursor.isNull(_cursorIndexOfBName)) {
                    _result.bName = null;
                } else {
                    _result.bName = _cursor.getString(_cursorIndexOfBName);
                }
                if (_cursor.isNull(_cursorIndexOfBHeader)) {
                    _result.bHeader = null;
                } else {
                    _result.bHeader = _cursor.getString(_cursorIndexOfBHeader);
                }
            } else {
                // A null result is the only way this method signals that no row matched.
                _result = null;
            }
            // The return value is computed before the finally block runs, so the DraftBox is fully
            // built before the cursor is closed.
            return _result;
        } finally {
            // The cursor is closed before the query is released. Both steps also run when a column
            // lookup or a converter throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every draft stored for uid, whatever its isShow value, in the order SQLite yields
     * them, since the SQL has no ORDER BY. An unknown uid gives an empty list, never null.
     */
    @Override
    public List<DraftBox> querySync(long uid) {
        final String _sql = "SELECT * FROM draftbox WHERE uid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
            final int _cursorIndexOfMultipleVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleVideos");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
            final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
            final int _cursorIndexOfFocusUser = CursorUtil.getColumnIndexOrThrow(_cursor, "focusUser");
            final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
            final int _cursorIndexOfBName = CursorUtil.getColumnIndexOrThrow(_cursor, "bName");
            final int _cursorIndexOfBHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "bHeader");
            // The list is sized to the cursor's row count up front. A count of 0 gives an empty
            // list that is returned as it is.
            final List<DraftBox> _result = new ArrayList<DraftBox>(_cursor.getCount());
            // The cursor starts before its first row, so moveToNext visits each row once, and the
            // loop body never runs on an empty result.
            while (_cursor.moveToNext()) {
                final DraftBox _item;
                // A new DraftBox is built for each row, so no object is shared between list
                // entries.
                _item = new DraftBox();
                _item._id = _cursor.getLong(_cursorIndexOfId);
                _item.isShow = _cursor.getInt(_cursorIndexOfIsShow);
                _item.uid = _cursor.getLong(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfFid)) {
                    _item.fid = null;
                } else {
                    _item.fid = _cursor.getString(_cursorIndexOfFid);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMultipleVideos)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMultipleVideos);
                }
                _item.multipleVideos = __multipleItemConverters.stringToList(_tmp);
                _item.date = _cursor.getLong(_cursorIndexOfDate);
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _item.cover = null;
                } else {
                    _item.cover = _cursor.getString(_cursorIndexOfCover);
                }
                _item.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVideo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                }
                _item.video = __videoConverters.stringToList(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                _item.tags = __tagsConverters.stringToList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfImageList)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfImageList);
                }
                _item.imageList = __listVideoConverters.stringToList(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfInstruments)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfInstruments);
                }
                _item.instruments = __produceConverters.stringToList(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfFocusUser)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfFocusUser);
                }
                _item.focusUser = __fansItemConverters.stringToList(_tmp_5);
                _item.bandId = _cursor.getLong(_cursorIndexOfBandId);
                if (_cursor.isNull(_cursorIndexOfBName)) {
                    _item.bName = null;
                } else {
                    _item.bName = _cursor.getString(_cursorIndexOfBName);
                }
                if (_cursor.isNull(_cursorIndexOfBHeader)) {
                    _item.bHeader = null;
                } else {
                    _item.bHeader = _cursor.getString(_cursorIndexOfBHeader);
                }
                // An item is added only after all 18 fields are set. If a converter throws part
                // way through a row, that row never reaches the list, and the exception leaves the
                // method.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs on the calling thread and returns the drafts of uid whose isShow is not 2, largest date
     * first. For example, stored dates 300, 100 and 200 for that uid come back as 300, 200, 100,
     * and a row with isShow 2 is left out whatever its date.
     */
    @Override
    public List<DraftBox> queryShowAsync(long uid) {
        // A NULL isShow makes isShow!=2 unknown rather than true in SQL, so such a row would be
        // left out too.
        final String _sql = "SELECT * FROM draftbox WHERE isShow!=2 AND uid=? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        // The suspending-transaction check runs after the argument is bound and before the query
        // reaches the database.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
            final int _cursorIndexOfMultipleVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleVideos");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
            final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
            final int _cursorIndexOfFocusUser = CursorUtil.getColumnIndexOrThrow(_cursor, "focusUser");
            final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
            final int _cursorIndexOfBName = CursorUtil.getColumnIndexOrThrow(_cursor, "bName");
            final int _cursorIndexOfBHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "bHeader");
            final List<DraftBox> _result = new ArrayList<DraftBox>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DraftBox _item;
                _item = new DraftBox();
                _item._id = _cursor.getLong(_cursorIndexOfId);
                // isShow is still read back, so callers see the stored value of each returned row,
                // which is anything except 2.
                _item.isShow = _cursor.getInt(_cursorIndexOfIsShow);
                _item.uid = _cursor.getLong(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfFid)) {
                    _item.fid = null;
                } else {
                    _item.fid = _cursor.getString(_cursorIndexOfFid);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMultipleVideos)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMultipleVideos);
                }
                _item.multipleVideos = __multipleItemConverters.stringToList(_tmp);
                _item.date = _cursor.getLong(_cursorIndexOfDate);
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _item.cover = null;
                } else {
                    _item.cover = _cursor.getString(_cursorIndexOfCover);
                }
                _item.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVideo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                }
                _item.video = __videoConverters.stringToList(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                _item.tags = __tagsConverters.stringToList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfImageList)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfImageList);
                }
                _item.imageList = __listVideoConverters.stringToList(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfInstruments)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfInstruments);
                }
                _item.instruments = __produceConverters.stringToList(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfFocusUser)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfFocusUser);
                }
                _item.focusUser = __fansItemConverters.stringToList(_tmp_5);
                _item.bandId = _cursor.getLong(_cursorIndexOfBandId);
                if (_cursor.isNull(_cursorIndexOfBName)) {
                    _item.bName = null;
                } else {
                    _item.bName = _cursor.getString(_cursorIndexOfBName);
                }
                if (_cursor.isNull(_cursorIndexOfBHeader)) {
                    _item.bHeader = null;
                } else {
                    _item.bHeader = _cursor.getString(_cursorIndexOfBHeader);
                }
                _result.add(_item);
            }
            // An empty list means that uid has no drafts other than ones with isShow 2.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an Observable instead of a list. Subscribing runs the query, and it runs again each
     * time Room reports that the draftbox table changed, emitting a fresh list each time. The
     * arguments are bound once here, so every re-run uses the same uid and path.
     */
    @Override
    public Observable<List<DraftBox>> queryAsync(long uid, String path) {
        final String _sql = "SELECT * FROM draftbox WHERE path=? AND uid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null path binds NULL. In SQL, path=NULL is never true, so with a null path every
        // emitted list is empty, even when rows with a NULL path exist.
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, uid);
        // The table array tells Room which table to watch for changes. false means each run of the
        // callable is not wrapped in a transaction.
        return RxRoom.createObservable(__db, false, new String[] {"draftbox"}, new Callable<List<DraftBox>>() {
            @Override
            public List<DraftBox> call() throws Exception {
                // The callable runs on Room's query executor instead of the subscriber's thread,
                // so the blocking-call check used in the other reads is not made here.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
                    final int _cursorIndexOfMultipleVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleVideos");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
                    final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
                    final int _cursorIndexOfFocusUser = CursorUtil.getColumnIndexOrThrow(_cursor, "focusUser");
                    final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
                    final int _cursorIndexOfBName = CursorUtil.getColumnIndexOrThrow(_cursor, "bName");
                    final int _cursorIndexOfBHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "bHeader");
                    // A fresh list is built on every run, so later runs do not change lists that
                    // have already been emitted.
                    final List<DraftBox> _result = new ArrayList<DraftBox>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DraftBox _item;
                        _item = new DraftBox();
                        _item._id = _cursor.getLong(_cursorIndexOfId);
                        _item.isShow = _cursor.getInt(_cursorIndexOfIsShow);
                        _item.uid = _cursor.getLong(_cursorIndexOfUid);
                        if (_cursor.isNull(_cursorIndexOfFid)) {
                            _item.fid = null;
                        } else {
                            _item.fid = _cursor.getString(_cursorIndexOfFid);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMultipleVideos)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMultipleVideos);
                        }
                        _item.multipleVideos = __multipleItemConverters.stringToList(_tmp);
                        _item.date = _cursor.getLong(_cursorIndexOfDate);
                        if (_cursor.isNull(_cursorIndexOfCover)) {
                            _item.cover = null;
                        } else {
                            _item.cover = _cursor.getString(_cursorIndexOfCover);
                        }
                        _item.type = _cursor.getInt(_cursorIndexOfType);
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _item.path = null;
                        } else {
                            _item.path = _cursor.getString(_cursorIndexOfPath);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item.title = null;
                        } else {
                            _item.title = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfVideo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                        }
                        _item.video = __videoConverters.stringToList(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _item.tags = __tagsConverters.stringToList(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfImageList)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfImageList);
                        }
                        _item.imageList = __listVideoConverters.stringToList(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfInstruments)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfInstruments);
                        }
                        _item.instruments = __produceConverters.stringToList(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfFocusUser)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfFocusUser);
                        }
                        _item.focusUser = __fansItemConverters.stringToList(_tmp_5);
                        _item.bandId = _cursor.getLong(_cursorIndexOfBandId);
                        if (_cursor.isNull(_cursorIndexOfBName)) {
                            _item.bName = null;
                        } else {
                            _item.bName = _cursor.getString(_cursorIndexOfBName);
                        }
                        if (_cursor.isNull(_cursorIndexOfBHeader)) {
                            _item.bHeader = null;
                        } else {
                            _item.bHeader = _cursor.getString(_cursorIndexOfBHeader);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run. The bound statement has to survive
                    // so the next re-query can use it again.
                    _cursor.close();
                }
            }

            // The statement goes back to the pool only when the callable is garbage collected,
            // because RxRoom may call it any number of times until the subscription ends.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs on the calling thread and returns all drafts of uid, whatever their isShow value,
     * largest date first. It shares its name with the Observable overload, and passing only uid
     * selects this one.
     */
    @Override
    public List<DraftBox> queryAsync(long uid) {
        // When dates are equal, the SQL leaves the relative order of those rows to SQLite.
        final String _sql = "SELECT * FROM draftbox WHERE uid=? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
            final int _cursorIndexOfMultipleVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleVideos");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
            final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
            final int _cursorIndexOfFocusUser = CursorUtil.getColumnIndexOrThrow(_cursor, "focusUser");
            final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
            final int _cursorIndexOfBName = CursorUtil.getColumnIndexOrThrow(_cursor, "bName");
            final int _cursorIndexOfBHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "bHeader");
            // An unknown uid leaves the loop unrun and returns this empty list.
            final List<DraftBox> _result = new ArrayList<DraftBox>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DraftBox _item;
                _item = new DraftBox();
                _item._id = _cursor.getLong(_cursorIndexOfId);
                _item.isShow = _cursor.getInt(_cursorIndexOfIsShow);
                _item.uid = _cursor.getLong(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfFid)) {
                    _item.fid = null;
                } else {
                    _item.fid = _cursor.getString(_cursorIndexOfFid);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMultipleVideos)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMultipleVideos);
                }
                _item.multipleVideos = __multipleItemConverters.stringToList(_tmp);
                _item.date = _cursor.getLong(_cursorIndexOfDate);
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _item.cover = null;
                } else {
                    _item.cover = _cursor.getString(_cursorIndexOfCover);
                }
                _item.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVideo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                }
                _item.video = __videoConverters.stringToList(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                _item.tags = __tagsConverters.stringToList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfImageList)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfImageList);
                }
                _item.imageList = __listVideoConverters.stringToList(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfInstruments)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfInstruments);
                }
                _item.instruments = __produceConverters.stringToList(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfFocusUser)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfFocusUser);
                }
                _item.focusUser = __fansItemConverters.stringToList(_tmp_5);
                _item.bandId = _cursor.getLong(_cursorIndexOfBandId);
                if (_cursor.isNull(_cursorIndexOfBName)) {
                    _item.bName = null;
                } else {
                    _item.bName = _cursor.getString(_cursorIndexOfBName);
                }
                if (_cursor.isNull(_cursorIndexOfBHeader)) {
                    _item.bHeader = null;
                } else {
                    _item.bHeader = _cursor.getString(_cursorIndexOfBHeader);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing happen here, after the list is complete. Unlike the Observable
            // reads, this statement is used only once.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs on the calling thread with the same SQL and the same null-path rule as queryAsync(uid,
     * path), returning the matching drafts once as a list instead of an Observable. The SQL has no
     * ORDER BY.
     */
    @Override
    public List<DraftBox> querySync(long uid, String path) {
        final String _sql = "SELECT * FROM draftbox WHERE path=? AND uid=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // path is bound first and uid second, following the order of the placeholders in the SQL
        // rather than the order of the method parameters.
        if (path == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, path);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, uid);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
            final int _cursorIndexOfMultipleVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleVideos");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
            final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
            final int _cursorIndexOfFocusUser = CursorUtil.getColumnIndexOrThrow(_cursor, "focusUser");
            final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
            final int _cursorIndexOfBName = CursorUtil.getColumnIndexOrThrow(_cursor, "bName");
            final int _cursorIndexOfBHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "bHeader");
            // Several drafts can share one path under one uid, so the result is a list rather than
            // a single object.
            final List<DraftBox> _result = new ArrayList<DraftBox>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DraftBox _item;
                _item = new DraftBox();
                _item._id = _cursor.getLong(_cursorIndexOfId);
                _item.isShow = _cursor.getInt(_cursorIndexOfIsShow);
                _item.uid = _cursor.getLong(_cursorIndexOfUid);
                if (_cursor.isNull(_cursorIndexOfFid)) {
                    _item.fid = null;
                } else {
                    _item.fid = _cursor.getString(_cursorIndexOfFid);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMultipleVideos)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMultipleVideos);
                }
                _item.multipleVideos = __multipleItemConverters.stringToList(_tmp);
                _item.date = _cursor.getLong(_cursorIndexOfDate);
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _item.cover = null;
                } else {
                    _item.cover = _cursor.getString(_cursorIndexOfCover);
                }
                _item.type = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfVideo)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                }
                _item.video = __videoConverters.stringToList(_tmp_1);
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                }
                _item.tags = __tagsConverters.stringToList(_tmp_2);
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfImageList)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfImageList);
                }
                _item.imageList = __listVideoConverters.stringToList(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfInstruments)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfInstruments);
                }
                _item.instruments = __produceConverters.stringToList(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfFocusUser)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfFocusUser);
                }
                _item.focusUser = __fansItemConverters.stringToList(_tmp_5);
                _item.bandId = _cursor.getLong(_cursorIndexOfBandId);
                if (_cursor.isNull(_cursorIndexOfBName)) {
                    _item.bName = null;
                } else {
                    _item.bName = _cursor.getString(_cursorIndexOfBName);
                }
                if (_cursor.isNull(_cursorIndexOfBHeader)) {
                    _item.bHeader = null;
                } else {
                    _item.bHeader = _cursor.getString(_cursorIndexOfBHeader);
                }
                _result.add(_item);
            }
            // An empty list covers both an unknown uid and a path that no row of that uid has.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Observable form of queryShowAsync: the same isShow!=2 filter and date ordering, re-run and
     * re-emitted whenever draftbox is reported changed, with uid fixed at the value bound here.
     * For example, a row with isShow 2 appears in no emission until updateById writes 0 to it, and
     * the next emission then includes it.
     */
    @Override
    public Observable<List<DraftBox>> queryShowSync(long uid) {
        final String _sql = "SELECT * FROM draftbox WHERE isShow!=2 AND uid=? ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        return RxRoom.createObservable(__db, false, new String[] {"draftbox"}, new Callable<List<DraftBox>>() {
            @Override
            public List<DraftBox> call() throws Exception {
                // Each run opens a new cursor on the same bound statement, so every emission
                // reflects the table as it is at that moment.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfFid = CursorUtil.getColumnIndexOrThrow(_cursor, "fid");
                    final int _cursorIndexOfMultipleVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "multipleVideos");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
                    final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "imageList");
                    final int _cursorIndexOfInstruments = CursorUtil.getColumnIndexOrThrow(_cursor, "instruments");
                    final int _cursorIndexOfFocusUser = CursorUtil.getColumnIndexOrThrow(_cursor, "focusUser");
                    final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
                    final int _cursorIndexOfBName = CursorUtil.getColumnIndexOrThrow(_cursor, "bName");
                    final int _cursorIndexOfBHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "bHeader");
                    final List<DraftBox> _result = new ArrayList<DraftBox>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DraftBox _item;
                        _item = new DraftBox();
                        _item._id = _cursor.getLong(_cursorIndexOfId);
                        _item.isShow = _cursor.getInt(_cursorIndexOfIsShow);
                        _item.uid = _cursor.getLong(_cursorIndexOfUid);
                        if (_cursor.isNull(_cursorIndexOfFid)) {
                            _item.fid = null;
                        } else {
                            _item.fid = _cursor.getString(_cursorIndexOfFid);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMultipleVideos)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMultipleVideos);
                        }
                        _item.multipleVideos = __multipleItemConverters.stringToList(_tmp);
                        _item.date = _cursor.getLong(_cursorIndexOfDate);
                        if (_cursor.isNull(_cursorIndexOfCover)) {
                            _item.cover = null;
                        } else {
                            _item.cover = _cursor.getString(_cursorIndexOfCover);
                        }
                        _item.type = _cursor.getInt(_cursorIndexOfType);
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _item.path = null;
                        } else {
                            _item.path = _cursor.getString(_cursorIndexOfPath);
                        }
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item.title = null;
                        } else {
                            _item.title = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfVideo)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfVideo);
                        }
                        _item.video = __videoConverters.stringToList(_tmp_1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfTags);
                        }
                        _item.tags = __tagsConverters.stringToList(_tmp_2);
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfImageList)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfImageList);
                        }
                        _item.imageList = __listVideoConverters.stringToList(_tmp_3);
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfInstruments)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfInstruments);
                        }
                        _item.instruments = __produceConverters.stringToList(_tmp_4);
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfFocusUser)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfFocusUser);
                        }
                        _item.focusUser = __fansItemConverters.stringToList(_tmp_5);
                        _item.bandId = _cursor.getLong(_cursorIndexOfBandId);
                        if (_cursor.isNull(_cursorIndexOfBName)) {
                            _item.bName = null;
                        } else {
                            _item.bName = _cursor.getString(_cursorIndexOfBName);
                        }
                        if (_cursor.isNull(_cursorIndexOfBHeader)) {
                            _item.bHeader = null;
                        } else {
                            _item.bHeader = _cursor.getString(_cursorIndexOfBHeader);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after each run. The statement stays bound for the next
                    // one.
                    _cursor.close();
                }
            }

            // Same deferred release as in queryAsync(uid, path): the statement outlives each run
            // and goes back to the pool only when the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reports that no converter instances need to be supplied from outside. The six converters
     * this class uses are created in its own fields.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
