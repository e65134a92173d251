/*
 * Reads and writes the offline table as CellSnapshot objects for StagingDao callers. Every read
 * builds a RoomSQLiteQuery and maps rows the same way: timestamp goes through
 * ModeProvider.getByIndex, battery_background goes through TypeLookup.findType, and a nonzero
 * authentication_failure becomes true. Cursor and query are released in a finally block. Every
 * write runs one adapter call or statement inside its own transaction, so an exception rolls it
 * back. Writes keyed by an id list compile their SQL per call, while single-id deletes reuse
 * shared statements built in the constructor.
 */
package database;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cell.CellSnapshot;
import app.db.staging.StagingDao;
import app.instrument.dao.ModeProvider;
import app.levels.TaggedBase;
import lookup.TypeLookup;
import model.Item;
import position.Position;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class OfflineElementDao extends StagingDao {
   /**
    * Every query, statement and transaction here goes through this connection, and each adapter
    * and statement is built on the same instance.
    */
   public final RoomDatabase database;
   /**
    * Insert adapter used by getEntryId and filterEntries.
    */
   public final OfflineInsertIgnoreAdapter insertAdapter;
   /**
    * Insert adapter used by getEntryKey and sortEntries.
    */
   public final OfflineInsertReplaceAdapter replaceAdapter;
   public final OfflineDeleteAdapter deleteAdapter;
   /**
    * Update adapter behind indexOfEntry; its handle result is the number of rows changed.
    */
   public final OfflineUpdateAdapter updateAdapter;
   /**
    * Shared statement run by positionOf with one long argument.
    */
   public final OfflineDeleteBeforeRepeatStatement deleteByIdStatement;
   public final OfflineDeleteByRepeatStatement deleteByAppStatement;
   public final OfflineDeleteByAdditionStatement deleteAllStatement;
   /**
    * Shared statement run by countSince with one long argument.
    */
   public final OfflineDeleteFailedBeforeStatement deleteByIdLookupStatement;
   public final OfflineDeleteByArchiveStatement updateByAntiTheftStatement;
   /**
    * Turns the int read from the timestamp column into a Position in every read method. One
    * instance is reused across calls.
    */
   public final ModeProvider __positionConverter = new ModeProvider();
   /**
    * Turns the int read from battery_background into a TaggedBase in every read method.
    */
   public final TypeLookup __typeLookup = new TypeLookup();

   /**
    * Builds each adapter and shared statement once, all on the given database. The two insert
    * adapters and the update adapter also receive this DAO.
    */
   public OfflineElementDao(RoomDatabase database) {
      this.database = database;
      this.insertAdapter = new OfflineInsertIgnoreAdapter(this, database);
      this.replaceAdapter = new OfflineInsertReplaceAdapter(this, database);
      this.deleteAdapter = new OfflineDeleteAdapter(database);
      this.updateAdapter = new OfflineUpdateAdapter(this, database);
      this.deleteByAppStatement = new OfflineDeleteByRepeatStatement(database);
      this.deleteByIdStatement = new OfflineDeleteBeforeRepeatStatement(database);
      this.deleteAllStatement = new OfflineDeleteByAdditionStatement(database);
      this.updateByAntiTheftStatement = new OfflineDeleteByArchiveStatement(database);
      new OfflineDeleteAllStatement(database);
      this.deleteByIdLookupStatement = new OfflineDeleteFailedBeforeStatement(database);
   }

   @Override
   public final List listBundles(int limit) {
      // Only rows with authentication_failure = 0 qualify, newest animation_repeat first. LIMIT
      // takes limit as given, so 0 returns nothing, and under SQLite rules a negative value
      // removes the cap.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline WHERE authentication_failure = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
      _statement.bindLong(1, 0L);
      _statement.bindLong(2, limit);
      // Room's guard, which throws when a blocking call is made while a suspending transaction is
      // open.
      this.database.assertNotSuspendingTransaction();
      // false tells Room not to copy the cursor into memory, and null means no cancellation
      // signal.
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      ArrayList<CellSnapshot> _result;
      try {
         // Column indexes are resolved by name once, before the loop, so the column order of
         // SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw
         // IllegalArgumentException.
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         // The list is sized from the row count, so it does not grow while filling.
         _result = new ArrayList<>(_cursor.getCount());
         // The cursor starts before the first row, so an empty result gives an empty list, never
         // null.
         while (_cursor.moveToNext()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            // attribute and archive are checked for NULL so that null, not a string, reaches
            // CellSnapshot.
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            int _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            // The int from the timestamp column is handed to getByIndex, so its meaning comes from
            // ModeProvider.
            Position _tmpPosition = this.__positionConverter.getByIndex(_tmpTimestamp);
            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfPosition);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            // Any nonzero value counts as true, which matches the 1 that countEntries writes.
            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfType);
            TaggedBase _tmpType = this.__typeLookup.findType(_tmpBatteryBackground);
            // Constructor argument order: addition, attribute, auth_token, Position,
            // animation_repeat, archive, failure flag, TaggedBase.
            CellSnapshot _item = new CellSnapshot(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpPosition, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
            _result.add(_item);
         }
      } finally {
         // The cursor is closed and the pooled query released even when mapping throws, and the
         // query is not touched after release.
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public final int countOf(List ids) {
      // Deletes rather than counts: it removes offline rows whose addition is in ids and returns
      // how many rows were deleted.
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE FROM offline WHERE addition IN (");
      // One placeholder per id. For example, ids [4, 9] give DELETE FROM offline WHERE addition IN
      // (?,?), with 4 bound at index 1 and 9 at index 2. An empty list gives IN (), which SQLite
      // treats as matching nothing.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      // Compiled fresh on each call because the SQL text depends on ids.size(). A list longer than
      // SQLite's host parameter limit fails at this point.
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      int _argIndex = 1;
      Iterator iterator = ids.iterator();

      while(iterator.hasNext()) {
         Long _item = (Long)iterator.next();
         // A null id is bound as NULL, which equals no addition, so it deletes nothing.
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item);
         }

         ++_argIndex;
      }

      // Commits only if executeUpdateDelete returns normally. endTransaction in the finally block
      // rolls back when an exception skipped setTransactionSuccessful.
      this.database.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _result;
   }

   @Override
   public final int positionOf(long id) {
      // Runs the shared statement held in deleteByIdStatement with id as its first argument and
      // returns the number of rows it changed.
      this.database.assertNotSuspendingTransaction();
      // acquire hands out the cached compiled statement. release in the finally block returns it
      // for the next caller even when execution throws.
      SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
      _stmt.bindLong(1, id);
      this.database.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByIdStatement.release(_stmt);
      }

      return _result;
   }

   /**
    * Same as listBundles without the failure filter, so failed rows are included.
    */
   @Override
   public final List loadChunk(int limit) {
      // Only the limit is bound. Rows marked by countEntries, which listBundles skips, still come
      // back here, and the same LIMIT rules apply.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline ORDER BY animation_repeat DESC LIMIT ?", 1);
      _statement.bindLong(1, limit);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      ArrayList<CellSnapshot> _result;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            int _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            Position _tmpPosition = this.__positionConverter.getByIndex(_tmpTimestamp);
            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfPosition);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfType);
            TaggedBase _tmpType = this.__typeLookup.findType(_tmpBatteryBackground);
            CellSnapshot _item = new CellSnapshot(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpPosition, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public final Item findById(long id) {
      // IN with one placeholder acts as equality on addition.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline WHERE addition IN (?)", 1);
      _statement.bindLong(1, id);
      this.database.assertNotSuspendingTransaction();
      CellSnapshot _result = null;
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         // Only the first row is read, and the result stays null when no row has that addition.
         if (_cursor.moveToFirst()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            int _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            Position _tmpPosition = this.__positionConverter.getByIndex(_tmpTimestamp);
            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfPosition);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfType);
            TaggedBase _tmpType = this.__typeLookup.findType(_tmpBatteryBackground);
            _result = new CellSnapshot(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpPosition, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public final int countSince(long id) {
      this.database.assertNotSuspendingTransaction();
      // Uses the same pattern as positionOf, but with the statement in deleteByIdLookupStatement.
      // The return value is the number of rows that statement changed.
      SupportSQLiteStatement _stmt = this.deleteByIdLookupStatement.acquire();
      _stmt.bindLong(1, id);
      this.database.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
         this.deleteByIdLookupStatement.release(_stmt);
      }

      return _result;
   }

   // Returns at most one row: the limit is always bound to 1.
   @Override
   public final List listByArchive(String battery, int type) {
      // attribute is matched against battery and battery_background against type. A null battery
      // binds NULL, and attribute = NULL is never true in SQL, so the list comes back empty.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline WHERE attribute = ? AND battery_background = ? ORDER BY animation_repeat DESC LIMIT ?", 3);
      if (battery == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, battery);
      }

      _statement.bindLong(2, type);
      // When several rows match, only the one with the highest animation_repeat comes back.
      _statement.bindLong(3, 1L);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      ArrayList<CellSnapshot> _result;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            int _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            Position _tmpPosition = this.__positionConverter.getByIndex(_tmpTimestamp);
            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfPosition);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfType);
            TaggedBase _tmpType = this.__typeLookup.findType(_tmpBatteryBackground);
            CellSnapshot _item = new CellSnapshot(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpPosition, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public final int indexOfEntry(Item entity) {
      // The cast means any Item that is not a CellSnapshot throws ClassCastException before the
      // transaction opens.
      CellSnapshot snapshot = (CellSnapshot)entity;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      int _total;
      try {
         // handle returns the number of rows the adapter's statement changed, which is 0 when
         // nothing matched. The + 0 leaves the count unchanged.
         _total = this.updateAdapter.handle(snapshot) + 0;
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _total;
   }

   @Override
   public final long getEntryId(Item entity) {
      CellSnapshot snapshot = (CellSnapshot)entity;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long _id;
      try {
         // Returns the row id from insertAndReturnId, inside a transaction that commits only if
         // the insert returns normally.
         _id = this.insertAdapter.insertAndReturnId(snapshot);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _id;
   }

   @Override
   public final List filterEntries(List items) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      List _ids;
      try {
         // All items are inserted under one transaction, so an exception partway through also
         // rolls back every earlier insert. Ids come back in item order.
         _ids = this.insertAdapter.insertAndReturnIdsList(items);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _ids;
   }

   // Row with the given attribute whose auth_token is nearest to the given value.
   @Override
   public final Object removeBefore(long id, String letter) {
      // Example: rows with auth_token 100 and 140 and an id of 125 give distances 25 and 15, so
      // the 140 row is returned. Among equal distances SQLite may return either row, and the
      // result is null when no row has that attribute.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline WHERE attribute = ? ORDER BY ABS(auth_token - ?) ASC LIMIT 1", 2);
      // Unlike listByArchive and queryRange, letter is bound through bindString with no null
      // branch.
      _statement.bindString(1, letter);
      _statement.bindLong(2, id);
      this.database.assertNotSuspendingTransaction();
      CellSnapshot _result = null;
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         if (_cursor.moveToFirst()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            int _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            Position _tmpPosition = this.__positionConverter.getByIndex(_tmpTimestamp);
            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfPosition);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfType);
            TaggedBase _tmpType = this.__typeLookup.findType(_tmpBatteryBackground);
            _result = new CellSnapshot(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpPosition, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // Row whose auth_token is nearest to the given value.
   @Override
   public final Item getEntry(long id) {
      // Same nearest-match rule as removeBefore, over all rows. Returns null when the
      // table is empty.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline ORDER BY ABS(auth_token - ?) ASC LIMIT 1", 1);
      // Example: auth_token values 10, 50 and 90 with an id of 60 give distances 50, 10 and 30, so
      // the row with 50 comes back.
      _statement.bindLong(1, id);
      this.database.assertNotSuspendingTransaction();
      CellSnapshot _result = null;
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         if (_cursor.moveToFirst()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            int _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            Position _tmpPosition = this.__positionConverter.getByIndex(_tmpTimestamp);
            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfPosition);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfType);
            TaggedBase _tmpType = this.__typeLookup.findType(_tmpBatteryBackground);
            _result = new CellSnapshot(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpPosition, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   @Override
   public final List queryRange(String batteryBackground, int limit) {
      // batteryBackground is compared with the archive column. A null value binds NULL, which
      // matches no row, so the list is empty.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offline WHERE archive = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
      if (batteryBackground == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, batteryBackground);
      }

      // The same LIMIT rules as listBundles apply: 0 yields no rows and a negative value removes
      // the cap.
      _statement.bindLong(2, limit);
      this.database.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
      ArrayList<CellSnapshot> _result;
      try {
         int _cursorIndexOfAddition = CursorUtil.getColumnIndexOrThrow(_cursor, "addition");
         int _cursorIndexOfAttribute = CursorUtil.getColumnIndexOrThrow(_cursor, "attribute");
         int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth_token");
         int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
         int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "animation_repeat");
         int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
         int _cursorIndexOfAuthenticationFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "authentication_failure");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_background");
         _result = new ArrayList<>(_cursor.getCount());
         while (_cursor.moveToNext()) {
            long _tmpAddition = _cursor.getLong(_cursorIndexOfAddition);
            String _tmpAttribute;
            if (_cursor.isNull(_cursorIndexOfAttribute)) {
               _tmpAttribute = null;
            } else {
               _tmpAttribute = _cursor.getString(_cursorIndexOfAttribute);
            }

            long _tmpAuthToken = _cursor.getLong(_cursorIndexOfAuthToken);
            int _tmpTimestamp = _cursor.getInt(_cursorIndexOfTimestamp);
            Position _tmpPosition = this.__positionConverter.getByIndex(_tmpTimestamp);
            long _tmpAnimationRepeat = _cursor.getLong(_cursorIndexOfPosition);
            String _tmpArchive;
            if (_cursor.isNull(_cursorIndexOfArchive)) {
               _tmpArchive = null;
            } else {
               _tmpArchive = _cursor.getString(_cursorIndexOfArchive);
            }

            boolean _tmpAuthenticationFailure = _cursor.getInt(_cursorIndexOfAuthenticationFailure) != 0;
            int _tmpBatteryBackground = _cursor.getInt(_cursorIndexOfType);
            TaggedBase _tmpType = this.__typeLookup.findType(_tmpBatteryBackground);
            CellSnapshot _item = new CellSnapshot(_tmpAddition, _tmpAttribute, _tmpAuthToken, _tmpPosition, _tmpAnimationRepeat, _tmpArchive, _tmpAuthenticationFailure, _tmpType);
            _result.add(_item);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }

   // The first placeholder is the new authentication_failure value (always 1), the rest are the ids.
   @Override
   public final int countEntries(List ids) {
      // Marks the listed rows as failed rather than counting them and returns how many rows were
      // updated. Marked rows then drop out of listBundles but still appear in loadChunk.
      this.database.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("UPDATE offline SET authentication_failure = ");
      _stringBuilder.append("?");
      _stringBuilder.append(" WHERE addition in (");
      // Example: ids [3, 5] give UPDATE offline SET authentication_failure = ? WHERE addition in
      // (?,?), with 1 at index 1, 3 at index 2 and 5 at index 3. The ids start after the fixed
      // placeholder, which is why _argIndex begins at 2.
      StringUtil.appendPlaceholders(_stringBuilder, ids.size());
      _stringBuilder.append(")");
      String _sql = _stringBuilder.toString();
      SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
      _stmt.bindLong(1, 1L);
      int _argIndex = 2;
      Iterator iterator = ids.iterator();

      while(iterator.hasNext()) {
         Long _item = (Long)iterator.next();
         // A null id binds NULL and marks no row. An empty list gives in (), which SQLite treats
         // as matching nothing, so the result is 0.
         if (_item == null) {
            _stmt.bindNull(_argIndex);
         } else {
            _stmt.bindLong(_argIndex, _item);
         }

         ++_argIndex;
      }

      // The update commits only if it returns normally; otherwise endTransaction rolls it back.
      this.database.beginTransaction();

      int _result;
      try {
         _result = _stmt.executeUpdateDelete();
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _result;
   }

   @Override
   public final long getEntryKey(Item entity) {
      // Works like getEntryId but goes through replaceAdapter, returning the row id it reports.
      CellSnapshot snapshot = (CellSnapshot)entity;
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      long _id;
      try {
         _id = this.replaceAdapter.insertAndReturnId(snapshot);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _id;
   }

   @Override
   public final List sortEntries(List entities) {
      // Batch form of getEntryKey: the whole list is written in one transaction, ids come back in
      // list order, and an exception rolls back all of it.
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      List _ids;
      try {
         _ids = this.replaceAdapter.insertAndReturnIdsList(entities);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

      return _ids;
   }
}
