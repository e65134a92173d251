/*
 * Reads and writes CellItem rows in the unordered table. Reads bind a pooled RoomSQLiteQuery, map
 * each cursor row column by column into a CellItem, and turn the stored battery_background int
 * back into a TaggedBase through the shared TypeLookup. Writes go through insert, upsert and
 * update adapters and shared statements, all created once in the constructor against the same
 * RoomDatabase. Each query and write method first calls assertNotSuspendingTransaction, so these
 * calls are for blocking callers and not for use inside a suspending Room transaction.
 */
package app.bundle.db;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.alpha.CellItem;
import app.db.staging.StagingDao;
import app.levels.TaggedBase;
import java.util.ArrayList;
import java.util.List;

import lookup.TypeLookup;
import model.Item;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * DAO over the `unordered` table. Each write runs between __db.beginTransaction() and __db.endTransaction(), and __db.setTransactionSuccessful() is
 * called only after the statement succeeds. endTransaction() sits in finally, so it runs on failure too.
 */
@SuppressWarnings("deprecation")
public final class UnorderedDao extends StagingDao {
  /**
   * The database that owns every adapter, statement, cursor and transaction in this DAO.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter used by getEntryId and filterEntries.
   */
  public final UnorderedInsertAdapter __insertAdapterOfCellItem;

  /**
   * INSERT OR REPLACE adapter used by getEntryKey and sortEntries.
   */
  public final UnorderedUpsertAdapter __upsertAdapterOfCellItem;

  public final UnorderedDeleteAdapter __deleteAdapterOfCellItem;

  /**
   * Update adapter used by indexOfEntry. It matches rows on addition.
   */
  public final UnorderedUpdateAdapter __updateAdapterOfCellItem;

  public final UnorderedDeleteByRepeatInStatement __deleteByRepeatInStatement;

  /**
   * Shared statement reused by positionOf. Each use is acquired and then released in finally.
   */
  public final UnorderedDeleteOlderThanStatement __deleteOlderThanStatement;

  public final UnorderedDeleteByAdditionStatement __deleteByAdditionStatement;

  public final UnorderedDeleteByArchiveStatement __deleteByArchiveStatement;

  /**
   * Shared statement reused by countSince.
   */
  public final DeleteUnorderedQuery __deleteUnorderedQuery;

  /**
   * Converts the stored battery_background int back to a TaggedBase for every row that is read.
   */
  public final TypeLookup converter = new TypeLookup();

  /**
   * Adapters that take the DAO get this instance. All of them share __db, so their writes join the
   * transactions opened here.
   */
  public UnorderedDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCellItem = new UnorderedInsertAdapter(this, __db);
    this.__upsertAdapterOfCellItem = new UnorderedUpsertAdapter(this, __db);
    this.__deleteAdapterOfCellItem = new UnorderedDeleteAdapter(__db);
    this.__updateAdapterOfCellItem = new UnorderedUpdateAdapter(this, __db);
    this.__deleteByRepeatInStatement = new UnorderedDeleteByRepeatInStatement(__db);
    this.__deleteOlderThanStatement = new UnorderedDeleteOlderThanStatement(__db);
    this.__deleteByAdditionStatement = new UnorderedDeleteByAdditionStatement(__db);
    this.__deleteByArchiveStatement = new UnorderedDeleteByArchiveStatement(__db);
    new UnorderedDeleteAllStatement(__db);
    this.__deleteUnorderedQuery = new DeleteUnorderedQuery(__db);
  }

  /**
   * Returns up to maxBundles rows not marked as failed, with the highest animation_repeat first.
   * For example, repeats 3, 9 and 5 with maxBundles 2 give the rows with 9 and then 5.
   */
  @Override
  public final List<CellItem> listBundles(final int maxBundles) {
    final String _sql = "SELECT * FROM unordered WHERE authentication_failure = ? ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The constant 0 restricts the result to rows whose authentication_failure is false.
    // countEntries sets that flag to 1, which drops rows from this list.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, maxBundles);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, not once per row. A missing column
      // throws before any row is read.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      // The list is pre-sized to the cursor's row count, which is at most maxBundles.
      final List<CellItem> _result = new ArrayList<CellItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CellItem _item;
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        // Text columns are checked with isNull so that a NULL becomes a Java null rather than
        // going through getString.
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final long _tmpAuthToken;
        _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        // Any nonzero stored int reads as true, so 1 and 2 both give true and only 0 gives false.
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        // The stored int goes back to a TaggedBase. This is the reverse of the writers binding
        // TaggedBase.tag.
        _tmpBatteryBackground = converter.findType(_tmp_1);
        _item = new CellItem(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBatteryBackground);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both happen even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every row whose addition is in ids and returns the number of rows removed.
   */
  @Override
  public final int countOf(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM unordered WHERE addition IN (");
    final int _inputSize = ids.size();
    // One placeholder is added per id, so three ids give "IN (?,?,?)" bound at indexes 1 to 3. A
    // null element binds NULL, which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call because the placeholder count depends on
    // ids.size(), unlike the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the rows whose animation_repeat is strictly below previous and returns how many were
   * removed. For example, previous 10 removes repeats 3 and 9 but keeps 10.
   */
  @Override
  public final int positionOf(final long previous) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteOlderThanStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, previous);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The shared statement is handed back only after the transaction ends, so the next caller
      // can reuse it.
      __deleteOlderThanStatement.release(_stmt);
    }
  }

  /**
   * Returns up to batchSize rows with no filter, highest animation_repeat first.
   */
  @Override
  public final List<CellItem> loadChunk(final int batchSize) {
    final String _sql = "SELECT * FROM unordered ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, batchSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final List<CellItem> _result = new ArrayList<CellItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CellItem _item;
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final long _tmpAuthToken;
        _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = converter.findType(_tmp_1);
        _item = new CellItem(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBatteryBackground);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final Item findById(final long id) {
    // IN with a single placeholder acts as an equality test on addition, so at most one row is
    // mapped.
    final String _sql = "SELECT * FROM unordered WHERE addition IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final CellItem _result;
      // Only the first row is read. When nothing matches, the result is null and not an empty
      // CellItem.
      if (_cursor.moveToFirst()) {
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final long _tmpAuthToken;
        _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = converter.findType(_tmp_1);
        _result = new CellItem(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBatteryBackground);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the shared __deleteUnorderedQuery with transactionId as its only argument and returns the
   * row count from executeUpdateDelete.
   */
  @Override
  public final int countSince(final long transactionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteUnorderedQuery.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, transactionId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __deleteUnorderedQuery.release(_stmt);
    }
  }

  @Override
  public final List<CellItem> listByArchive(final String archive, final int count) {
    // attribute is compared with the archive argument. A null archive binds NULL, and attribute =
    // NULL matches no row, so the result is then empty.
    final String _sql = "SELECT * FROM unordered WHERE attribute = ? AND battery_background = ? ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (archive == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, archive);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, count);
    _argIndex = 3;
    final int _tmp;
    _tmp = 1;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final List<CellItem> _result = new ArrayList<CellItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CellItem _item;
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final long _tmpAuthToken;
        _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final boolean _tmpAuthenticationFailure;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp_1 != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = converter.findType(_tmp_2);
        _item = new CellItem(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBatteryBackground);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Rewrites all columns of the row whose addition equals entry's and returns the number of rows
   * updated, which is 0 when no row has that key. Any Item that is not a CellItem fails at the
   * cast.
   */
  @Override
  public final int indexOfEntry(final Item entry) {
    final CellItem pointer = (CellItem) entry;
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows the adapter's UPDATE changed, which is added to the
      // running total.
      _total +=__updateAdapterOfCellItem.handle(pointer);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one CellItem through the insert adapter inside its own transaction and returns the id
   * that the adapter reports.
   */
  @Override
  public final long getEntryId(final Item entry) {
    final CellItem entry_ = (CellItem) entry;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertAdapterOfCellItem.insertAndReturnId(entry_);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all entries in one transaction and returns their ids in list order. If any insert
   * throws, setTransactionSuccessful is never reached, so none of the inserts are committed.
   */
  @Override
  public final List<Long> filterEntries(final List entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertAdapterOfCellItem.insertAndReturnIdsList(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row with attribute equal to installType whose auth_token is closest to authtoken,
   * or null. For example, tokens 100 and 130 with authtoken 120 give distances 20 and 10, so the
   * row with 130 is returned. Rows at equal distance come back in no set order.
   */
  @Override
  public final Object removeBefore(final long authtoken, final String installType) {
    final String _sql = "SELECT * FROM unordered WHERE attribute = ? ORDER BY ABS(auth_token - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, installType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, authtoken);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final Object _result;
      // LIMIT 1 leaves at most one row. An empty cursor yields null.
      if (_cursor.moveToFirst()) {
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final long _tmpAuthToken;
        _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = converter.findType(_tmp_1);
        _result = new CellItem(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBatteryBackground);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like removeBefore but over the whole table: returns the row whose auth_token is nearest to
   * authToken, or null when the table is empty.
   */
  @Override
  public final Item getEntry(final long authToken) {
    final String _sql = "SELECT * FROM unordered ORDER BY ABS(auth_token - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authToken);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final CellItem _result;
      if (_cursor.moveToFirst()) {
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final long _tmpAuthToken;
        _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = converter.findType(_tmp_1);
        _result = new CellItem(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBatteryBackground);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit rows whose archive equals feature, highest animation_repeat first. A null
   * feature binds NULL, which matches no row.
   */
  @Override
  public final List<CellItem> queryRange(final String feature, final int limit) {
    final String _sql = "SELECT * FROM unordered WHERE archive = ? ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (feature == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feature);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final List<CellItem> _result = new ArrayList<CellItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CellItem _item;
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final long _tmpAuthToken;
        _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = converter.findType(_tmp_1);
        _item = new CellItem(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBatteryBackground);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Marks the rows whose addition is in ids with authentication_failure = 1 and returns how many
   * rows were updated.
   */
  @Override
  public final int countEntries(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE unordered SET authentication_failure = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE addition in (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = 1;
    // The flag takes placeholder 1, so the ids start at index 2. For example, ids [5, 9] give "SET
    // authentication_failure = ? WHERE addition in (?,?)" bound to 1, 5 and 9.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    for (Long _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts one CellItem. A row that conflicts on a unique key is replaced rather than rejected,
   * and the returned value is the id reported for the written row.
   */
  @Override
  public final long getEntryKey(final Item entry) {
    final CellItem entry_ = (CellItem) entry;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An addition of 0 reaches the SQL as NULL through nullif in the upsert adapter.
      long _result = __upsertAdapterOfCellItem.insertAndReturnId(entry_);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts all entries in a single transaction and returns their ids in list order. A failure
   * part way through commits none of the rows.
   */
  @Override
  public final List<Long> sortEntries(final List entries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __upsertAdapterOfCellItem.insertAndReturnIdsList(entries);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
