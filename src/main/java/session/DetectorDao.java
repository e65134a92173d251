/*
 * Reads and writes TaskRecord rows of the detector table through Room. Each write method casts or
 * unpacks its argument, then runs an insert, replace or update adapter, a pooled prepared
 * statement, or a statement compiled for that call, inside one transaction on __db. Each read
 * binds arguments into a pooled RoomSQLiteQuery and maps every cursor row into a TaskRecord, using
 * typeLookup for battery_background and failureStatsJson for air_pressure. The converters and
 * adapters are built once in the constructor, so calls share them. Each read closes its cursor and
 * then releases its query.
 */
package session;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.stats.codec.FailureStatsJson;
import app.levels.TaggedBase;
import lookup.TypeLookup;
import model.Item;
import app.db.staging.StagingDao;
import app.sync.TaskRecord;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * All reads map the same eight detector columns into a TaskRecord. Each write runs between
 * beginTransaction() and endTransaction(), with setTransactionSuccessful() called only after the
 * statement or adapter succeeds.
 */
public final class DetectorDao extends StagingDao {
  /**
   * Turns the integer stored in battery_background into the TaggedBase value handed to TaskRecord.
   * Every read path calls it once per row, so one instance serves all of this DAO's queries.
   */
  public final TypeLookup typeLookup = new TypeLookup();

  /**
   * Turns the air_pressure text column into the List passed to TaskRecord. It is called even when
   * the column is NULL, with a null argument, so what a NULL column becomes is up to fromJson.
   */
  public final FailureStatsJson failureStatsJson = new FailureStatsJson();

  /**
   * The Room database that every adapter and statement in this DAO is built on. Every transaction
   * and query here runs on it.
   */
  public final RoomDatabase __db;

  /**
   * Built with this DAO and __db. getEntryId inserts one record through it and filterEntries a
   * list, and both return the generated ids.
   */
  public final DetectorInsertAdapter insertAdapter;

  /**
   * Built with this DAO and __db like insertAdapter. sortEntries and getEntryKey write through it
   * instead of insertAdapter, and also return ids.
   */
  public final DetectorReplaceAdapter replaceAdapter;

  public final DetectorDeleteAdapter deleteAdapter;

  /**
   * Used only by indexOfEntry, which returns the int its handle method gives back for one record.
   */
  public final DetectorUpdateAdapter updateAdapter;

  public final ClearDetectorStatement clearStatement;

  /**
   * A reusable statement with one long parameter, taken with acquire() and given back with
   * release() by countSince.
   */
  public final RemoveFailedStatement removeFailedStatement;

  public final TrimDetectorStatement trimStatement;

  public final DeleteByBatteryStatement deleteByBatteryStatement;

  /**
   * A reusable statement with one long parameter, used the same way by positionOf.
   */
  public final DetectorByIdStatement byIdStatement;

  /**
   * Every adapter and statement gets the same database instance, so all of them share the
   * transactions begun on __db. Nothing touches the database here, so building the DAO is cheap
   * and has no side effects.
   */
  public DetectorDao(RoomDatabase __db) {
    this.__db = __db;
    this.insertAdapter = new DetectorInsertAdapter(this, __db);
    this.replaceAdapter = new DetectorReplaceAdapter(this, __db);
    this.deleteAdapter = new DetectorDeleteAdapter(__db);
    this.updateAdapter = new DetectorUpdateAdapter(this, __db);
    this.clearStatement = new ClearDetectorStatement(__db);
    this.removeFailedStatement = new RemoveFailedStatement(__db);
    this.trimStatement = new TrimDetectorStatement(__db);
    this.deleteByBatteryStatement = new DeleteByBatteryStatement(__db);
    new DeleteOlderStatement(__db);
    this.byIdStatement = new DetectorByIdStatement(__db);
  }

  @Override
  public final long getEntryId(final Item entity) {
    // The cast runs before beginTransaction, so an Item that is not a TaskRecord throws
    // ClassCastException without opening a transaction.
    final TaskRecord _record = (TaskRecord) entity;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The finally block calls endTransaction() whether or not the adapter throws.
    // setTransactionSuccessful() is reached only when the insert returns normally.
    try {
      long _result = insertAdapter.insertAndReturnId(_record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List filterEntries(final List entityList) {
    // The whole list is inserted inside one transaction. If the adapter throws partway,
    // endTransaction runs without setTransactionSuccessful, and the rows already written in this
    // call are rolled back together.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List _result = insertAdapter.insertAndReturnIdsList(entityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final int indexOfEntry(final Item entity) {
    // As in getEntryId, a wrong Item type fails at the cast before the transaction begins. The
    // method returns whatever int updateAdapter.handle reports for the record.
    final TaskRecord _record = (TaskRecord) entity;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = updateAdapter.handle(_record);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List sortEntries(final List entityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same shape as filterEntries, but through replaceAdapter. The returned list comes straight
      // from insertAndReturnIdsList.
      List _result = replaceAdapter.insertAndReturnIdsList(entityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List listBundles(final int limit) {
    // Example: with unflagged rows whose animation_repeat is 7, 5, 9 and 2, and limit 3, the rows
    // come back as 9, 7, 5. Under SQLite a negative limit puts no cap on the row count.
    final String _sql = "SELECT * FROM detector WHERE authentication_failure = ? ORDER BY animation_repeat DESC LIMIT ?";
    // The 2 is the number of placeholders. The pooled query is returned in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding 0 keeps only rows whose authentication_failure flag is unset. Rows marked by
    // countEntries, which stores 1, are left out.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    // No transaction is opened for reads. The cursor is consumed fully before the method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name, not position, so column order in the table does not matter. A missing
      // column throws before any row is read.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfAirPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "air_pressure");
      // Sizing the list to getCount() avoids regrowth while the loop appends every row.
      final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecord _item;
        final long _tmpAddition;
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        // attribute and archive are the only plain text columns here, and both keep SQL NULL as
        // Java null. The long columns are read with getLong without a NULL check.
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
        // The flag is stored as an integer. Any nonzero value, not only 1, reads as true.
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBattery;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBattery);
        // battery_background is stored as an int and only becomes a TaggedBase here.
        _tmpBattery = typeLookup.findType(_tmp_1);
        final List _tmpAirPressure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAirPressure);
        }
        // air_pressure is stored as text and decoded here for each row, so a large or malformed
        // value costs time or fails inside this loop while the cursor is still open.
        _tmpAirPressure = failureStatsJson.fromJson(_tmp_2);
        // The argument order is addition, attribute, auth_token, animation_repeat, archive,
        // authentication_failure, battery_background, air_pressure. Every read method in this
        // class builds TaskRecord in this same order.
        _item = new TaskRecord(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBattery,_tmpAirPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int countSince(final long addition) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is handed back through release() in the finally block, even when
    // executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = removeFailedStatement.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction opens. Only executeUpdateDelete runs inside it.
    _stmt.bindLong(_argIndex, addition);
    __db.beginTransaction();
    try {
      // This is the number of rows affected, so 0 means no failed row was that old.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      removeFailedStatement.release(_stmt);
    }
  }

  @Override
  public final List listByArchive(final String attribute, final int batteryBackground) {
    // Both conditions must match, and the third placeholder caps the result, so the returned list
    // holds at most one element.
    final String _sql = "SELECT * FROM detector WHERE attribute = ? AND battery_background = ? ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding NULL makes the condition attribute = NULL, which SQL never counts as true, so a null
    // attribute always yields an empty list.
    if (attribute == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attribute);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, batteryBackground);
    _argIndex = 3;
    // only the newest matching row
    _statement.bindLong(_argIndex, 1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfAirPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "air_pressure");
      final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecord _item;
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
        final TaggedBase _tmpBattery;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBattery);
        _tmpBattery = typeLookup.findType(_tmp_1);
        final List _tmpAirPressure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAirPressure);
        }
        _tmpAirPressure = failureStatsJson.fromJson(_tmp_2);
        _item = new TaskRecord(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBattery,_tmpAirPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final Item findById(final long addition) {
    // IN with a single placeholder matches the same rows as addition = ?.
    final String _sql = "SELECT * FROM detector WHERE addition IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addition);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfAirPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "air_pressure");
      final TaskRecord _result;
      // Only the first row is mapped. If no row has that addition value, the method returns null
      // instead of throwing.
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
        final TaggedBase _tmpBattery;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBattery);
        _tmpBattery = typeLookup.findType(_tmp_1);
        final List _tmpAirPressure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAirPressure);
        }
        _tmpAirPressure = failureStatsJson.fromJson(_tmp_2);
        _result = new TaskRecord(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBattery,_tmpAirPressure);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List queryRange(final String archive, final int limit) {
    // Rows of one archive value, newest animation_repeat first, at most limit of them.
    final String _sql = "SELECT * FROM detector WHERE archive = ? ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in listByArchive, a null archive turns the condition into archive = NULL and matches no
    // row.
    if (archive == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, archive);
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
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfAirPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "air_pressure");
      final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecord _item;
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
        final TaggedBase _tmpBattery;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBattery);
        _tmpBattery = typeLookup.findType(_tmp_1);
        final List _tmpAirPressure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAirPressure);
        }
        _tmpAirPressure = failureStatsJson.fromJson(_tmp_2);
        _item = new TaskRecord(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBattery,_tmpAirPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int positionOf(final long addition) {
    __db.assertNotSuspendingTransaction();
    // Unlike the read methods, this one opens a write transaction and returns the affected-row
    // count from executeUpdateDelete, not a position.
    final SupportSQLiteStatement _stmt = byIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, addition);
    __db.beginTransaction();
    try {
      // 0 means no row was older than the bound value.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      byIdStatement.release(_stmt);
    }
  }

  @Override
  public final List loadChunk(final int liveImages) {
    // No WHERE clause: liveImages is used only as the row cap on the whole table, highest
    // animation_repeat first.
    final String _sql = "SELECT * FROM detector ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, liveImages);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfAirPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "air_pressure");
      final List<TaskRecord> _result = new ArrayList<TaskRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaskRecord _item;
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
        final TaggedBase _tmpBattery;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBattery);
        _tmpBattery = typeLookup.findType(_tmp_1);
        final List _tmpAirPressure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAirPressure);
        }
        _tmpAirPressure = failureStatsJson.fromJson(_tmp_2);
        _item = new TaskRecord(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBattery,_tmpAirPressure);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int countOf(final List ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders equals ids.size(). Example:
    // three ids give DELETE FROM detector WHERE addition IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM detector WHERE addition IN (");
    // An empty list gives IN (), which SQLite accepts and which matches no row, so the result is
    // 0. A null list throws at size().
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    final String _sql = _stringBuilder.append(")").toString();
    // Compiled fresh, not taken from a pool, since its text changes with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The unchecked cast means a non-Long element throws ClassCastException during binding, before
    // the transaction begins.
    for (Long _item : (List<Long>) ids) {
      // As in countEntries, a null id binds NULL and deletes nothing, because NULL never matches in
      // an IN list.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns how many rows were deleted, which can be fewer than ids.size() when some ids are
      // absent or repeated.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final Object removeBefore(final long authToken, final String attribute) {
    // row of the given attribute whose auth_token is closest to the given value
    final String _sql = "SELECT * FROM detector WHERE attribute = ? ORDER BY ABS(auth_token - ?) ASC LIMIT 1";
    // Example: rows of that attribute with auth_token 100 and 130, queried with 120, have
    // distances 20 and 10, so the 130 row is returned. With tokens 110 and 130 both are 10 away,
    // and the query sets no tiebreaker.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // attribute goes straight to bindString without the null branch that listByArchive uses.
    _statement.bindString(_argIndex, attribute);
    _argIndex = 2;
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
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfAirPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "air_pressure");
      final Object _result;
      // The result is declared Object, but when a row exists it is always a TaskRecord, and with
      // no matching row it is null.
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
        final TaggedBase _tmpBattery;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBattery);
        _tmpBattery = typeLookup.findType(_tmp_1);
        final List _tmpAirPressure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAirPressure);
        }
        _tmpAirPressure = failureStatsJson.fromJson(_tmp_2);
        _result = new TaskRecord(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBattery,_tmpAirPressure);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final Item getEntry(final long authToken) {
    // row whose auth_token is closest to the given value
    final String _sql = "SELECT * FROM detector ORDER BY ABS(auth_token - ?) ASC LIMIT 1";
    // Ties behave as in removeBefore. An empty table gives null.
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
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfAirPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "air_pressure");
      final TaskRecord _result;
      // Same mapping as findById. Unlike removeBefore, rows of every attribute compete for the
      // closest auth_token.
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
        final TaggedBase _tmpBattery;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBattery);
        _tmpBattery = typeLookup.findType(_tmp_1);
        final List _tmpAirPressure;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAirPressure)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAirPressure);
        }
        _tmpAirPressure = failureStatsJson.fromJson(_tmp_2);
        _result = new TaskRecord(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpAnimationRepeat,_tmpArchive,_tmpAuthenticationFailure,_tmpBattery,_tmpAirPressure);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int countEntries(final List ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The flag is written through a placeholder, not as a literal. The placeholder is bound to 1
    // below, which is the value listBundles filters out by asking for 0.
    _stringBuilder.append("UPDATE detector SET authentication_failure = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE addition in (");
    // One placeholder per id, after the flag's own. Example: ids [5, 9] give UPDATE detector SET
    // authentication_failure = ? WHERE addition in (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    final String _sql = _stringBuilder.append(")").toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Slot 1 is the flag, so the ids start at index 2. For [5, 9] the bindings are 1→1, 2→5, 3→9.
    _stmt.bindLong(1, 1);
    int _argIndex = 2;
    for (Long _item : (List<Long>) ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows whose flag was set. Rows already flagged still count, because
      // the update matches them by addition alone.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final long getEntryKey(final Item entity) {
    // The cast happens before the transaction, as in getEntryId. The id comes from
    // replaceAdapter.insertAndReturnId.
    final TaskRecord _record = (TaskRecord) entity;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the replace adapter, unlike getEntryId, which uses the insert adapter for
      // the same kind of record.
      long _result = replaceAdapter.insertAndReturnId(_record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
