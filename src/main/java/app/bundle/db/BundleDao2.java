/*
 * Reads and writes rows of the bundles table through Room for the StagingDao contract, turning
 * each row into a TimerEntry and TimerEntry objects back into rows. Query methods acquire a pooled
 * RoomSQLiteQuery, bind arguments by 1-based index, read the cursor column by column, and release
 * both cursor and query in a finally block. Write methods either compile SQL on the fly for
 * variable-length id lists or borrow one of the helper statements built in the constructor. Each
 * write runs in its own transaction, which is committed only when execution returns normally. Rows
 * flagged by countEntries (authentication_failure set to 1) drop out of listBundles, which only
 * asks for a flag of 0.
 */
package app.bundle.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.beta.TimerEntry;
import app.db.staging.StagingDao;
import app.levels.TaggedBase;
import lookup.TypeLookup;
import model.Item;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class BundleDao2 extends StagingDao {
  /**
   * Database that every query, compiled statement and transaction in this class goes through; each
   * helper built in the constructor is tied to this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Insert adapter used by getEntryId and filterEntries; it is built with this DAO as well as the
   * database.
   */
  public final BundleInsertIgnoreAdapter __insertionAdapterOfPlaybackQueueImpl;

  /**
   * Second insert adapter, used by getEntryKey and sortEntries.
   */
  public final BundleInsertion __insertionAdapterOfPlaybackQueueImpl_1;

  public final BundleDeletion __preparedStmtOfDeleteSchedule;

  /**
   * Update adapter that indexOfEntry hands each entry to.
   */
  public final BundleUpdate __updateAdapterOfPlaybackQueueImpl;

  public final BundleDeleteByRepeatIn __preparedStmtOfClear;

  /**
   * Shared statement that positionOf binds and runs.
   */
  public final BundleDeleteByRepeatBelow __preparedStmtOfDeleteUnknown;

  public final BundleDeleteByAddition __preparedStmtOfDeleteTrackAt;

  public final DeleteByArchiveQuery __preparedStmtOfReset;

  /**
   * Shared statement that countSince binds and runs.
   */
  public final BundleDeleteOldFailedStatement __preparedStmtOfDeleteQueueForTrack;

  /**
   * Converter whose findType turns the stored battery_background integer into a TaggedBase during
   * every row mapping below.
   */
  public final TypeLookup __converters = new TypeLookup();

  /**
   * Each helper is created once, here, and the methods below work only with these instances rather
   * than building their own.
   */
  public BundleDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaybackQueueImpl = new BundleInsertIgnoreAdapter(this, __db);
    this.__insertionAdapterOfPlaybackQueueImpl_1 = new BundleInsertion(this, __db);
    this.__preparedStmtOfDeleteSchedule = new BundleDeletion(__db);
    this.__updateAdapterOfPlaybackQueueImpl = new BundleUpdate(this, __db);
    this.__preparedStmtOfClear = new BundleDeleteByRepeatIn(__db);
    this.__preparedStmtOfDeleteUnknown = new BundleDeleteByRepeatBelow(__db);
    this.__preparedStmtOfDeleteTrackAt = new BundleDeleteByAddition(__db);
    this.__preparedStmtOfReset = new DeleteByArchiveQuery(__db);
    new DeleteAllBundlesQuery(__db);
    this.__preparedStmtOfDeleteQueueForTrack = new BundleDeleteOldFailedStatement(__db);
  }

  /**
   * Returns up to limit rows whose authentication_failure is 0, highest animation_repeat first.
   * With limit 3 and matching rows at 5, 9, 2 and 7, the result holds the rows at 9, 7 and 5. A
   * negative limit means no limit in SQLite.
   */
  @Override
  public List<TimerEntry> listBundles(final int limit) {
    final String _sql = "SELECT * FROM bundles WHERE authentication_failure = ? ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The flag is fixed to 0 rather than taken from the caller, so rows marked by countEntries are
    // left out.
    _statement.bindLong(_argIndex, 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // Room rejects this blocking call if it is made from inside a suspending transaction, so the
    // check comes before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor into memory, and the null signal means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name once, before the loop, so the mapping does not depend on
      // column order in the table; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfPrevalence = CursorUtil.getColumnIndexOrThrow(_cursor, "prevalence");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfUserFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendly");
      // Capacity comes from the row count, so the list does not have to grow while it fills.
      final List<TimerEntry> _result = new ArrayList<TimerEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimerEntry _item;
        final long _tmpAddition;
        // Integer columns are read without a null check; an Android cursor gives 0 for a NULL
        // value.
        _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
        final String _tmpAttribute;
        // Text columns are null-checked so that a NULL value stays null in the entry.
        if (_cursor.isNull(_cursorIndexOfAttribute)) {
          _tmpAttribute = null;
        } else {
          _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
        }
        final long _tmpAuthToken;
        _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpPrevalence;
        if (_cursor.isNull(_cursorIndexOfPrevalence)) {
          _tmpPrevalence = null;
        } else {
          _tmpPrevalence = _cursor.getString(_cursorIndexOfPrevalence);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        // Stored as an integer; any non-zero value counts as true and 0 as false.
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        // The raw integer becomes a TaggedBase through the shared converter.
        _tmpBatteryBackground = __converters.findType(_tmp_1);
        final String _tmpUserFriendly;
        if (_cursor.isNull(_cursorIndexOfUserFriendly)) {
          _tmpUserFriendly = null;
        } else {
          _tmpUserFriendly = _cursor.getString(_cursorIndexOfUserFriendly);
        }
        // Argument order must match the TimerEntry constructor. It is not tied to the SELECT
        // column order, since columns were matched by name above.
        _item = new TimerEntry(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpArchive,_tmpPermission,_tmpPrevalence,_tmpAnimationRepeat,_tmpAuthenticationFailure,_tmpBatteryBackground,_tmpUserFriendly);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanups run even when mapping throws. release returns the query to Room's pool, so
      // _statement must not be used after this point.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every bundles row whose addition is in ids and returns how many rows were deleted.
   */
  @Override
  public int countOf(final List ids) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM bundles WHERE addition IN (");
    final int _inputSize = ids.size();
    // One placeholder is added per id, so three ids give "IN (?,?,?)". An empty list gives "IN
    // ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count depends on ids.size().
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // The unchecked cast means a non-Long element throws ClassCastException here, before the
    // delete runs.
    for (Long _item : (List<Long>) ids) {
      if (_item == null) {
        // A null id is bound as NULL, which never equals an addition value, so it deletes nothing.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Runs the shared statement held in __preparedStmtOfDeleteUnknown with position as its only
   * argument. It returns the number of rows that statement changed.
   */
  @Override
  public int positionOf(final long position) {
    this.__db.assertNotSuspendingTransaction();
    // acquire borrows the shared statement. The finally block gives it back after the transaction
    // ends, on success and on failure alike.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteUnknown.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteUnknown.release(_stmt);
    }
  }

  /**
   * Uses the same mapping as listBundles but without the flag filter. It returns up to count rows
   * of any authentication_failure value, highest animation_repeat first.
   */
  @Override
  public List<TimerEntry> loadChunk(final int count) {
    final String _sql = "SELECT * FROM bundles ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfPrevalence = CursorUtil.getColumnIndexOrThrow(_cursor, "prevalence");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfUserFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendly");
      // Sized from the cursor so that at most count entries are ever added.
      final List<TimerEntry> _result = new ArrayList<TimerEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimerEntry _item;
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
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpPrevalence;
        if (_cursor.isNull(_cursorIndexOfPrevalence)) {
          _tmpPrevalence = null;
        } else {
          _tmpPrevalence = _cursor.getString(_cursorIndexOfPrevalence);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = __converters.findType(_tmp_1);
        final String _tmpUserFriendly;
        if (_cursor.isNull(_cursorIndexOfUserFriendly)) {
          _tmpUserFriendly = null;
        } else {
          _tmpUserFriendly = _cursor.getString(_cursorIndexOfUserFriendly);
        }
        // Rows are appended in cursor order, which keeps the descending animation_repeat order of
        // the query.
        _item = new TimerEntry(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpArchive,_tmpPermission,_tmpPrevalence,_tmpAnimationRepeat,_tmpAuthenticationFailure,_tmpBatteryBackground,_tmpUserFriendly);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the row whose addition equals trackAdditionInQueue; "IN (?)" with a single value acts
   * as equality. Returns null when no row matches.
   */
  @Override
  public Item findById(final long trackAdditionInQueue) {
    final String _sql = "SELECT * FROM bundles WHERE addition IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, trackAdditionInQueue);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfPrevalence = CursorUtil.getColumnIndexOrThrow(_cursor, "prevalence");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfUserFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendly");
      final TimerEntry _result;
      // Only the first row is mapped, and any further rows are ignored.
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
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpPrevalence;
        if (_cursor.isNull(_cursorIndexOfPrevalence)) {
          _tmpPrevalence = null;
        } else {
          _tmpPrevalence = _cursor.getString(_cursorIndexOfPrevalence);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = __converters.findType(_tmp_1);
        final String _tmpUserFriendly;
        if (_cursor.isNull(_cursorIndexOfUserFriendly)) {
          _tmpUserFriendly = null;
        } else {
          _tmpUserFriendly = _cursor.getString(_cursorIndexOfUserFriendly);
        }
        // The TimerEntry leaves the method through the Item return type.
        _result = new TimerEntry(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpArchive,_tmpPermission,_tmpPrevalence,_tmpAnimationRepeat,_tmpAuthenticationFailure,_tmpBatteryBackground,_tmpUserFriendly);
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
   * Runs the shared statement in __preparedStmtOfDeleteQueueForTrack with additionInQueue as its
   * one argument and returns the changed row count.
   */
  @Override
  public int countSince(final long additionInQueue) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteQueueForTrack.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, additionInQueue);
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
      // Release sits in the finally block, so the shared statement is returned even when execution
      // throws.
      this.__preparedStmtOfDeleteQueueForTrack.release(_stmt);
    }
  }

  /**
   * Returns the rows that match both attribute and battery_background, highest animation_repeat
   * first. The LIMIT is bound to the constant 1, so the list holds at most one entry.
   */
  @Override
  public List<TimerEntry> listByArchive(final String attribute, final int batteryBackground) {
    final String _sql = "SELECT * FROM bundles WHERE attribute = ? AND battery_background = ? ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (attribute == null) {
      // A null attribute is bound as NULL. In SQL, "attribute = NULL" is never true, so the list
      // is then empty.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, attribute);
    }
    _argIndex = 2;
    // The value is compared as the raw stored integer, the same kind of value that findType
    // converts when reading.
    _statement.bindLong(_argIndex, batteryBackground);
    _argIndex = 3;
    // The limit is fixed here rather than taken from the caller.
    _statement.bindLong(_argIndex, 1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfPrevalence = CursorUtil.getColumnIndexOrThrow(_cursor, "prevalence");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfUserFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendly");
      final List<TimerEntry> _result = new ArrayList<TimerEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimerEntry _item;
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
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpPrevalence;
        if (_cursor.isNull(_cursorIndexOfPrevalence)) {
          _tmpPrevalence = null;
        } else {
          _tmpPrevalence = _cursor.getString(_cursorIndexOfPrevalence);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = __converters.findType(_tmp_1);
        final String _tmpUserFriendly;
        if (_cursor.isNull(_cursorIndexOfUserFriendly)) {
          _tmpUserFriendly = null;
        } else {
          _tmpUserFriendly = _cursor.getString(_cursorIndexOfUserFriendly);
        }
        _item = new TimerEntry(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpArchive,_tmpPermission,_tmpPrevalence,_tmpAnimationRepeat,_tmpAuthenticationFailure,_tmpBatteryBackground,_tmpUserFriendly);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Hands item to the update adapter inside a transaction and returns the changed-row count that
   * the adapter reports.
   */
  @Override
  public int indexOfEntry(final Item item) {
    int _total = 0;
    // The cast throws ClassCastException if item is not a TimerEntry, before any transaction
    // starts.
    final TimerEntry timerEntry = (TimerEntry) item;
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Adds to a total that starts at 0, so the result is exactly the adapter's count.
      _total +=__updateAdapterOfPlaybackQueueImpl.handle(timerEntry);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one entry through the first insert adapter inside a transaction and returns the id
   * that the adapter reports.
   */
  @Override
  public long getEntryId(final Item item) {
    final TimerEntry timerEntry = (TimerEntry) item;
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPlaybackQueueImpl.insertAndReturnId(timerEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so if one insert throws, none of the list is
   * committed. Returns the ids that the adapter reports for the list.
   */
  @Override
  public List<Long> filterEntries(final List items) {
    final List<TimerEntry> timerEntry = (List<TimerEntry>) items;
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPlaybackQueueImpl.insertAndReturnIdsList(timerEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Finds the row with the given attribute whose auth_token lies closest to autoBundleToken, in
   * either direction. For tokens 100, 140 and 190 against 150, the distances are 50, 10 and 40, so
   * the 140 row comes back. Returns null when no row has that attribute.
   */
  @Override
  public Object removeBefore(final long autoBundleToken, final String type) {
    // When two rows are equally close, SQL leaves unspecified which one comes first and is
    // returned.
    final String _sql = "SELECT * FROM bundles WHERE attribute = ? ORDER BY ABS(auth_token - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, autoBundleToken);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfPrevalence = CursorUtil.getColumnIndexOrThrow(_cursor, "prevalence");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfUserFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendly");
      // Declared as Object, so callers receive either a TimerEntry or null.
      final Object _result;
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
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpPrevalence;
        if (_cursor.isNull(_cursorIndexOfPrevalence)) {
          _tmpPrevalence = null;
        } else {
          _tmpPrevalence = _cursor.getString(_cursorIndexOfPrevalence);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = __converters.findType(_tmp_1);
        final String _tmpUserFriendly;
        if (_cursor.isNull(_cursorIndexOfUserFriendly)) {
          _tmpUserFriendly = null;
        } else {
          _tmpUserFriendly = _cursor.getString(_cursorIndexOfUserFriendly);
        }
        _result = new TimerEntry(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpArchive,_tmpPermission,_tmpPrevalence,_tmpAnimationRepeat,_tmpAuthenticationFailure,_tmpBatteryBackground,_tmpUserFriendly);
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
   * Runs the same nearest-auth_token search as removeBefore, but over all rows regardless of
   * attribute. It returns null only when the table has no rows.
   */
  @Override
  public Item getEntry(final long autoMixBundleToken) {
    final String _sql = "SELECT * FROM bundles ORDER BY ABS(auth_token - ?) ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, autoMixBundleToken);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfPrevalence = CursorUtil.getColumnIndexOrThrow(_cursor, "prevalence");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfUserFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendly");
      final TimerEntry _result;
      // Only the single closest row is read, because the query limits the result to one.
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
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpPrevalence;
        if (_cursor.isNull(_cursorIndexOfPrevalence)) {
          _tmpPrevalence = null;
        } else {
          _tmpPrevalence = _cursor.getString(_cursorIndexOfPrevalence);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = __converters.findType(_tmp_1);
        final String _tmpUserFriendly;
        if (_cursor.isNull(_cursorIndexOfUserFriendly)) {
          _tmpUserFriendly = null;
        } else {
          _tmpUserFriendly = _cursor.getString(_cursorIndexOfUserFriendly);
        }
        _result = new TimerEntry(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpArchive,_tmpPermission,_tmpPrevalence,_tmpAnimationRepeat,_tmpAuthenticationFailure,_tmpBatteryBackground,_tmpUserFriendly);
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
   * Returns up to limit rows whose archive column equals the prevalence argument, highest
   * animation_repeat first.
   */
  @Override
  public List<TimerEntry> queryRange(final String prevalence, final int limit) {
    final String _sql = "SELECT * FROM bundles WHERE archive = ? ORDER BY animation_repeat DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (prevalence == null) {
      // A null argument binds NULL, and "archive = NULL" matches no row, so the result is then
      // empty.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prevalence);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfPrevalence = CursorUtil.getColumnIndexOrThrow(_cursor, "prevalence");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final int _cursorIndexOfUserFriendly = CursorUtil.getColumnIndexOrThrow(_cursor, "user_friendly");
      final List<TimerEntry> _result = new ArrayList<TimerEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TimerEntry _item;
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
        final String _tmpArchive;
        if (_cursor.isNull(_cursorIndexOfArchive)) {
          _tmpArchive = null;
        } else {
          _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
        }
        final String _tmpPermission;
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _tmpPermission = null;
        } else {
          _tmpPermission = _cursor.getString(_cursorIndexOfPermission);
        }
        final String _tmpPrevalence;
        if (_cursor.isNull(_cursorIndexOfPrevalence)) {
          _tmpPrevalence = null;
        } else {
          _tmpPrevalence = _cursor.getString(_cursorIndexOfPrevalence);
        }
        final long _tmpAnimationRepeat;
        _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
        final boolean _tmpAuthenticationFailure;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAuthenticationFailure);
        _tmpAuthenticationFailure = _tmp != 0;
        final TaggedBase _tmpBatteryBackground;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfBatteryBackground);
        _tmpBatteryBackground = __converters.findType(_tmp_1);
        final String _tmpUserFriendly;
        if (_cursor.isNull(_cursorIndexOfUserFriendly)) {
          _tmpUserFriendly = null;
        } else {
          _tmpUserFriendly = _cursor.getString(_cursorIndexOfUserFriendly);
        }
        _item = new TimerEntry(_tmpAddition,_tmpAttribute,_tmpAuthToken,_tmpArchive,_tmpPermission,_tmpPrevalence,_tmpAnimationRepeat,_tmpAuthenticationFailure,_tmpBatteryBackground,_tmpUserFriendly);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets authentication_failure to 1 on every row whose addition is in items and returns how many
   * rows were updated. Those rows then no longer appear in listBundles.
   */
  @Override
  public int countEntries(final List items) {
    final List<Long> trackIds = (List<Long>) items;
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE bundles SET authentication_failure = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE addition in (");
    final int _inputSize = trackIds.size();
    // Two ids give "UPDATE bundles SET authentication_failure = ? WHERE addition in (?,?)". Index
    // 1 takes the flag, so the ids are bound from index 2 onward.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the SQL text depends on the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, 1);
    _argIndex = 2;
    for (Long _item : trackIds) {
      if (_item == null) {
        // A null id is bound as NULL and updates nothing.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // A throwing update skips setTransactionSuccessful, so endTransaction rolls it back.
    this.__db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Follows the same pattern as getEntryId, but goes through
   * __insertionAdapterOfPlaybackQueueImpl_1 instead of the first insert adapter.
   */
  @Override
  public long getEntryKey(final Item item) {
    final TimerEntry timerEntry = (TimerEntry) item;
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cast above throws before this line if item is not a TimerEntry.
      final long _result = __insertionAdapterOfPlaybackQueueImpl_1.insertAndReturnId(timerEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form of getEntryKey: all inserts share one transaction, and the returned ids come from
   * the second insert adapter.
   */
  @Override
  public List<Long> sortEntries(final List items) {
    final List<TimerEntry> timerEntry = (List<TimerEntry>) items;
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfPlaybackQueueImpl_1.insertAndReturnIdsList(timerEntry);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
