/*
 * Implements the StagingDao operations over the Room slot table. Reads bind a RoomSQLiteQuery and
 * pass it to query(), which maps each cursor row to a SlotRecord and then releases both the cursor
 * and the query. Writes go through the insert, upsert and update adapters or through compiled and
 * shared statements, each wrapped in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a throw rolls the write back. Every public method asserts that no suspending
 * transaction is open before it touches the database. Rows that countEntries marks failed are left
 * out of listBundles and can then be removed by countSince.
 */
package app.backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.staging.StagingDao;
import java.util.ArrayList;
import java.util.List;
import lookup.TypeLookup;
import model.Item;

/** DAO over the slot table; every write runs in its own transaction. */
public final class SlotDao extends StagingDao {
  /**
   * The database that every adapter and statement here is built on; it also supplies the
   * transactions and the compiled statements.
   */
  public final RoomDatabase __db;

  /**
   * Backs getEntryId and filterEntries.
   */
  public final SlotInsertAdapter __insertAdapterOfSlotRecord;

  /**
   * Backs getEntryKey and sortEntries.
   */
  public final SlotUpsertAdapter __upsertAdapterOfSlotRecord;

  /**
   * Backs indexOfEntry.
   */
  public final SlotUpdateAdapter __updateAdapterOfSlotRecord;

  /**
   * Run by positionOf, with its animationRepeat bound at index 1.
   */
  public final DeleteByAnimationRepeatQuery __deleteByAnimationRepeatQuery;

  /**
   * Run by countSince to remove failed rows whose animation_repeat is below the bound value.
   */
  public final DeleteFailedSlotsQuery __deleteFailedSlotsQuery;

  /** Turns the stored battery_background tag back into its TaggedBase. */
  public final TypeLookup converter = new TypeLookup();

  /**
   * Each adapter and shared statement is created once against the same database, so its compiled
   * statement is reused across calls.
   */
  public SlotDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSlotRecord = new SlotInsertAdapter(__db);
    this.__upsertAdapterOfSlotRecord = new SlotUpsertAdapter(__db);
    this.__updateAdapterOfSlotRecord = new SlotUpdateAdapter(__db);
    this.__deleteByAnimationRepeatQuery = new DeleteByAnimationRepeatQuery(__db);
    this.__deleteFailedSlotsQuery = new DeleteFailedSlotsQuery(__db);
  }

  @Override
  public final List<SlotRecord> listBundles(final int limit) {
    // Index 1 is bound to 0, so only rows not marked failed come back; with a limit of 5, the
    // result holds at most the five rows with the highest animation_repeat.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot WHERE authentication_failure = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
    _statement.bindLong(1, 0);
    _statement.bindLong(2, limit);
    return query(_statement);
  }

  @Override
  public final int countOf(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per id; for example, ids [4, 7, 9] give IN (?,?,?), bound at
    // indexes 1 to 3. The statement is compiled anew on each call, and the call returns the count
    // of deleted rows.
    _stringBuilder.append("DELETE FROM slot WHERE addition IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    bindIds(_stmt, 1, ids);
    return executeInTransaction(_stmt);
  }

  @Override
  public final int positionOf(final long animationRepeat) {
    // Runs the shared statement with animationRepeat at index 1 and returns the count of rows it
    // affected.
    return executeShared(__deleteByAnimationRepeatQuery, animationRepeat);
  }

  @Override
  public final List<SlotRecord> loadChunk(final int limit) {
    // Unlike listBundles, this also returns rows marked failed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot ORDER BY animation_repeat DESC LIMIT ?", 1);
    _statement.bindLong(1, limit);
    return query(_statement);
  }

  @Override
  public final SlotRecord findById(final long addition) {
    // Returns null when no row has this addition.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot WHERE addition = ?", 1);
    _statement.bindLong(1, addition);
    return first(query(_statement));
  }

  @Override
  public final int countSince(final long animationRepeat) {
    // Only failed rows below the bound go: with a bound of 1000, a failed row at 999 is deleted
    // and a failed row at 1000 stays.
    return executeShared(__deleteFailedSlotsQuery, animationRepeat);
  }

  @Override
  public final List<SlotRecord> listByArchive(final String attribute, final int type) {
    // Filters on attribute and on the stored battery_background tag, not on archive; LIMIT 1
    // leaves zero or one row. A null attribute binds NULL, which SQL equality never matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot WHERE attribute = ? AND battery_background = ? ORDER BY animation_repeat DESC LIMIT 1", 2);
    bindText(_statement, 1, attribute);
    _statement.bindLong(2, type);
    return query(_statement);
  }

  @Override
  public final int indexOfEntry(final Item item) {
    // An item that is not a SlotRecord fails this cast before any transaction starts.
    final SlotRecord record = (SlotRecord) item;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows updated, which is 0 when no row has the record's
      // addition; the transaction is marked successful only if handle returns, so a throw rolls it
      // back.
      final int _result = __updateAdapterOfSlotRecord.handle(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final long getEntryId(final Item item) {
    final SlotRecord record = (SlotRecord) item;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id; a record that conflicts with a stored row is skipped instead of
      // throwing.
      final long _result = __insertAdapterOfSlotRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List<Long> filterEntries(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so an exception on any item rolls back the earlier ones;
      // the raw list must hold only SlotRecord values, and the ids come back in item order.
      final List<Long> _result = __insertAdapterOfSlotRecord.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final SlotRecord removeBefore(final long authToken, final String attribute) {
    // Only reads, and picks the nearest row by absolute distance: with stored auth_token values
    // 100 and 130 and an authToken of 120, the distances are 20 and 10, so the row at 130 is
    // returned; null when the attribute has no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot WHERE attribute = ? ORDER BY ABS(auth_token - ?) ASC LIMIT 1", 2);
    bindText(_statement, 1, attribute);
    _statement.bindLong(2, authToken);
    return first(query(_statement));
  }

  @Override
  public final SlotRecord getEntry(final long authToken) {
    // Same nearest-auth_token rule as removeBefore, but over all rows whatever their attribute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot ORDER BY ABS(auth_token - ?) ASC LIMIT 1", 1);
    _statement.bindLong(1, authToken);
    return first(query(_statement));
  }

  @Override
  public final List<SlotRecord> queryRange(final String archive, final int limit) {
    // Filters on archive, newest animation_repeat first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM slot WHERE archive = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
    bindText(_statement, 1, archive);
    _statement.bindLong(2, limit);
    return query(_statement);
  }

  @Override
  public final int countEntries(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Setting authentication_failure to 1 hides these rows from listBundles and lets countSince
    // delete them; returns the count of rows changed.
    _stringBuilder.append("UPDATE slot SET authentication_failure = 1 WHERE addition IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    bindIds(_stmt, 1, ids);
    return executeInTransaction(_stmt);
  }

  @Override
  public final long getEntryKey(final Item item) {
    final SlotRecord record = (SlotRecord) item;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike getEntryId, a conflicting stored row is replaced instead of the record being
      // skipped.
      final long _result = __upsertAdapterOfSlotRecord.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final List<Long> sortEntries(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same single transaction and item-order ids as filterEntries, but a conflict replaces the
      // stored row.
      final List<Long> _result = __upsertAdapterOfSlotRecord.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Routes a null value to bindNull instead of bindString.
   */
  private static void bindText(final RoomSQLiteQuery statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Binds each id at consecutive indexes starting from index; a null id binds NULL, which an IN
   * list never matches.
   */
  private static void bindIds(final SupportSQLiteStatement statement, int index, final List<Long> ids) {
    for (Long _item : ids) {
      if (_item == null) {
        statement.bindNull(index);
      } else {
        statement.bindLong(index, _item);
      }
      index++;
    }
  }

  /**
   * Null for an empty result, otherwise the first row in query order.
   */
  private static SlotRecord first(final List<SlotRecord> rows) {
    return rows.isEmpty() ? null : rows.get(0);
  }

  /**
   * Callers assert the transaction state first; endTransaction in finally commits only when
   * setTransactionSuccessful ran and otherwise rolls back.
   */
  private int executeInTransaction(final SupportSQLiteStatement statement) {
    __db.beginTransaction();
    try {
      final int _result = statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared compiled statement, binds its single placeholder, and releases the
   * statement in finally so the next call can reuse it.
   */
  private int executeShared(final SharedSQLiteStatement query, final long animationRepeat) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = query.acquire();
    _stmt.bindLong(1, animationRepeat);
    try {
      return executeInTransaction(_stmt);
    } finally {
      query.release(_stmt);
    }
  }

  /** Runs the query and maps every row; the cursor and the query are released afterwards. */
  private List<SlotRecord> query(final RoomSQLiteQuery statement) {
    __db.assertNotSuspendingTransaction();
    // The statement is released in finally, so each acquired query serves exactly one call.
    final Cursor _cursor = DBUtil.query(__db, statement, false, null);
    try {
      // Column indexes are looked up once, before the loop; a missing column throws here.
      final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
      final int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
      final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
      final int _cursorIndexOfEntropy = CursorUtil.getColumnIndexOrThrow(_cursor, "entropy");
      final int _cursorIndexOfPromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion");
      final int _cursorIndexOfReconnect = CursorUtil.getColumnIndexOrThrow(_cursor, "reconnect");
      final int _cursorIndexOfSafeBrowsing = CursorUtil.getColumnIndexOrThrow(_cursor, "safe_browsing");
      final int _cursorIndexOfUncompressed = CursorUtil.getColumnIndexOrThrow(_cursor, "uncompressed");
      final int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
      final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
      final int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
      final List<SlotRecord> _result = new ArrayList<SlotRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Nullable columns are checked with isNull first, because getLong and getInt cannot yield
        // null; a nonzero authentication_failure maps to true, and the stored battery_background
        // tag goes through converter.findType.
        _result.add(new SlotRecord(
            _cursor.getLong(_cursorIndexOfAddition),
            _cursor.getString(_cursorIndexOfAttribute),
            _cursor.getLong(_cursorIndexOfAuthToken),
            _cursor.getString(_cursorIndexOfArchive),
            _cursor.getString(_cursorIndexOfDetails),
            _cursor.isNull(_cursorIndexOfEntropy) ? null : _cursor.getLong(_cursorIndexOfEntropy),
            _cursor.isNull(_cursorIndexOfPromotion) ? null : _cursor.getInt(_cursorIndexOfPromotion),
            _cursor.isNull(_cursorIndexOfReconnect) ? null : _cursor.getInt(_cursorIndexOfReconnect),
            _cursor.isNull(_cursorIndexOfSafeBrowsing) ? null : _cursor.getString(_cursorIndexOfSafeBrowsing),
            _cursor.isNull(_cursorIndexOfUncompressed) ? null : _cursor.getString(_cursorIndexOfUncompressed),
            _cursor.getLong(_cursorIndexOfAnimationRepeat),
            _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0,
            converter.findType(_cursor.getInt(_cursorIndexOfBatteryBackground))));
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws.
      _cursor.close();
      statement.release();
    }
  }
}
