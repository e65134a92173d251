/*
 * Maps the element table to CacheEntry objects for StagingDao. Reads pass a pooled RoomSQLiteQuery
 * to the private __query helper, which turns each cursor row into a CacheEntry. Writes go through
 * Room adapters and shared statements built once in the constructor. Each write runs in its own
 * transaction that is marked successful only after the statement returns, so an exception rolls it
 * back. countOf deletes rows, countEntries flags rows with authentication_failure = 1, and
 * getEntryId, filterEntries, getEntryKey and sortEntries insert. listBundles reads only unflagged
 * rows, so rows flagged by countEntries drop out of it.
 */
package database;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.staging.StagingDao;
import cache.CacheEntry;
import java.util.ArrayList;
import java.util.List;

import model.Item;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * DAO over the `element` table; `app` is its time column. The table has no attribute, auth_token
 * or battery_background, so listByArchive and removeBefore ignore their String and type.
 */
@SuppressWarnings("deprecation")
public final class ElementDao extends StagingDao {
   /**
    * Every query, statement and transaction here runs against this database, and the adapters and
    * shared statements below are bound to it as well.
    */
   public final RoomDatabase __db;

   /**
    * Insert adapter used by getEntryId and filterEntries.
    */
   public final InsertIgnoreElementAdapter __insertIgnoreAdapterOfCacheEntry;

   /**
    * Insert adapter used by getEntryKey and sortEntries.
    */
   public final InsertReplaceElementAdapter __insertReplaceAdapterOfCacheEntry;

   public final DeleteElementAdapter __deleteAdapterOfCacheEntry;

   /**
    * Update adapter used by indexOfEntry, whose handle count is returned to the caller.
    */
   public final UpdateElementAdapter __updateAdapterOfCacheEntry;

   public final DeleteElementsByAntiTheftQuery __deleteElementsByAntiTheftQuery;

   /**
    * Shared statement that positionOf runs with one long argument.
    */
   public final DeleteElementsByAppQuery __deleteElementsByAppQuery;

   public final DeleteElementByAdditionQuery __deleteElementByAdditionQuery;

   /**
    * Shared statement that countSince runs with one long argument.
    */
   public final DeleteElementsBelowThresholdQuery __deleteElementsBelowThresholdQuery;

   /**
    * All adapters and shared statements are created here, once per DAO, against the same database.
    */
   public ElementDao(final RoomDatabase __db) {
      this.__db = __db;
      this.__insertIgnoreAdapterOfCacheEntry = new InsertIgnoreElementAdapter(__db);
      this.__insertReplaceAdapterOfCacheEntry = new InsertReplaceElementAdapter(__db);
      this.__deleteAdapterOfCacheEntry = new DeleteElementAdapter(__db);
      this.__updateAdapterOfCacheEntry = new UpdateElementAdapter(__db);
      this.__deleteElementsByAntiTheftQuery = new DeleteElementsByAntiTheftQuery(__db);
      this.__deleteElementsByAppQuery = new DeleteElementsByAppQuery(__db);
      this.__deleteElementByAdditionQuery = new DeleteElementByAdditionQuery(__db);
      this.__deleteElementsBelowThresholdQuery = new DeleteElementsBelowThresholdQuery(__db);
   }

   /** Runs the query and maps every row to a CacheEntry; releases the query. */
   private List<CacheEntry> __query(final RoomSQLiteQuery _statement) {
      // The blocking read fails fast if a suspending Room transaction is open on this thread.
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
         // Column indexes are resolved once by name, so the loop does not depend on column order
         // in SELECT *. A missing column throws here, before any row is read.
         final int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         final int _cursorIndexOfAntiTheft = CursorUtil.getColumnIndexOrThrow(_cursor, "anti_theft");
         final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
         final int _cursorIndexOfCapable = CursorUtil.getColumnIndexOrThrow(_cursor, "capable");
         final int _cursorIndexOfChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "challenges");
         final int _cursorIndexOfChangeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "change_color");
         final int _cursorIndexOfEditor = CursorUtil.getColumnIndexOrThrow(_cursor, "editor");
         final int _cursorIndexOfHotspot = CursorUtil.getColumnIndexOrThrow(_cursor, "hotspot");
         final int _cursorIndexOfImpaired = CursorUtil.getColumnIndexOrThrow(_cursor, "impaired");
         final int _cursorIndexOfInstance = CursorUtil.getColumnIndexOrThrow(_cursor, "instance");
         final int _cursorIndexOfMatcher = CursorUtil.getColumnIndexOrThrow(_cursor, "matcher");
         final int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         // The list is presized to the cursor's row count, so it does not grow while filling.
         final List<CacheEntry> _result = new ArrayList<CacheEntry>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null
            // rather than a default number. addition, anti_theft, app, capable, challenges and
            // authentication_failure are read without that check.
            final String _tmpChangeColor = _cursor.isNull(_cursorIndexOfChangeColor) ? null : _cursor.getString(_cursorIndexOfChangeColor);
            final Double _tmpEditor = _cursor.isNull(_cursorIndexOfEditor) ? null : _cursor.getDouble(_cursorIndexOfEditor);
            final Float _tmpHotspot = _cursor.isNull(_cursorIndexOfHotspot) ? null : _cursor.getFloat(_cursorIndexOfHotspot);
            final Float _tmpImpaired = _cursor.isNull(_cursorIndexOfImpaired) ? null : _cursor.getFloat(_cursorIndexOfImpaired);
            final Float _tmpInstance = _cursor.isNull(_cursorIndexOfInstance) ? null : _cursor.getFloat(_cursorIndexOfInstance);
            final Float _tmpMatcher = _cursor.isNull(_cursorIndexOfMatcher) ? null : _cursor.getFloat(_cursorIndexOfMatcher);
            final String _tmpArchive = _cursor.isNull(_cursorIndexOfArchive) ? null : _cursor.getString(_cursorIndexOfArchive);
            // authentication_failure is read as an integer, and any non-zero value maps to true.
            _result.add(new CacheEntry(_cursor.getLong(_cursorIndexOfAddition), _cursor.getLong(_cursorIndexOfAntiTheft), _cursor.getLong(_cursorIndexOfApp), _cursor.getFloat(_cursorIndexOfCapable), _cursor.getFloat(_cursorIndexOfChallenges), _tmpChangeColor, _tmpEditor, _tmpHotspot, _tmpImpaired, _tmpInstance, _tmpMatcher, _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0, _tmpArchive));
         }
         return _result;
      } finally {
         // The cursor is closed and the pooled query released even when mapping throws, so callers
         // must not touch their statement after passing it here.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public final List<CacheEntry> listBundles(final int maxBundles) {
      // Returns up to maxBundles rows whose authentication_failure is exactly 0, largest app
      // first.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM element WHERE authentication_failure = ? ORDER BY app DESC LIMIT ?", 2);
      _statement.bindLong(1, 0);
      // SQLite treats a negative LIMIT as no bound, so -1 returns every unflagged row.
      _statement.bindLong(2, maxBundles);
      return __query(_statement);
   }

   @Override
   public final int countOf(final List<Long> ids) {
      __db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Deletes the element rows whose addition is in ids and returns how many were removed. The
      // SQL is built per call with one placeholder per id, so it is compiled fresh rather than
      // shared. For ids [3, 7, 9] it becomes DELETE FROM element WHERE addition IN (?,?,?), with
      // 3, 7 and 9 bound at 1 to 3.
      _stringBuilder.append("DELETE FROM element WHERE addition IN (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      int _argIndex = 1;
      for (Long _item : ids) {
         // A null id binds NULL, which equals no addition, so it deletes nothing.
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item);
         }
         _argIndex++;
      }
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back.
      __db.beginTransaction();
      try {
         final int _result = _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final int positionOf(final long previous) {
      __db.assertNotSuspendingTransaction();
      // Binds previous as the shared statement's only argument and returns the count of rows it
      // changed.
      final SupportSQLiteStatement _stmt = __deleteElementsByAppQuery.acquire();
      _stmt.bindLong(1, previous);
      __db.beginTransaction();
      try {
         final int _result = _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
         // Release comes after endTransaction, so the shared statement goes back for reuse whether
         // or not the statement succeeded.
         __deleteElementsByAppQuery.release(_stmt);
      }
   }

   @Override
   public final List<CacheEntry> loadChunk(final int batchSize) {
      // Returns the batchSize rows with the largest app values, flagged or not.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM element ORDER BY app DESC LIMIT ?", 1);
      _statement.bindLong(1, batchSize);
      return __query(_statement);
   }

   @Override
   public final Item findById(final long id) {
      // IN with one placeholder matches like addition = ?. The first mapped row is returned, or
      // null when no row has that addition.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM element WHERE addition IN (?)", 1);
      _statement.bindLong(1, id);
      final List<CacheEntry> _rows = __query(_statement);
      return _rows.isEmpty() ? null : _rows.get(0);
   }

   @Override
   public final int countSince(final long previous) {
      __db.assertNotSuspendingTransaction();
      // Same shape as positionOf, but runs the other shared statement.
      final SupportSQLiteStatement _stmt = __deleteElementsBelowThresholdQuery.acquire();
      _stmt.bindLong(1, previous);
      __db.beginTransaction();
      try {
         final int _result = _stmt.executeUpdateDelete();
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
         __deleteElementsBelowThresholdQuery.release(_stmt);
      }
   }

   @Override
   public final List<CacheEntry> listByArchive(final String attribute, final int type) {
      __db.beginTransaction();
      try {
         // Returns loadChunk(1): an empty list on an empty table, otherwise a one-element list
         // holding the row with the largest app.
         final List<CacheEntry> _result = loadChunk(1);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final int indexOfEntry(final Item entry) {
      // The cast throws ClassCastException for any Item that is not a CacheEntry; getEntryId and
      // getEntryKey cast the same way.
      final CacheEntry entry_ = (CacheEntry) entry;
      __db.assertNotSuspendingTransaction();
      int _total = 0;
      __db.beginTransaction();
      try {
         // handle reports how many rows the update changed, so 0 means no row matched the entry.
         _total += __updateAdapterOfCacheEntry.handle(entry_);
         __db.setTransactionSuccessful();
         return _total;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final long getEntryId(final Item entry) {
      final CacheEntry entry_ = (CacheEntry) entry;
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // Inserts through the insert-ignore adapter and returns the id Room reports for that
         // insert.
         long _result = __insertIgnoreAdapterOfCacheEntry.insertAndReturnId(entry_);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final List<Long> filterEntries(final List entries) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // All entries go in one transaction, so an exception partway through leaves none of them
         // stored. The result holds one id per entry, in list order.
         List<Long> _result = __insertIgnoreAdapterOfCacheEntry.insertAndReturnIdsList(entries);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final Object removeBefore(final long authToken, final String attribute) {
      __db.beginTransaction();
      try {
         // Returns the row whose app is nearest authToken, or null when the table is empty.
         final CacheEntry _result = getEntry(authToken);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final CacheEntry getEntry(final long authToken) {
      // Orders rows by the distance between app and authToken and keeps the closest. For app
      // values 100, 160 and 210 with authToken 170, the distances are 70, 10 and 40, so the row
      // with 160 is returned. Rows at equal distance come back in no set order.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM element ORDER BY ABS(app - ?) ASC LIMIT 1", 1);
      _statement.bindLong(1, authToken);
      final List<CacheEntry> _rows = __query(_statement);
      return _rows.isEmpty() ? null : _rows.get(0);
   }

   @Override
   public final List<CacheEntry> queryRange(final String archive, final int limit) {
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM element WHERE archive = ? ORDER BY app DESC LIMIT ?", 2);
      // A null archive binds NULL, and archive = NULL is never true in SQL, so the result is then
      // empty rather than the rows that have no archive.
      if (archive == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, archive);
      }
      _statement.bindLong(2, limit);
      return __query(_statement);
   }

   @Override
   public final int countEntries(final List<Long> ids) {
      __db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Sets authentication_failure to 1 on each row whose addition is in ids and returns the
      // count changed; flagged rows then drop out of listBundles. The flag takes argument 1 and
      // the ids start at 2. For ids [4, 5] the SQL ends in (?,?), with 1, 4 and 5 bound at 1, 2
      // and 3.
      _stringBuilder.append("UPDATE element SET authentication_failure = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" WHERE addition in (");
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
      _stmt.bindLong(1, 1);
      int _argIndex = 2;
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

   @Override
   public final long getEntryKey(final Item entry) {
      final CacheEntry entry_ = (CacheEntry) entry;
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // Same as getEntryId, but through the insert-replace adapter.
         long _result = __insertReplaceAdapterOfCacheEntry.insertAndReturnId(entry_);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }

   @Override
   public final List<Long> sortEntries(final List entries) {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
         // List form of getEntryKey: one id per entry, in list order, all within one transaction.
         List<Long> _result = __insertReplaceAdapterOfCacheEntry.insertAndReturnIdsList(entries);
         __db.setTransactionSuccessful();
         return _result;
      } finally {
         __db.endTransaction();
      }
   }
}
