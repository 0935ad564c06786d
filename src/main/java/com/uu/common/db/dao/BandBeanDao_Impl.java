/*
 * Implements the band DAO on top of a RoomDatabase. The constructor builds two reusable
 * statements: an insert that binds the nine BandBean fields by position, and a delete that clears
 * the whole table. query() runs a pooled SELECT, copies the first matching row into a new BandBean
 * and closes every resource it opened. The two converter instances are shared by bind() and
 * query(), so list fields are written and read back through the same text conversion. Following
 * deleteAll() with insert() leaves exactly the inserted row in the table.
 */
package com.uu.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.uu.common.bean.convert.BrandRoleConverters;
import com.uu.common.bean.convert.GenreArrConverters;
import com.uu.common.bean.db.BandBean;

import java.util.Collections;
import java.util.List;

/**
 * Reads and writes BandBean rows keyed by bid. The genre and member lists are stored as JSON text
 * through the entity's converters. Each write runs in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BandBeanDao_Impl implements BandBeanDao {
    // Every operation below runs against this database, and every statement is tied to it.
    private final RoomDatabase __db;
    // Created once in the constructor and reused by each insert() call, so the INSERT text and its
    // binding are set up only once.
    private final EntityInsertionAdapter<BandBean> __insertionAdapterOfBandBean;
    // Holds one compiled DELETE; deleteAll() borrows it with acquire() and must hand it back with
    // release().
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    // Both bind() and query() use this instance, so a stored genre list is read back through the
    // matching stringToList.
    private final GenreArrConverters __genreArrConverters = new GenreArrConverters();
    private final BrandRoleConverters __brandRoleConverters = new BrandRoleConverters();

    public BandBeanDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBandBean = new EntityInsertionAdapter<BandBean>(__db) {
            @Override
            public String createQuery() {
                // bid is written as given (no nullif): it is the server's band id, not a
                // generated key, so inserting the same bid replaces that band's row.
                return "INSERT OR REPLACE INTO `BandBean` (`bid`,`builderUserId`,`name`,`avatar`,`profile`,`cover`,`city`,`genre_arr`,`band_member`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BandBean value) {
                // Positions 1 to 9 must match the column order in createQuery(); reordering one
                // without the other stores values in the wrong columns. bid and builderUserId are
                // bound with no null check.
                stmt.bindLong(1, value.bid);
                stmt.bindLong(2, value.builderUserId);
                // Each string field binds NULL explicitly when it is null, because Android's
                // bindString rejects a null value with an exception.
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.avatar == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.avatar);
                }
                if (value.profile == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.profile);
                }
                if (value.cover == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.cover);
                }
                if (value.city == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.city);
                }
                // The converters decide NULL versus text: a null list is stored as NULL.
                final String _tmp = __genreArrConverters.listToString(value.genre_arr);
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                final String _tmp_1 = __brandRoleConverters.listToString(value.band_member);
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
            }
        };
        // Shared so that repeated deleteAll() calls reuse one compiled statement rather than
        // recompiling the SQL.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM bandbean";
            }
        };
    }

    @Override
    public void insert(BandBean bandBean) {
        // Fails fast if this blocking call is made while a suspending Room transaction is in
        // progress.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBandBean.insert(bandBean);
            // Only a call that reaches this line is committed; if insert() throws,
            // endTransaction() in finally rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released after it ends, in
        // finally, so it is returned even when the delete throws.
        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is ignored; on an empty table nothing is removed and the
            // call still succeeds.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public BandBean query(long bid) {
        // The second argument, 1, sizes the pooled query for its single bind argument, the bid
        // bound on the next line.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bandbean WHERE bid=?", 1);
        _statement.bindLong(1, bid);
        this.__db.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than a copy, and null means the read cannot be
        // cancelled.
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are looked up by name, so the column order returned by SELECT * does not
            // matter; a missing column throws instead of reading the wrong data.
            final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
            final int _cursorIndexOfBuilderUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "builderUserId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
            final int _cursorIndexOfGenreArr = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_arr");
            final int _cursorIndexOfBandMember = CursorUtil.getColumnIndexOrThrow(_cursor, "band_member");
            final BandBean _result;
            // bid is the primary key, so at most one row matches; none gives null.
            if (_cursor.moveToFirst()) {
                _result = new BandBean();
                _result.bid = _cursor.getLong(_cursorIndexOfBid);
                _result.builderUserId = _cursor.getLong(_cursorIndexOfBuilderUserId);
                // Each nullable column is checked with isNull first, so a stored NULL stays null
                // in the bean.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _result.avatar = null;
                } else {
                    _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                if (_cursor.isNull(_cursorIndexOfProfile)) {
                    _result.profile = null;
                } else {
                    _result.profile = _cursor.getString(_cursorIndexOfProfile);
                }
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _result.cover = null;
                } else {
                    _result.cover = _cursor.getString(_cursorIndexOfCover);
                }
                if (_cursor.isNull(_cursorIndexOfCity)) {
                    _result.city = null;
                } else {
                    _result.city = _cursor.getString(_cursorIndexOfCity);
                }
                // The raw text, or null, goes unchanged to the converter, which alone decides what
                // a missing list becomes.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfGenreArr)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfGenreArr);
                }
                _result.genre_arr = __genreArrConverters.stringToList(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfBandMember)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfBandMember);
                }
                _result.band_member = __brandRoleConverters.stringToList(_tmp_1);
            } else {
                // No matching bid yields null rather than an empty bean, and callers must check
                // for it.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run even when a column lookup
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because both converters are constructed inside this class and are not
    // supplied from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
