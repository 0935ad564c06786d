/*
 * Implements BandInviteDao over one RoomDatabase. The constructor builds an insert adapter and a
 * shared DELETE statement once, and every later call reuses them. insert and deleteAll each run
 * inside their own transaction, and query reads at most one row by the id key.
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

import com.uu.common.bean.db.BandInvite;

import java.util.Collections;
import java.util.List;

/**
 * Reads and writes BandInvite rows keyed by the invite id. Only id, status and msg are columns;
 * the @Ignore fields come back with their defaults.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BandInviteDao_Impl implements BandInviteDao {
    // The database that every statement and transaction below runs against.
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BandInvite> __insertionAdapterOfBandInvite;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BandInviteDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBandInvite = new EntityInsertionAdapter<BandInvite>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE is what turns a repeated id into an overwrite of its status and msg.
                return "INSERT OR REPLACE INTO `BandInvite` (`id`,`status`,`msg`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BandInvite value) {
                // id is a boxed Long. A null id binds NULL, which the NOT NULL key column rejects.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.id);
                }
                // status is a primitive int, so unlike id and msg it never needs a NULL branch.
                stmt.bindLong(2, value.status);
                if (value.msg == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.msg);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM bandinvite";
            }
        };
    }

    @Override
    public void insert(BandInvite invite) {
        // Room's guard against calling this blocking write from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBandInvite.insert(invite);
            // Reached only when the insert did not throw; otherwise endTransaction in the finally
            // block rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // Borrows the shared prepared statement; the release in the finally block hands it back
        // even when the delete fails.
        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released after endTransaction, so the statement stays in use until the transaction
            // is closed.
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public BandInvite query(long id) {
        // Takes a pooled query object with one argument slot; release at the end returns it to the
        // pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bandinvite WHERE id=?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // A missing column throws here rather than silently yielding defaults.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
            final BandInvite _result;
            // The id is the key, so at most one row matches. No row gives null; for example,
            // query(5) before any insert of id 5 returns null.
            if (_cursor.moveToFirst()) {
                _result = new BandInvite();
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _result.id = null;
                } else {
                    _result.id = _cursor.getLong(_cursorIndexOfId);
                }
                _result.status = _cursor.getInt(_cursorIndexOfStatus);
                if (_cursor.isNull(_cursorIndexOfMsg)) {
                    _result.msg = null;
                } else {
                    _result.msg = _cursor.getString(_cursorIndexOfMsg);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed, because every column is a plain long, int or String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
