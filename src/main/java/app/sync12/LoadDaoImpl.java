/*
 * Reads and writes rows of the load table through Room to fulfil the StagingDao contract. Each
 * read acquires a pooled RoomSQLiteQuery and runs it. It maps each row's nine columns into a
 * NearbyScanKind, turning the battery_background integer into a TaggedBase through converter, then
 * closes the cursor and releases the query in finally. Each write opens a transaction and runs one
 * statement or adapter call. It marks the transaction successful only if that call returned, and
 * ends it in finally. The adapters and shared statements are built once in the constructor around
 * the same database and reused across calls.
 */
package app.sync12;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.staging.StagingDao;
import app.levels.TaggedBase;
import entity.NearbyScanKind;
import lookup.TypeLookup;
import model.Item;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class LoadDaoImpl extends StagingDao {
   /**
    * Shared by every adapter and statement built in the constructor; each method calls
    * assertNotSuspendingTransaction on it before touching the database.
    */
   public final RoomDatabase database;
   /**
    * Used by getEntryId and filterEntries; its statement is defined in LoadInsertAdapter.
    */
   public final LoadInsertAdapter insertAdapter;
   /**
    * Runs the INSERT OR REPLACE of LoadInsertionAdapter for getEntryKey and sortEntries, so a row
    * that conflicts on a unique key is deleted and the new row is written in its place.
    */
   public final LoadInsertionAdapter replaceAdapter;
   public final LoadDeleteByAddition deleteAdapter;
   /**
    * Used only by indexOfEntry, whose result is the row count this adapter reports.
    */
   public final LoadUpdateAdapter updateAdapter;
   public final LoadDeleteByAnimationRepeatIn deleteAllStatement;
   /**
    * Shared statement behind positionOf, acquired before and released after each call.
    */
   public final LoadExpiredDeleteQuery deleteByIdStatement;
   public final LoadAdditionDeleteQuery clearStatement;
   public final LoadArchiveDeleteQuery updateStatement;
   /**
    * Shared statement behind countSince, acquired and released the same way as
    * deleteByIdStatement.
    */
   public final DeleteExpiredLoadQuery deleteByKeyStatement;
   /**
    * Turns the stored battery_background integer back into a TaggedBase on every read;
    * LoadInsertionAdapter writes TaggedBase.tag into that column.
    */
   public final TypeLookup converter = new TypeLookup();

   /**
    * Builds all adapters and statements up front against the one database; the adapters that take
    * this keep a reference back to the DAO.
    */
   public LoadDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new LoadInsertAdapter(this, database);
      this.replaceAdapter = new LoadInsertionAdapter(this, database);
      this.deleteAdapter = new LoadDeleteByAddition(database);
      this.updateAdapter = new LoadUpdateAdapter(this, database);
      this.deleteAllStatement = new LoadDeleteByAnimationRepeatIn(database);
      this.deleteByIdStatement = new LoadExpiredDeleteQuery(database);
      this.clearStatement = new LoadAdditionDeleteQuery(database);
      this.updateStatement = new LoadArchiveDeleteQuery(database);
      new DeleteAllLoadsQuery(database);
      this.deleteByKeyStatement = new DeleteExpiredLoadQuery(database);
   }

   // Row whose auth_token lies closest to the given value
   @Override
   public final Item getEntry(long authToken) {
      // Ranks rows by distance to authToken. For example, auth_token values 100, 140 and 190 with
      // authToken 150 give distances 50, 10 and 40, so the 140 row wins. Equal distances are left
      // in no defined order.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load ORDER BY ABS(auth_token - ?) ASC LIMIT 1", 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, authToken);
      // Throws if this blocking query is called from inside a Room suspending transaction.
      this.database.assertNotSuspendingTransaction();
      // Runs the query now and returns a cursor over its rows, with no cursor copy and no
      // cancellation signal.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      NearbyScanKind _entry;
      try {
         // Column positions are looked up by name once before any row is read; a missing column
         // throws here instead of yielding a wrong value.
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         // Stays null when the query returns no row, for example on an empty table, so callers
         // must handle a null Item.
         NearbyScanKind _result = null;
         if (_cursor.moveToFirst()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            // Text columns may be NULL and are checked with isNull; the long and int columns are
            // read without such a check.
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            // auth_token is the value that getEntry and removeBefore measure distance against.
            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            String _tmpSleeping;
            if (_cursor.isNull(_cursorIndexOfSleeping)) {
               _tmpSleeping = null;
            } else {
               _tmpSleeping = _cursor.getString(_cursorIndexOfSleeping);
            }

            String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }

            // animation_repeat is the descending sort key of listBundles, queryRange, loadChunk
            // and listByArchive.
            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            // Any nonzero stored value reads as true, e.g. 1 or 2; only 0 reads as false.
            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfBatteryBackground);
            // findType maps the stored tag integer to a TaggedBase; LoadInsertionAdapter writes
            // batteryBackground.tag into this column.
            TaggedBase _tmpType = this.converter.findType(_tmpBatteryBackground);
            // Arguments follow the same order as the columns of LoadInsertionAdapter's INSERT:
            // addition, attribute, auth_token, sleeping, duration, animation_repeat, archive,
            // authentication_failure, battery_background.
            _result = new NearbyScanKind(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpSleeping, _tmpDuration, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
         }

         _entry = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _entry;
   }

   // Flags the given loads with authentication_failure = 1
   @Override
   public final int countEntries(List<Long> loadIds) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // The new flag value is itself a parameter, bound as 1 at index 1, which pushes every id to
      // index 2 onward.
      _stringBuilder.append("UPDATE load SET authentication_failure = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" WHERE addition in (");
      // Any List will do (listOf, Arrays.asList, ...): it is only sized and iterated.
      int _inputSize = loadIds.size();
      // Writes one comma-separated ? per list element. For example, ids [7, 9] give addition in
      // (?,?), bound to 7 and 9 after the leading 1. An empty list adds no placeholder at all.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled fresh on each call because the SQL text changes with the list size, unlike the
      // shared statements held in fields.
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, 1L);
      int _argIndex_1 = 2;

      // Binds in list order, so the element at position k (from 0) lands at index k + 2.
      for (Long _item : loadIds) {
         // A null id binds SQL NULL, and addition IN (NULL) matches no row, so null elements
         // change nothing.
         if (_item == null) {
            _stmt.bindNull(_argIndex_1);
         } else {
            _stmt.bindLong(_argIndex_1, _item);
         }

         ++_argIndex_1;
      }

      // The transaction opens only after every value is bound.
      this.database.beginTransaction();

      int _count;
      try {
         // The count is kept only if executeUpdateDelete returns. On an exception
         // setTransactionSuccessful() is skipped, while endTransaction() in finally runs on every
         // path.
         int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         _count = _result;
      } finally {
         this.database.endTransaction();
      }

      // Counts the rows matched, including rows already set to 1; a duplicate id in the list still
      // counts its row only once.
      return _count;
   }

   @Override
   public final Item findById(long id) {
      // IN with a single placeholder acts as an equality test on addition; only the first row the
      // cursor returns is mapped.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load WHERE addition IN (?)", 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, id);
      this.database.assertNotSuspendingTransaction();
      // Read outside any transaction, like every query in this DAO.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      NearbyScanKind _entry;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         NearbyScanKind _result = null;
         // moveToFirst is false on an empty result, leaving _result null, so an unknown id returns
         // null.
         if (_cursor.moveToFirst()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            String _tmpSleeping;
            if (_cursor.isNull(_cursorIndexOfSleeping)) {
               _tmpSleeping = null;
            } else {
               _tmpSleeping = _cursor.getString(_cursorIndexOfSleeping);
            }

            String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }

            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfBatteryBackground);
            TaggedBase _tmpType = this.converter.findType(_tmpBatteryBackground);
            _result = new NearbyScanKind(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpSleeping, _tmpDuration, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
         }

         _entry = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _entry;
   }

   @Override
   public final List<Item> listBundles(int limit) {
      // authentication_failure is bound to 0 below, so rows flagged by countEntries are left out,
      // and the highest animation_repeat comes first.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load WHERE authentication_failure = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, 0);
      _argIndex = 2;
      // limit is bound as given: in SQLite a negative LIMIT means no limit and 0 returns nothing.
      // For example, limit 2 over unflagged rows with animation_repeat 5, 9 and 3 returns the 9
      // and 5 rows.
      _statement.bindLong(_argIndex, limit);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      ArrayList _list;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         // Presized to the cursor's row count before the loop.
         ArrayList<Item> _result = new ArrayList(_cursor.getCount());

         // moveToNext starts before the first row, so an empty result yields an empty list, never
         // null.
         while(_cursor.moveToNext()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            String _tmpSleeping;
            if (_cursor.isNull(_cursorIndexOfSleeping)) {
               _tmpSleeping = null;
            } else {
               _tmpSleeping = _cursor.getString(_cursorIndexOfSleeping);
            }

            String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }

            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfBatteryBackground);
            TaggedBase _tmpType = this.converter.findType(_tmpBatteryBackground);
            NearbyScanKind _item = new NearbyScanKind(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpSleeping, _tmpDuration, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
            _result.add(_item);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _list;
   }

   @Override
   public final List<Item> queryRange(String archive, int limit) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load WHERE archive = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
      int _argIndex = 1;
      // A null archive binds SQL NULL, and archive = NULL is never true in SQL, so the result is
      // an empty list rather than the rows with a NULL archive.
      if (archive == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, archive);
      }

      _argIndex = 2;
      // Same LIMIT rule as listBundles: a negative value means unlimited in SQLite, and 0 means no
      // rows.
      _statement.bindLong(_argIndex, limit);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      ArrayList _list;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         ArrayList<Item> _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            String _tmpSleeping;
            if (_cursor.isNull(_cursorIndexOfSleeping)) {
               _tmpSleeping = null;
            } else {
               _tmpSleeping = _cursor.getString(_cursorIndexOfSleeping);
            }

            String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }

            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
            // Every row that passes the WHERE has a non-null archive equal to the argument, so the
            // null branch is not taken here.
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfBatteryBackground);
            TaggedBase _tmpType = this.converter.findType(_tmpBatteryBackground);
            // Mapped exactly as in getEntry, including the rule that any nonzero
            // authentication_failure reads as true.
            NearbyScanKind _item = new NearbyScanKind(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpSleeping, _tmpDuration, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
            _result.add(_item);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _list;
   }

   @Override
   public final List<Item> loadChunk(int limit) {
      // No WHERE clause: takes the first limit rows of the whole table by descending
      // animation_repeat, flagged rows included.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load ORDER BY animation_repeat DESC LIMIT ?", 1);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, limit);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      ArrayList _list;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         ArrayList<Item> _result = new ArrayList(_cursor.getCount());

         // Each row becomes a new NearbyScanKind, and the list keeps the query's descending order.
         while(_cursor.moveToNext()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            String _tmpSleeping;
            if (_cursor.isNull(_cursorIndexOfSleeping)) {
               _tmpSleeping = null;
            } else {
               _tmpSleeping = _cursor.getString(_cursorIndexOfSleeping);
            }

            String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }

            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            // Flagged rows come through with this set to true, since loadChunk does not filter on
            // it.
            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfBatteryBackground);
            TaggedBase _tmpType = this.converter.findType(_tmpBatteryBackground);
            NearbyScanKind _item = new NearbyScanKind(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpSleeping, _tmpDuration, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
            _result.add(_item);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _list;
   }

   /**
    * Deletes the loads whose animation_repeat is below the given one (the statement held in
    * deleteByIdStatement) and returns how many rows it removed.
    */
   @Override
   public final int positionOf(long animationRepeat) {
      this.database.assertNotSuspendingTransaction();
      // The statement taken from acquire() is passed back to release() in finally, after
      // endTransaction(), on both the success and the exception path.
      SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
      int _argIndex = 1;
      // Rebound on every call because the same statement object is handed out again after release.
      _stmt.bindLong(_argIndex, animationRepeat);
      this.database.beginTransaction();

      int _count;
      try {
         int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         _count = _result;
      } finally {
         this.database.endTransaction();
         this.deleteByIdStatement.release(_stmt);
      }

      return _count;
   }

   @Override
   public final int countOf(List<Long> loadIds) {
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      // Ids fill every placeholder from index 1, unlike countEntries, where index 1 holds the flag
      // value.
      _stringBuilder.append("DELETE FROM load WHERE addition IN (");
      int _inputSize = loadIds.size();
      // For example, [3, null, 8] gives addition IN (?,?,?) bound to 3, NULL and 8; the NULL
      // matches nothing, so at most the rows 3 and 8 are deleted.
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled per call because its text depends on the list size.
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;

      // The element at position k (from 0) is bound at index k + 1.
      for (Long _item : loadIds) {
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item);
         }

         ++_argIndex;
      }

      this.database.beginTransaction();

      int _count;
      try {
         int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         _count = _result;
      } finally {
         this.database.endTransaction();
      }

      // Counts the rows actually deleted; an id with no row adds nothing, so the result can be
      // smaller than the list size.
      return _count;
   }

   @Override
   public final List<Item> listByArchive(String attribute, int batteryBackground) {
      // Filters on attribute and on the raw battery_background integer, which is compared as the
      // stored tag value.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load WHERE attribute = ? AND battery_background = ? ORDER BY animation_repeat DESC LIMIT ?", 3);
      int _argIndex = 1;
      // A null attribute binds NULL, which attribute = ? never matches, so the result is an empty
      // list.
      if (attribute == null) {
         _statement.bindNull(_argIndex);
      } else {
         _statement.bindString(_argIndex, attribute);
      }

      _argIndex = 2;
      _statement.bindLong(_argIndex, batteryBackground);
      // the LIMIT is always 1: only the newest matching row
      _argIndex = 3;
      _statement.bindLong(_argIndex, 1);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      ArrayList _list;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         // Ends up with zero or one element; when nothing matches, callers get an empty list, not
         // null.
         ArrayList<Item> _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            String _tmpSleeping;
            if (_cursor.isNull(_cursorIndexOfSleeping)) {
               _tmpSleeping = null;
            } else {
               _tmpSleeping = _cursor.getString(_cursorIndexOfSleeping);
            }

            String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }

            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfBatteryBackground);
            // For the row returned, the stored tag equals the batteryBackground argument because
            // of the WHERE clause.
            TaggedBase _tmpType = this.converter.findType(_tmpBatteryBackground);
            NearbyScanKind _item = new NearbyScanKind(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpSleeping, _tmpDuration, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
            _result.add(_item);
         }

         _list = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _list;
   }

   /**
    * Inserts the load unless it conflicts with a row on the unique key (auth_token, attribute,
    * duration, sleeping); returns its addition, or -1 when it was skipped. The cast on the next
    * line throws for any Item that is not a NearbyScanKind, before any database call.
    */
   @Override
   public final long getEntryId(Item load) {
      NearbyScanKind _entity = (NearbyScanKind)load;
      this.database.assertNotSuspendingTransaction();
      long _id;
      this.database.beginTransaction();

      try {
         // The result is kept only if insertAndReturnId returns. Otherwise
         // setTransactionSuccessful() is skipped and endTransaction() still runs in finally.
         long _result = this.insertAdapter.insertAndReturnId(_entity);
         this.database.setTransactionSuccessful();
         _id = _result;
      } finally {
         this.database.endTransaction();
      }

      return _id;
   }

   /**
    * Updates the row of the load (matched by addition); returns the count of rows updated, not an
    * id.
    */
   @Override
   public final int indexOfEntry(Item load) {
      // A ClassCastException here fires before the transaction opens, so a wrong Item type never
      // begins one.
      NearbyScanKind _entity = (NearbyScanKind)load;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      int _count;
      try {
         // The count from handle becomes the result only once setTransactionSuccessful is reached;
         // 0 means no row was updated.
         int _total = this.updateAdapter.handle(_entity) + 0;
         this.database.setTransactionSuccessful();
         _count = _total;
      } finally {
         this.database.endTransaction();
      }

      return _count;
   }

   /**
    * The list form of getEntryId: all of loads go to insertAndReturnIdsList within one
    * transaction, and the additions come back in order (-1 for a skipped load). If it throws, the
    * transaction is not marked successful for any element.
    */
   @Override
   public final List<Long> filterEntries(List<Item> loads) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      List _ids;
      try {
         // The list is handed over uncast. If the adapter throws partway, endTransaction runs
         // without success marked, so the rows written before the failure are rolled back too.
         List _result = this.insertAdapter.insertAndReturnIdsList(loads);
         this.database.setTransactionSuccessful();
         _ids = _result;
      } finally {
         this.database.endTransaction();
      }

      return _ids;
   }

   @Override
   public final Object removeBefore(long authToken, String attribute) {
      // Finds the nearest auth_token within one attribute. For example, rows for that attribute
      // with auth_token 10 and 30 and authToken 25 give distances 15 and 5, so the 30 row is
      // returned.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM load WHERE attribute = ? ORDER BY ABS(auth_token - ?) ASC LIMIT 1", 2);
      int _argIndex = 1;
      _statement.bindString(_argIndex, attribute);
      _argIndex = 2;
      _statement.bindLong(_argIndex, authToken);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

      // Declared as Object, though it only ever holds a NearbyScanKind or null.
      Object _entry;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfSleeping = CursorUtil.getColumnIndexOrThrow(_cursor, "sleeping");
         int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
         int _cursorIndexOfAnimationRepeat = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfBatteryBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         NearbyScanKind _result = null;
         // No row for that attribute leaves _result null, so null is returned.
         if (_cursor.moveToFirst()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            String _tmpSleeping;
            if (_cursor.isNull(_cursorIndexOfSleeping)) {
               _tmpSleeping = null;
            } else {
               _tmpSleeping = _cursor.getString(_cursorIndexOfSleeping);
            }

            String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
               _tmpDuration = null;
            } else {
               _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }

            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfAnimationRepeat);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfBatteryBackground);
            TaggedBase _tmpType = this.converter.findType(_tmpBatteryBackground);
            _result = new NearbyScanKind(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpSleeping, _tmpDuration, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
         }

         _entry = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _entry;
   }

   /**
    * Deletes the loads marked failed whose animation_repeat is below the given one (the statement
    * held in deleteByKeyStatement) and returns how many rows it removed.
    */
   @Override
   public final int countSince(long animationRepeat) {
      this.database.assertNotSuspendingTransaction();
      // Taken from the shared statement and given back in finally after endTransaction, the same
      // pairing as in positionOf.
      SupportSQLiteStatement _stmt = this.deleteByKeyStatement.acquire();
      int _argIndex = 1;
      // Rebound on every call because the statement object is reused.
      _stmt.bindLong(_argIndex, animationRepeat);
      this.database.beginTransaction();

      int _count;
      try {
         int _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
         _count = _result;
      } finally {
         this.database.endTransaction();
         this.deleteByKeyStatement.release(_stmt);
      }

      return _count;
   }

   @Override
   public final long getEntryKey(Item load) {
      // The cast throws before the transaction opens for any Item that is not a NearbyScanKind.
      NearbyScanKind _entity = (NearbyScanKind)load;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long _id;
      try {
         // Goes through INSERT OR REPLACE: an addition of 0 is written as NULL by nullif, and a
         // row that conflicts on a unique key is removed before the new one is written. The
         // returned value is the row id of the inserted row.
         long _result = this.replaceAdapter.insertAndReturnId(_entity);
         this.database.setTransactionSuccessful();
         _id = _result;
      } finally {
         this.database.endTransaction();
      }

      return _id;
   }

   /**
    * The list form of getEntryKey. The whole list goes to insertAndReturnIdsList within one
    * transaction.
    */
   @Override
   public final List<Long> sortEntries(List<Item> loads) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      List _ids;
      try {
         // LoadInsertionAdapter.bind casts each element, so a non-NearbyScanKind element throws
         // partway; with success unmarked, endTransaction rolls back the rows already written.
         List _result = this.replaceAdapter.insertAndReturnIdsList(loads);
         this.database.setTransactionSuccessful();
         _ids = _result;
      } finally {
         this.database.endTransaction();
      }

      // Holds one row id per element, in list order.
      return _ids;
   }
}
