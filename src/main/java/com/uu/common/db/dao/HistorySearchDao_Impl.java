/*
 * Keeps search-history rows in the HistorySearch table through a RoomDatabase: insert adds or
 * replaces one row, delete removes rows by keyword, deleteAll empties the table, and two reads map
 * every row into a HistorySearch. Each write first checks that it is not inside a suspending
 * transaction, then runs in its own transaction. The insert adapter and both delete statements are
 * built once in the constructor and reused by later calls. query re-reads the table whenever Room
 * reports a change to it, while queryList reads it once.
 */
package com.uu.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.uu.common.bean.db.HistorySearch;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistorySearchDao_Impl implements HistorySearchDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<HistorySearch> __insertionAdapterOfHistorySearch;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public HistorySearchDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistorySearch = new EntityInsertionAdapter<HistorySearch>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is sent as NULL through nullif, so an unsaved entity does not write 0
                // into the id column; any other id, say 7, is written as is, and OR REPLACE
                // replaces a row that clashes on a unique constraint instead of failing.
                return "INSERT OR REPLACE INTO `HistorySearch` (`id`,`keyWord`,`searchIndex`) VALUES (nullif(?, 0),?,?)";
            }

            // Placeholders follow the INSERT column order (id, keyWord, searchIndex), and a null
            // key goes through bindNull.
            public void bind(SupportSQLiteStatement stmt, HistorySearch value) {
                stmt.bindLong(1, value.id);
                if (value.key == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.key);
                }
                stmt.bindLong(3, value.searchIndex);
            }
        };
        // The statement is compiled once and handed out by acquire, and each caller must release
        // it so the next call can reuse it.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HistorySearch WHERE keyWord=?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM HistorySearch";
            }
        };
    }
    
    @Override
    public void insert(HistorySearch entity) {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfHistorySearch.insert(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
    
    @Override
    public void delete(String name) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.__preparedStmtOfDelete.acquire();
        // A null name binds NULL, and keyWord=NULL matches no row in SQL, so such a call deletes
        // nothing.
        if (name == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, name);
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws.
            this.__preparedStmtOfDelete.release(stmt);
        }
    }
    
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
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
    public Observable<List<HistorySearch>> query() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM historysearch", 0);
        // The table array tells Room which invalidations re-run the callable, and each run emits a
        // fresh list.
        return RxRoom.createObservable(this.__db, false, new String[]{"historysearch"}, new Callable<List<HistorySearch>>() {
            @Override
            public List<HistorySearch> call() throws Exception {
                Cursor _cursor = DBUtil.query(HistorySearchDao_Impl.this.__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
                    final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "searchIndex");
                    // The list is presized to the row count; since the query has no ORDER BY, rows
                    // keep whatever order the cursor returns.
                    List<HistorySearch> _result = new ArrayList<HistorySearch>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HistorySearch _item;
                        _item = new HistorySearch();
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        if (_cursor.isNull(_cursorIndexOfKey)) {
                            _item.key = null;
                        } else {
                            _item.key = _cursor.getString(_cursorIndexOfKey);
                        }
                        _item.searchIndex = _cursor.getInt(_cursorIndexOfSearchIndex);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            
            // The query object is reused by every re-run of call, so it is released only when the
            // callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<HistorySearch> queryList() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM historysearch", 0);

        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keyWord");
            final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "searchIndex");

            final List<HistorySearch> _result = new ArrayList<HistorySearch>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final HistorySearch _item;
                _item = new HistorySearch();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                if (_cursor.isNull(_cursorIndexOfKey)) {
                    _item.key = null;
                } else {
                    _item.key = _cursor.getString(_cursorIndexOfKey);
                }
                _item.searchIndex = _cursor.getInt(_cursorIndexOfSearchIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This read runs once, so the query object can be released as soon as the cursor is
            // closed.
            _statement.release();
        }
    }

    
    /**
     * An empty list, because no type converters take part in these mappings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
