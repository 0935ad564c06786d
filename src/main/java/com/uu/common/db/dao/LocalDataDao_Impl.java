/*
 * Keeps LocalData rows keyed by simpleName in the LocalData table through a RoomDatabase. The
 * constructor builds an insert adapter, an update adapter and a shared delete-all statement once.
 * insert, update and deleteAll each check that they are not inside a suspending transaction, then
 * run one of these in their own transaction. query reads the row matching a name and maps it back
 * to a LocalData, or returns null when none matches.
 */
package com.uu.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.uu.common.bean.db.LocalData;

import java.util.Collections;
import java.util.List;

public final class LocalDataDao_Impl implements LocalDataDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LocalData> __insertionAdapterOfLocalData;
    private final EntityDeletionOrUpdateAdapter<LocalData> __updateAdapterOfLocalData;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public LocalDataDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocalData = new EntityInsertionAdapter<LocalData>(__db) {
            @Override
            public String createQuery() {
                // Binding follows this column order, and OR REPLACE replaces any row the new one
                // clashes with on a unique constraint.
                return "INSERT OR REPLACE INTO `LocalData` (`simpleName`,`content`,`userId`) VALUES (?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, LocalData value) {
                if (value.simpleName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.simpleName);
                }
                if (value.content == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.content);
                }
                // userId is a boxed value, so it is checked for null before bindLong would unbox
                // it, and a null is stored as SQL NULL.
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.userId);
                }
            }
        };
        this.__updateAdapterOfLocalData = new EntityDeletionOrUpdateAdapter<LocalData>(__db) {
            @Override
            public String createQuery() {
                // The row is found by the entity's own simpleName, so the SET writes the same
                // simpleName back; OR REPLACE removes any other row the new values would collide
                // with on a unique constraint.
                return "UPDATE OR REPLACE `LocalData` SET `simpleName` = ?,`content` = ?,`userId` = ? WHERE `simpleName` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LocalData value) {
                if (value.simpleName == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.simpleName);
                }
                if (value.content == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.content);
                }
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.userId);
                }
                // Placeholder 4 feeds the WHERE clause, and with a null simpleName it becomes
                // simpleName = NULL, which matches no row, so nothing is updated.
                if (value.simpleName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.simpleName);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM localdata";
            }
        };
    }

    @Override
    public void insert(LocalData data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLocalData.insert(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(LocalData data) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE, and the transaction commits only if it
            // returns without throwing.
            this.__updateAdapterOfLocalData.handle(data);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and given back in finally, so it is
        // returned even if the delete throws.
        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public LocalData query(String name) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM localdata WHERE simpleName=?", 1);
        // A null name binds NULL, and simpleName=NULL is never true in SQL, so the method then
        // returns null.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfSimpleName = CursorUtil.getColumnIndexOrThrow(_cursor, "simpleName");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final LocalData _result;
            // Only the first row is read, so extra matches are ignored and an empty result yields
            // null.
            if (_cursor.moveToFirst()) {
                _result = new LocalData();
                if (_cursor.isNull(_cursorIndexOfSimpleName)) {
                    _result.simpleName = null;
                } else {
                    _result.simpleName = _cursor.getString(_cursorIndexOfSimpleName);
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _result.content = null;
                } else {
                    _result.content = _cursor.getString(_cursorIndexOfContent);
                }
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _result.userId = null;
                } else {
                    // getLong runs only for a non-NULL column, so a missing userId stays null.
                    _result.userId = _cursor.getLong(_cursorIndexOfUserId);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object serves this single read, so it is released right after the cursor
            // is closed.
            _statement.release();
        }
    }

    /**
     * Returns an empty list because no type converters take part in these mappings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
