/*
 * Stores and reads upload request records in one SQLite table through Room. It supports
 * insert-or-replace, delete by id, fetch one by id and fetch all. Writes bind each of the 21
 * entity properties to a positional parameter and turn list-valued properties into strings through
 * four converter objects. Reads look columns up by name and pass stored strings back through the
 * same converters, so each converter's listToString output must be readable by its stringToList
 * for lists to come back intact. Every method first checks that the caller is not inside a
 * suspending transaction, and both writes run inside a transaction that commits only when marked
 * successful.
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

import com.uu.common.bean.db.UpLoadRequestEntity;
import com.uu.common.db.converter.FansModelConverters;
import com.uu.common.db.converter.StringConverters;
import com.uu.common.db.converter.TagsConverters;
import com.uu.common.db.converter.ToolsConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements UploadDao against the database handed to the constructor. The insert adapter and the
 * delete statement are built once there and reused by every call, and the converter instances are
 * shared by the write path and both read paths.
 */
@SuppressWarnings("unchecked")
public final class UploadDao_Impl implements UploadDao {
  /**
   * Database used for every transaction and query; each method asserts on it before touching the
   * table.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE statement and the bind logic, so insert only has to hand
   * it an entity.
   */
  private final EntityInsertionAdapter<UpLoadRequestEntity> __insertionAdapterOfUpLoadRequestEntity;

  /**
   * One shared DELETE statement: callers must acquire it, bind, execute and then release it, or
   * later deletes cannot reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Encodes and decodes the pic, music, video and mergeStream lists, so those four columns share
   * one string format.
   */
  private final StringConverters __stringConverters = new StringConverters();

  /**
   * Encodes and decodes the tag list alone; changing its format affects only the tag column.
   */
  private final TagsConverters __tagsConverters = new TagsConverters();

  /**
   * Encodes and decodes the notice list alone.
   */
  private final FansModelConverters __fansModelConverters = new FansModelConverters();

  /**
   * Encodes and decodes the tool list alone.
   */
  private final ToolsConverters __toolsConverters = new ToolsConverters();

  /**
   * Builds both reusable statements over the given database; nothing runs against the table until
   * a DAO method is called.
   */
  public UploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpLoadRequestEntity = new EntityInsertionAdapter<UpLoadRequestEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that breaks a uniqueness constraint replace the existing row
        // instead of failing the insert. The 21 placeholders match the 21 listed columns in order,
        // and bind fills indices 1 to 21 in that same order, so a new column needs a name, a
        // placeholder and a bind step.
        return "INSERT OR REPLACE INTO `UpLoadRequestEntity` (`_id`,`type`,`uid`,`txt`,`name`,`sign`,`channel`,`platform`,`headUrl`,`bandHeadUrl`,`bandId`,`bandName`,`pic`,`music`,`video`,`tag`,`notice`,`tool`,`merge`,`mergeLayout`,`mergeStream`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpLoadRequestEntity value) {
        // A null _id is bound as NULL, so the row is written without an explicit id.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getType());
        }
        if (value.getUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUid());
        }
        if (value.getTxt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTxt());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getSign() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSign());
        }
        if (value.getChannel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannel());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlatform());
        }
        if (value.getHeadUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeadUrl());
        }
        if (value.getBandHeadUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBandHeadUrl());
        }
        if (value.getBandId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBandId());
        }
        if (value.getBandName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBandName());
        }
        // List properties become one string through a converter before binding. If the converter
        // returns null, the column gets NULL.
        final String _tmp;
        _tmp = __stringConverters.listToString(value.getPic());
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __stringConverters.listToString(value.getMusic());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __stringConverters.listToString(value.getVideo());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __tagsConverters.listToString(value.getTag());
        if (_tmp_3 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_3);
        }
        final String _tmp_4;
        // The notice list goes through its own converter, so its stored text differs in format
        // from the plain string lists.
        _tmp_4 = __fansModelConverters.listToString(value.getNotice());
        if (_tmp_4 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __toolsConverters.listToString(value.getTool());
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        // Merge is bound with no null check, so its getter must always yield a number. It is read
        // back with getInt.
        stmt.bindLong(19, value.getMerge());
        if (value.getMergeLayout() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMergeLayout());
        }
        final String _tmp_6;
        // mergeStream uses the same converter as pic, music and video, so all four columns can be
        // decoded the same way.
        _tmp_6 = __stringConverters.listToString(value.getMergeStream());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
      }
    };
    // SQLite table names are not case-sensitive, so the lower-case name here reaches the same
    // table the insert writes to.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, bound to the requested id in delete.
        final String _query = "DELETE FROM uploadrequestentity WHERE _id=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because all four converters are created directly in this class and none
   * has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UpLoadRequestEntity entity) {
    // Fails fast when called from inside a suspending transaction, before any transaction is
    // opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUpLoadRequestEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long _id) {
    __db.assertNotSuspendingTransaction();
    // Acquires and binds the shared statement before the transaction begins, so a binding failure
    // leaves no transaction open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, _id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs before release, so the statement is handed back even when the delete
      // throws and is not reused while still mid-transaction.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public UpLoadRequestEntity query(final long _id) {
    final String _sql = "SELECT * FROM uploadrequestentity WHERE _id=?";
    // Takes a query object from Room's pool, sized for one argument; it must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, _id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before any row is read, so the table's physical
      // column order does not matter. A missing column throws at this point.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headUrl");
      final int _cursorIndexOfBandHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bandHeadUrl");
      final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
      final int _cursorIndexOfBandName = CursorUtil.getColumnIndexOrThrow(_cursor, "bandName");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMergeLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeLayout");
      final int _cursorIndexOfMergeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeStream");
      final UpLoadRequestEntity _result;
      // Only the first row is used. If the cursor is empty, the else branch returns null.
      if(_cursor.moveToFirst()) {
        _result = new UpLoadRequestEntity();
        final Long _tmp_id;
        // The isNull check keeps an absent id as null, since reading a NULL with getLong would
        // give a number instead.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.set_id(_tmp_id);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final Long _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        }
        _result.setUid(_tmpUid);
        final String _tmpTxt;
        if (_cursor.isNull(_cursorIndexOfTxt)) {
          _tmpTxt = null;
        } else {
          _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
        }
        _result.setTxt(_tmpTxt);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpSign;
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpSign = null;
        } else {
          _tmpSign = _cursor.getString(_cursorIndexOfSign);
        }
        _result.setSign(_tmpSign);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _result.setChannel(_tmpChannel);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _result.setPlatform(_tmpPlatform);
        final String _tmpHeadUrl;
        if (_cursor.isNull(_cursorIndexOfHeadUrl)) {
          _tmpHeadUrl = null;
        } else {
          _tmpHeadUrl = _cursor.getString(_cursorIndexOfHeadUrl);
        }
        _result.setHeadUrl(_tmpHeadUrl);
        final String _tmpBandHeadUrl;
        if (_cursor.isNull(_cursorIndexOfBandHeadUrl)) {
          _tmpBandHeadUrl = null;
        } else {
          _tmpBandHeadUrl = _cursor.getString(_cursorIndexOfBandHeadUrl);
        }
        _result.setBandHeadUrl(_tmpBandHeadUrl);
        final String _tmpBandId;
        if (_cursor.isNull(_cursorIndexOfBandId)) {
          _tmpBandId = null;
        } else {
          _tmpBandId = _cursor.getString(_cursorIndexOfBandId);
        }
        _result.setBandId(_tmpBandId);
        final String _tmpBandName;
        if (_cursor.isNull(_cursorIndexOfBandName)) {
          _tmpBandName = null;
        } else {
          _tmpBandName = _cursor.getString(_cursorIndexOfBandName);
        }
        _result.setBandName(_tmpBandName);
        final List<String> _tmpPic;
        final String _tmp;
        // A NULL pic column reaches stringToList as null; the list that comes back for that case
        // is whatever the converter returns.
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPic);
        }
        _tmpPic = __stringConverters.stringToList(_tmp);
        _result.setPic(_tmpPic);
        final List<String> _tmpMusic;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMusic)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMusic);
        }
        _tmpMusic = __stringConverters.stringToList(_tmp_1);
        _result.setMusic(_tmpMusic);
        final List<String> _tmpVideo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfVideo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
        }
        _tmpVideo = __stringConverters.stringToList(_tmp_2);
        _result.setVideo(_tmpVideo);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTag);
        }
        // The tag column is decoded with the tag converter that encoded it in insert; using
        // another converter would misread the stored text.
        _result.setTag(__tagsConverters.stringToList(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfNotice);
        }
        _result.setNotice(__fansModelConverters.stringToList(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTool)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTool);
        }
        _result.setTool(__toolsConverters.stringToList(_tmp_5));
        // Merge is read with getInt and no null check, mirroring the unconditional bindLong in
        // insert.
        _result.setMerge(_cursor.getInt(_cursorIndexOfMerge));
        final String _tmpMergeLayout;
        if (_cursor.isNull(_cursorIndexOfMergeLayout)) {
          _tmpMergeLayout = null;
        } else {
          _tmpMergeLayout = _cursor.getString(_cursorIndexOfMergeLayout);
        }
        _result.setMergeLayout(_tmpMergeLayout);
        final List<String> _tmpMergeStream;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMergeStream)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMergeStream);
        }
        // mergeStream is decoded like pic, music and video, using the shared string converter.
        _tmpMergeStream = __stringConverters.stringToList(_tmp_6);
        _result.setMergeStream(_tmpMergeStream);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if decoding a column throws, so
      // neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UpLoadRequestEntity> queryAll() {
    final String _sql = "SELECT * FROM uploadrequestentity";
    // Zero arguments, since the SQL has no placeholders; the pooled object still has to be
    // released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The suspending-transaction check runs before the query, as in query(long).
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfTxt = CursorUtil.getColumnIndexOrThrow(_cursor, "txt");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headUrl");
      final int _cursorIndexOfBandHeadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bandHeadUrl");
      final int _cursorIndexOfBandId = CursorUtil.getColumnIndexOrThrow(_cursor, "bandId");
      final int _cursorIndexOfBandName = CursorUtil.getColumnIndexOrThrow(_cursor, "bandName");
      final int _cursorIndexOfPic = CursorUtil.getColumnIndexOrThrow(_cursor, "pic");
      final int _cursorIndexOfMusic = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfTool = CursorUtil.getColumnIndexOrThrow(_cursor, "tool");
      final int _cursorIndexOfMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "merge");
      final int _cursorIndexOfMergeLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeLayout");
      final int _cursorIndexOfMergeStream = CursorUtil.getColumnIndexOrThrow(_cursor, "mergeStream");
      // Presizes the list to the cursor's row count, so rows are added without the list growing.
      final List<UpLoadRequestEntity> _result = new ArrayList<UpLoadRequestEntity>(_cursor.getCount());
      // moveToNext starts from before the first row, so each row is visited exactly once and an
      // empty cursor skips the loop.
      while(_cursor.moveToNext()) {
        final UpLoadRequestEntity _item;
        // Each row gets a new entity, so no two items in the result share an instance.
        _item = new UpLoadRequestEntity();
        final Long _tmp_id;
        // Same null-preserving read as in query(long); the two mappings must change together when
        // a column is added.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp_id);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final Long _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final String _tmpTxt;
        if (_cursor.isNull(_cursorIndexOfTxt)) {
          _tmpTxt = null;
        } else {
          _tmpTxt = _cursor.getString(_cursorIndexOfTxt);
        }
        _item.setTxt(_tmpTxt);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpSign;
        if (_cursor.isNull(_cursorIndexOfSign)) {
          _tmpSign = null;
        } else {
          _tmpSign = _cursor.getString(_cursorIndexOfSign);
        }
        _item.setSign(_tmpSign);
        final String _tmpChannel;
        if (_cursor.isNull(_cursorIndexOfChannel)) {
          _tmpChannel = null;
        } else {
          _tmpChannel = _cursor.getString(_cursorIndexOfChannel);
        }
        _item.setChannel(_tmpChannel);
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _item.setPlatform(_tmpPlatform);
        final String _tmpHeadUrl;
        if (_cursor.isNull(_cursorIndexOfHeadUrl)) {
          _tmpHeadUrl = null;
        } else {
          _tmpHeadUrl = _cursor.getString(_cursorIndexOfHeadUrl);
        }
        _item.setHeadUrl(_tmpHeadUrl);
        final String _tmpBandHeadUrl;
        if (_cursor.isNull(_cursorIndexOfBandHeadUrl)) {
          _tmpBandHeadUrl = null;
        } else {
          _tmpBandHeadUrl = _cursor.getString(_cursorIndexOfBandHeadUrl);
        }
        _item.setBandHeadUrl(_tmpBandHeadUrl);
        final String _tmpBandId;
        if (_cursor.isNull(_cursorIndexOfBandId)) {
          _tmpBandId = null;
        } else {
          _tmpBandId = _cursor.getString(_cursorIndexOfBandId);
        }
        _item.setBandId(_tmpBandId);
        final String _tmpBandName;
        if (_cursor.isNull(_cursorIndexOfBandName)) {
          _tmpBandName = null;
        } else {
          _tmpBandName = _cursor.getString(_cursorIndexOfBandName);
        }
        _item.setBandName(_tmpBandName);
        final List<String> _tmpPic;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPic)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPic);
        }
        _tmpPic = __stringConverters.stringToList(_tmp);
        _item.setPic(_tmpPic);
        final List<String> _tmpMusic;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMusic)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfMusic);
        }
        _tmpMusic = __stringConverters.stringToList(_tmp_1);
        _item.setMusic(_tmpMusic);
        final List<String> _tmpVideo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfVideo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
        }
        _tmpVideo = __stringConverters.stringToList(_tmp_2);
        _item.setVideo(_tmpVideo);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfTag);
        }
        _item.setTag(__tagsConverters.stringToList(_tmp_3));
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfNotice);
        }
        _item.setNotice(__fansModelConverters.stringToList(_tmp_4));
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTool)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTool);
        }
        _item.setTool(__toolsConverters.stringToList(_tmp_5));
        // Merge again read without a null check, matching insert.
        _item.setMerge(_cursor.getInt(_cursorIndexOfMerge));
        final String _tmpMergeLayout;
        if (_cursor.isNull(_cursorIndexOfMergeLayout)) {
          _tmpMergeLayout = null;
        } else {
          _tmpMergeLayout = _cursor.getString(_cursorIndexOfMergeLayout);
        }
        _item.setMergeLayout(_tmpMergeLayout);
        final List<String> _tmpMergeStream;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfMergeStream)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfMergeStream);
        }
        // The last column decoded for each row, before the item is added to the result.
        _tmpMergeStream = __stringConverters.stringToList(_tmp_6);
        _item.setMergeStream(_tmpMergeStream);
        // Items are appended in cursor order; no ORDER BY is given, so that order is set by
        // SQLite.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs even if mapping a row throws, and in that case the partially built list is
      // dropped.
      _cursor.close();
      _statement.release();
    }
  }
}
