/*
 * Stores and reads LoginModel rows through Room. An insert adapter binds every field into an
 * INSERT OR REPLACE statement, and a shared statement empties the table. Two readers map the first
 * row of SELECT * back into a LoginModel: one blocks the caller, the other is an RxJava Observable
 * that re-runs its query when the loginmodel table changes. Writing and reading share four
 * converter instances, which turn the list and brand-info fields into strings and back. Both
 * writes run in a transaction that commits only if the statement finishes without throwing, and
 * both readers yield null when the table is empty.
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

import com.uu.common.bean.convert.BrandInfoConverters;
import com.uu.common.bean.convert.BrandRoleConverters;
import com.uu.common.bean.convert.GenreArrConverters;
import com.uu.common.bean.convert.NoticeConverters;
import com.uu.common.bean.db.LoginModel;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDao_Impl implements LoginDao {
  // Database that every statement here runs on and whose transactions insert and delete open and
  // close.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding code; the constructor builds it once and
  // every insert call reuses it.
  private final EntityInsertionAdapter<LoginModel> __insertionAdapterOfLoginModel;

  // One compiled DELETE statement shared across calls: delete acquires it and must release it
  // after each use so it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Turns noticeFree into the string stored in column 17 and back; bind uses listToString and both
  // readers use stringToList.
  private final NoticeConverters __noticeConverters = new NoticeConverters();

  // Does the same for role, column 18.
  private final BrandRoleConverters __brandRoleConverters = new BrandRoleConverters();

  // Does the same for genre_arr, column 19.
  private final GenreArrConverters __genreArrConverters = new GenreArrConverters();

  // Turns band_info into column 21 and back, through brandInfoToString and stringToBrandInfo.
  private final BrandInfoConverters __brandInfoConverters = new BrandInfoConverters();

  public LoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginModel = new EntityInsertionAdapter<LoginModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an _id of 0 as NULL instead of key 0. OR REPLACE makes a row that
        // clashes on a key or unique column overwrite the stored row rather than fail. The 21
        // listed columns set the order that bind must follow.
        return "INSERT OR REPLACE INTO `LoginModel` (`_id`,`code`,`expire`,`id`,`msg`,`token`,`icon`,`username`,`thirdKey`,`thirdType`,`contentToken`,`city`,`create_time`,`gender`,`profile`,`userSig`,`noticeFree`,`role`,`genre_arr`,`cover`,`band_info`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginModel value) {
        // Positions are 1-based and follow the column list in createQuery; for example, position 5
        // is msg and 21 is band_info. Reordering either side without the other writes values into
        // the wrong columns.
        stmt.bindLong(1, value._id);
        stmt.bindLong(2, value.code);
        stmt.bindLong(3, value.expire);
        stmt.bindLong(4, value.id);
        // Each nullable String is checked first, so a null field is written with bindNull rather
        // than passed to bindString.
        if (value.msg == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.msg);
        }
        if (value.token == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.token);
        }
        if (value.icon == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.icon);
        }
        if (value.username == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.username);
        }
        if (value.thirdKey == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.thirdKey);
        }
        if (value.thirdType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.thirdType);
        }
        if (value.contentToken == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.contentToken);
        }
        if (value.city == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.city);
        }
        // create_time and gender are bound as plain numbers with no null check, so they are always
        // written as a value.
        stmt.bindLong(13, value.create_time);
        stmt.bindLong(14, value.gender);
        if (value.profile == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.profile);
        }
        if (value.userSig == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.userSig);
        }
        // The list is first turned into one string. A null result from the converter is stored as
        // SQL NULL, which the readers pass back to stringToList as null.
        final String _tmp = __noticeConverters.listToString(value.noticeFree);
        if (_tmp == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp);
        }
        final String _tmp_1 = __brandRoleConverters.listToString(value.role);
        if (_tmp_1 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_1);
        }
        final String _tmp_2 = __genreArrConverters.listToString(value.genre_arr);
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        if (value.cover == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.cover);
        }
        // band_info goes through its own converter, and a null result is stored as NULL like the
        // list columns.
        final String _tmp_3 = __brandInfoConverters.brandInfoToString(value.band_info);
        if (_tmp_3 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row. SQLite compares table names without regard
        // to case, so loginmodel names the same table as LoginModel.
        final String _query = "DELETE FROM loginmodel";
        return _query;
      }
    };
  }

  @Override
  public void insert(LoginModel entity) {
    // Room's check that this blocking call is not made inside a suspending transaction; it runs
    // before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally rolls
      // the write back.
      __insertionAdapterOfLoginModel.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction opens and is returned in finally, after
    // endTransaction, so it goes back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public LoginModel querySync() {
    // Selects every row, but only the first one the cursor returns is mapped; any further rows are
    // ignored.
    final String _sql = "SELECT * FROM loginmodel";
    // Uses a pooled query with 0 bind arguments; the finally block releases it after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once before reading; getColumnIndexOrThrow throws
      // if the table lacks a column. _id and id are separate columns, which is why the second
      // index is named _cursorIndexOfId_1.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfThirdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdKey");
      final int _cursorIndexOfThirdType = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdType");
      final int _cursorIndexOfContentToken = CursorUtil.getColumnIndexOrThrow(_cursor, "contentToken");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfUserSig = CursorUtil.getColumnIndexOrThrow(_cursor, "userSig");
      final int _cursorIndexOfNoticeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeFree");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfGenreArr = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_arr");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfBandInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "band_info");
      final LoginModel _result;
      // moveToFirst is false on an empty table, so the method then returns null instead of a
      // LoginModel.
      if(_cursor.moveToFirst()) {
        _result = new LoginModel();
        // Numeric columns are copied straight into primitive fields with no isNull check, matching
        // how bind always writes them.
        _result._id = _cursor.getLong(_cursorIndexOfId);
        _result.code = _cursor.getInt(_cursorIndexOfCode);
        _result.expire = _cursor.getLong(_cursorIndexOfExpire);
        _result.id = _cursor.getLong(_cursorIndexOfId_1);
        // String columns get an isNull check so a stored NULL becomes a Java null field.
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _result.msg = null;
        } else {
          _result.msg = _cursor.getString(_cursorIndexOfMsg);
        }
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _result.token = null;
        } else {
          _result.token = _cursor.getString(_cursorIndexOfToken);
        }
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _result.icon = null;
        } else {
          _result.icon = _cursor.getString(_cursorIndexOfIcon);
        }
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _result.username = null;
        } else {
          _result.username = _cursor.getString(_cursorIndexOfUsername);
        }
        if (_cursor.isNull(_cursorIndexOfThirdKey)) {
          _result.thirdKey = null;
        } else {
          _result.thirdKey = _cursor.getString(_cursorIndexOfThirdKey);
        }
        if (_cursor.isNull(_cursorIndexOfThirdType)) {
          _result.thirdType = null;
        } else {
          _result.thirdType = _cursor.getString(_cursorIndexOfThirdType);
        }
        if (_cursor.isNull(_cursorIndexOfContentToken)) {
          _result.contentToken = null;
        } else {
          _result.contentToken = _cursor.getString(_cursorIndexOfContentToken);
        }
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _result.city = null;
        } else {
          _result.city = _cursor.getString(_cursorIndexOfCity);
        }
        _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.gender = _cursor.getInt(_cursorIndexOfGender);
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _result.profile = null;
        } else {
          _result.profile = _cursor.getString(_cursorIndexOfProfile);
        }
        if (_cursor.isNull(_cursorIndexOfUserSig)) {
          _result.userSig = null;
        } else {
          _result.userSig = _cursor.getString(_cursorIndexOfUserSig);
        }
        // For the converter columns, the raw string, or null for SQL NULL, goes to the matching
        // converter, and the converter decides what the field becomes.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfNoticeFree)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfNoticeFree);
        }
        _result.noticeFree = __noticeConverters.stringToList(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfRole);
        }
        _result.role = __brandRoleConverters.stringToList(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfGenreArr)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfGenreArr);
        }
        _result.genre_arr = __genreArrConverters.stringToList(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _result.cover = null;
        } else {
          _result.cover = _cursor.getString(_cursorIndexOfCover);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBandInfo)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfBandInfo);
        }
        _result.band_info = __brandInfoConverters.stringToBrandInfo(_tmp_3);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, and both steps run even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Acquires the query once and builds an Observable whose callable runs it again on each change
  // to the loginmodel table; the callable yields null when the table is empty.
  @Override
  public Observable<LoginModel> queryAsync() {
    final String _sql = "SELECT * FROM loginmodel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array lists the tables whose changes re-run call(), and false means the query
    // does not run in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"loginmodel"}, new Callable<LoginModel>() {
      @Override
      public LoginModel call() throws Exception {
        // Each run opens and closes its own cursor, but the pooled statement stays acquired across
        // runs because every re-query reuses it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfThirdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdKey");
          final int _cursorIndexOfThirdType = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdType");
          final int _cursorIndexOfContentToken = CursorUtil.getColumnIndexOrThrow(_cursor, "contentToken");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfUserSig = CursorUtil.getColumnIndexOrThrow(_cursor, "userSig");
          final int _cursorIndexOfNoticeFree = CursorUtil.getColumnIndexOrThrow(_cursor, "noticeFree");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfGenreArr = CursorUtil.getColumnIndexOrThrow(_cursor, "genre_arr");
          final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
          final int _cursorIndexOfBandInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "band_info");
          final LoginModel _result;
          // Maps rows the same way as querySync; a change to the columns or converters must be
          // made in both places.
          if(_cursor.moveToFirst()) {
            _result = new LoginModel();
            _result._id = _cursor.getLong(_cursorIndexOfId);
            _result.code = _cursor.getInt(_cursorIndexOfCode);
            _result.expire = _cursor.getLong(_cursorIndexOfExpire);
            _result.id = _cursor.getLong(_cursorIndexOfId_1);
            if (_cursor.isNull(_cursorIndexOfMsg)) {
              _result.msg = null;
            } else {
              _result.msg = _cursor.getString(_cursorIndexOfMsg);
            }
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _result.token = null;
            } else {
              _result.token = _cursor.getString(_cursorIndexOfToken);
            }
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _result.icon = null;
            } else {
              _result.icon = _cursor.getString(_cursorIndexOfIcon);
            }
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _result.username = null;
            } else {
              _result.username = _cursor.getString(_cursorIndexOfUsername);
            }
            if (_cursor.isNull(_cursorIndexOfThirdKey)) {
              _result.thirdKey = null;
            } else {
              _result.thirdKey = _cursor.getString(_cursorIndexOfThirdKey);
            }
            if (_cursor.isNull(_cursorIndexOfThirdType)) {
              _result.thirdType = null;
            } else {
              _result.thirdType = _cursor.getString(_cursorIndexOfThirdType);
            }
            if (_cursor.isNull(_cursorIndexOfContentToken)) {
              _result.contentToken = null;
            } else {
              _result.contentToken = _cursor.getString(_cursorIndexOfContentToken);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _result.city = null;
            } else {
              _result.city = _cursor.getString(_cursorIndexOfCity);
            }
            _result.create_time = _cursor.getLong(_cursorIndexOfCreateTime);
            _result.gender = _cursor.getInt(_cursorIndexOfGender);
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _result.profile = null;
            } else {
              _result.profile = _cursor.getString(_cursorIndexOfProfile);
            }
            if (_cursor.isNull(_cursorIndexOfUserSig)) {
              _result.userSig = null;
            } else {
              _result.userSig = _cursor.getString(_cursorIndexOfUserSig);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfNoticeFree)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfNoticeFree);
            }
            _result.noticeFree = __noticeConverters.stringToList(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRole);
            }
            _result.role = __brandRoleConverters.stringToList(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGenreArr)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGenreArr);
            }
            _result.genre_arr = __genreArrConverters.stringToList(_tmp_2);
            if (_cursor.isNull(_cursorIndexOfCover)) {
              _result.cover = null;
            } else {
              _result.cover = _cursor.getString(_cursorIndexOfCover);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBandInfo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBandInfo);
            }
            _result.band_info = __brandInfoConverters.stringToBrandInfo(_tmp_3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable is finalized, not after each run, since
      // any later change to the table may run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // An empty list: none of the converters has to be supplied to the database, because each one is
  // created in a field initializer above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
