/*
 * Reads and writes the registered table through Room. Each read acquires a pooled RoomSQLiteQuery,
 * runs it with DBUtil.query, resolves column indices by name and builds one BluetoothScanKind per
 * row, closing the cursor and releasing the query in finally. Writes either compile an IN-list
 * statement per call, acquire one of the shared statements built in the constructor, or pass
 * entities to the insert, upsert and update adapters, which call back into this DAO for its
 * converters. authentication_failure links the calls: countEntries sets it, listBundles reads only
 * unset rows, and countSince deletes old set rows.
 */
package app.torlanex;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.staging.StagingDao;
import app.instrument.dao.ModeProvider;
import app.levels.TaggedBase;
import lookup.TypeLookup;
import model.Item;
import position.Position;
import scan.BluetoothScanKind;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DAO for the `registered` table. Every read maps the same nine columns into a BluetoothScanKind,
 * and every write runs between db.beginTransaction() and db.endTransaction().
 */
public final class RegistrationDao extends StagingDao {
   /**
    * Shared by every adapter and statement below; each method here calls
    * assertNotSuspendingTransaction on it before touching the database.
    */
   public final RoomDatabase db;

   /**
    * INSERT OR IGNORE adapter: an entity whose key already exists leaves the stored row untouched.
    * Used by getEntryId and filterEntries.
    */
   public final RegistrationInsertAdapter insertAdapter;
   /**
    * INSERT OR REPLACE adapter: a conflicting row is replaced by the new one. Used by getEntryKey
    * and sortEntries.
    */
   public final RegistrationUpsertAdapter upsertAdapter;
   public final RegistrationDeleteAdapter deleteAdapter;
   /**
    * UPDATE OR ABORT adapter keyed on addition, used by indexOfEntry.
    */
   public final RegistrationUpdateAdapter updateAdapter;
   /**
    * Turns the stored battery_background integer back into a TaggedBase on every read; the
    * adapters reach this field when binding writes.
    */
   public final TypeLookup typeConverter = new TypeLookup();
   /**
    * Turns the stored revision integer back into a Position through getByIndex; writes bind
    * Position.value.
    */
   public final ModeProvider revisionConverter = new ModeProvider();
   public final DeleteRepeatInQuery clearAllStatement;
   /**
    * Shared statement taking one long argument, run by positionOf.
    */
   public final DeleteRepeatBelowQuery deleteByIdStatement;
   public final DeleteByAdditionQuery touchStatement;
   public final DeleteByArchiveQuery pendingStatement;
   /**
    * Shared statement run by countSince to purge flagged rows older than a cutoff.
    */
   public final DeleteOldRegistrationsStatement deleteOldStatement;

   /**
    * The field initializers have already created typeConverter and revisionConverter when this
    * body runs, so adapters that keep a reference to this DAO can reach them from their bind
    * methods.
    */
   public RegistrationDao(RoomDatabase database) {
      this.db = database;
      this.insertAdapter = new RegistrationInsertAdapter(this, database);
      this.upsertAdapter = new RegistrationUpsertAdapter(this, database);
      this.deleteAdapter = new RegistrationDeleteAdapter(database);
      this.updateAdapter = new RegistrationUpdateAdapter(this, database);
      this.clearAllStatement = new DeleteRepeatInQuery(database);
      this.deleteByIdStatement = new DeleteRepeatBelowQuery(database);
      this.touchStatement = new DeleteByAdditionQuery(database);
      this.pendingStatement = new DeleteByArchiveQuery(database);
      new ClearRegisteredQuery(database);
      this.deleteOldStatement = new DeleteOldRegistrationsStatement(database);
   }

   /**
    * Returns up to limit rows whose authentication_failure is 0, highest animation_repeat first.
    * Example: unflagged rows with animation_repeat 5, 9 and 7 and a limit of 2 give the rows for 9
    * then 7; flagged rows never appear.
    */
   @Override
   public final List listBundles(int limit) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM registered WHERE authentication_failure = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
      // The flag is fixed at 0 here rather than taken from the caller; only the limit comes from
      // the argument.
      query.bindLong(1, 0);
      query.bindLong(2, limit);
      // Throws IllegalStateException while a suspending transaction is in progress, so this
      // blocking read cannot run inside one.
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      ArrayList result;
      try {
         // Each index is resolved by name once, before the loop. A missing column therefore throws
         // IllegalArgumentException before any row is mapped, and the column order of SELECT *
         // does not matter.
         int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
         int attainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attain");
         int attributeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");
         int authTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token");
         int animationRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
         int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
         int authenticationFailureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
         int batteryBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_background");
         int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
         // Sized to the row count so the list never grows while filling. An empty result yields an
         // empty list, not null.
         ArrayList rows = new ArrayList(cursor.getCount());

         while (true) {
            if (cursor.moveToNext()) {
               long addition = cursor.getLong(additionIndex);
               String attain;
               // attain, attribute and archive keep SQL NULL as Java null; the three long columns
               // are read with getLong without a null check.
               if (cursor.isNull(attainIndex)) {
                  attain = null;
               } else {
                  attain = cursor.getString(attainIndex);
               }

               String attribute;
               if (cursor.isNull(attributeIndex)) {
                  attribute = null;
               } else {
                  attribute = cursor.getString(attributeIndex);
               }

               long authToken = cursor.getLong(authTokenIndex);
               long animationRepeat = cursor.getLong(animationRepeatIndex);
               String archive;
               if (cursor.isNull(archiveIndex)) {
                  archive = null;
               } else {
                  archive = cursor.getString(archiveIndex);
               }

               boolean authenticationFailure;
               // Any non-zero stored value maps to true, so 1 and 2 both read as flagged.
               if (cursor.getInt(authenticationFailureIndex) != 0) {
                  authenticationFailure = true;
               } else {
                  authenticationFailure = false;
               }

               // rawValue is reused: first battery_background goes through findType, then revision
               // goes through getByIndex.
               int rawValue = cursor.getInt(batteryBackgroundIndex);
               TaggedBase batteryBackground = this.typeConverter.findType(rawValue);
               rawValue = cursor.getInt(revisionIndex);
               Position revision = this.revisionConverter.getByIndex(rawValue);
               rows.add(new BluetoothScanKind(addition, attain, attribute, authToken, animationRepeat, archive, authenticationFailure, batteryBackground, revision));
               continue;
            }

            result = rows;
            break;
         }
      } finally {
         // Runs even when mapping throws, so on every path the cursor is closed and the query goes
         // back to Room's pool.
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Deletes the rows whose addition appears in ids and returns how many were removed. The
    * statement is compiled on each call because its placeholder count depends on the list size.
    */
   @Override
   public final int countOf(List ids) {
      this.db.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("DELETE FROM registered WHERE addition IN (");
      // Adds one ? per id. For example, three ids give "DELETE FROM registered WHERE addition IN
      // (?,?,?)".
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      String sql = builder.toString();
      SupportSQLiteStatement statement = this.db.compileStatement(sql);
      // Placeholders are numbered from 1. A null id binds NULL, which never matches under IN, so
      // it deletes nothing.
      int argIndex = 1;

      int updated;
      for(Iterator iterator = ids.iterator(); iterator.hasNext(); ++argIndex) {
         Long id = (Long)iterator.next();
         if (id == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindLong(argIndex, id);
         }
      }

      // db.endTransaction() sits in finally, so it follows db.beginTransaction() even when the delete throws. In that case
      // db.setTransactionSuccessful() is skipped.
      this.db.beginTransaction();

      try {
         // Returns the number of rows removed. A duplicated id still removes its row only once, so
         // the count can be smaller than ids.size().
         updated = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return updated;
   }

   /**
    * Runs deleteByIdStatement with value as its only argument inside a transaction and returns the
    * number of rows affected.
    */
   @Override
   public final int positionOf(long value) {
      this.db.assertNotSuspendingTransaction();
      // acquire reuses the compiled statement when no other caller holds it, and compiles a new
      // one otherwise. Binding happens before the transaction opens.
      SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
      statement.bindLong(1, value);
      this.db.beginTransaction();

      int updated;
      try {
         updated = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         // release(statement) runs in finally, so it pairs with acquire() on every path, including a failed
         // update.
         this.db.endTransaction();
         this.deleteByIdStatement.release(statement);
      }

      return updated;
   }

   /**
    * Returns up to limit rows in any flag state, highest animation_repeat first, mapped exactly as
    * in listBundles. SQLite treats a negative LIMIT as no bound, so a limit of -1 returns every
    * row.
    */
   @Override
   public final List loadChunk(int limit) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM registered ORDER BY animation_repeat DESC LIMIT ?", 1);
      query.bindLong(1, limit);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      ArrayList result;
      try {
         int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
         int attainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attain");
         int attributeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");
         int authTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token");
         int animationRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
         int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
         int authenticationFailureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
         int batteryBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_background");
         int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
         ArrayList rows = new ArrayList(cursor.getCount());

         while (true) {
            if (cursor.moveToNext()) {
               long addition = cursor.getLong(additionIndex);
               String attain;
               if (cursor.isNull(attainIndex)) {
                  attain = null;
               } else {
                  attain = cursor.getString(attainIndex);
               }

               String attribute;
               if (cursor.isNull(attributeIndex)) {
                  attribute = null;
               } else {
                  attribute = cursor.getString(attributeIndex);
               }

               long authToken = cursor.getLong(authTokenIndex);
               long animationRepeat = cursor.getLong(animationRepeatIndex);
               String archive;
               if (cursor.isNull(archiveIndex)) {
                  archive = null;
               } else {
                  archive = cursor.getString(archiveIndex);
               }

               boolean authenticationFailure;
               if (cursor.getInt(authenticationFailureIndex) != 0) {
                  authenticationFailure = true;
               } else {
                  authenticationFailure = false;
               }

               int rawValue = cursor.getInt(batteryBackgroundIndex);
               TaggedBase batteryBackground = this.typeConverter.findType(rawValue);
               rawValue = cursor.getInt(revisionIndex);
               Position revision = this.revisionConverter.getByIndex(rawValue);
               rows.add(new BluetoothScanKind(addition, attain, attribute, authToken, animationRepeat, archive, authenticationFailure, batteryBackground, revision));
               continue;
            }

            result = rows;
            break;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Looks up rows by addition; IN (?) with one placeholder acts as an equality test. Returns the
    * mapped first row, or null when nothing matches.
    */
   @Override
   public final Item findById(long id) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM registered WHERE addition IN (?)", 1);
      query.bindLong(1, id);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      BluetoothScanKind entity;
      // The labelled block lets a found row break out past entity = null; the finally block still
      // closes the cursor and releases the query on that break.
      found: {
         try {
            int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int attainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attain");
            int attributeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");
            int authTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token");
            int animationRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            int authenticationFailureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
            int batteryBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_background");
            int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
            // Only the first row is mapped; any further matching rows are ignored.
            if (cursor.moveToFirst()) {
               long addition = cursor.getLong(additionIndex);
               String attain;
               if (cursor.isNull(attainIndex)) {
                  attain = null;
               } else {
                  attain = cursor.getString(attainIndex);
               }

               String attribute;
               if (cursor.isNull(attributeIndex)) {
                  attribute = null;
               } else {
                  attribute = cursor.getString(attributeIndex);
               }

               long authToken = cursor.getLong(authTokenIndex);
               long animationRepeat = cursor.getLong(animationRepeatIndex);
               String archive;
               if (cursor.isNull(archiveIndex)) {
                  archive = null;
               } else {
                  archive = cursor.getString(archiveIndex);
               }

               boolean authenticationFailure;
               if (cursor.getInt(authenticationFailureIndex) != 0) {
                  authenticationFailure = true;
               } else {
                  authenticationFailure = false;
               }

               int rawValue = cursor.getInt(batteryBackgroundIndex);
               TaggedBase batteryBackground = this.typeConverter.findType(rawValue);
               rawValue = cursor.getInt(revisionIndex);
               Position revision = this.revisionConverter.getByIndex(rawValue);
               entity = new BluetoothScanKind(addition, attain, attribute, authToken, animationRepeat, archive, authenticationFailure, batteryBackground, revision);
               break found;
            }
         } finally {
            cursor.close();
            query.release();
         }

         // Reached only when moveToFirst found no row.
         entity = null;
      }

      return entity;
   }

   /**
    * Deletes flagged rows whose animation_repeat is below cutoff and returns how many were
    * removed. Example: a cutoff of 100 removes a flagged row at 99, keeps a flagged row at 100,
    * and keeps an unflagged row at 50.
    */
   @Override
   public final int countSince(long cutoff) {
      this.db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.deleteOldStatement.acquire();
      statement.bindLong(1, cutoff);
      // The cutoff is bound before the transaction opens, so a bind failure never leaves a
      // transaction open.
      this.db.beginTransaction();

      int updated;
      try {
         updated = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
         // Released after endTransaction on success and on failure alike, so the shared statement
         // can be handed out again.
         this.deleteOldStatement.release(statement);
      }

      return updated;
   }

   /**
    * Filters on attribute and battery_background and orders by highest animation_repeat. Because
    * the LIMIT is bound to 1 below, the list holds at most one row.
    */
   @Override
   public final List listByArchive(String attributeValue, int batteryBackgroundValue) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM registered WHERE attribute = ? AND battery_background = ? ORDER BY animation_repeat DESC LIMIT ?", 3);
      // A null attributeValue binds NULL, and attribute = NULL is never true in SQL, so the result
      // is then an empty list.
      if (attributeValue == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, attributeValue);
      }

      query.bindLong(2, batteryBackgroundValue);
      // The limit is fixed at 1 here, unlike the caller-supplied limits of listBundles, loadChunk
      // and queryRange.
      query.bindLong(3, 1);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      ArrayList result;
      try {
         int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
         int attainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attain");
         int attributeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");
         int authTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token");
         int animationRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
         int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
         int authenticationFailureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
         int batteryBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_background");
         int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
         ArrayList rows = new ArrayList(cursor.getCount());

         while (true) {
            if (cursor.moveToNext()) {
               long addition = cursor.getLong(additionIndex);
               String attain;
               if (cursor.isNull(attainIndex)) {
                  attain = null;
               } else {
                  attain = cursor.getString(attainIndex);
               }

               String attribute;
               if (cursor.isNull(attributeIndex)) {
                  attribute = null;
               } else {
                  attribute = cursor.getString(attributeIndex);
               }

               long authToken = cursor.getLong(authTokenIndex);
               long animationRepeat = cursor.getLong(animationRepeatIndex);
               String archive;
               if (cursor.isNull(archiveIndex)) {
                  archive = null;
               } else {
                  archive = cursor.getString(archiveIndex);
               }

               boolean authenticationFailure;
               if (cursor.getInt(authenticationFailureIndex) != 0) {
                  authenticationFailure = true;
               } else {
                  authenticationFailure = false;
               }

               int rawValue = cursor.getInt(batteryBackgroundIndex);
               TaggedBase batteryBackground = this.typeConverter.findType(rawValue);
               rawValue = cursor.getInt(revisionIndex);
               Position revision = this.revisionConverter.getByIndex(rawValue);
               rows.add(new BluetoothScanKind(addition, attain, attribute, authToken, animationRepeat, archive, authenticationFailure, batteryBackground, revision));
               continue;
            }

            result = rows;
            break;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   /**
    * Sets authentication_failure to 1 on the rows whose addition is in ids and returns how many
    * rows were updated. Flagged rows drop out of listBundles and become candidates for countSince.
    */
   @Override
   public final int countEntries(List ids) {
      this.db.assertNotSuspendingTransaction();
      StringBuilder builder = StringUtil.newStringBuilder();
      builder.append("UPDATE registered SET authentication_failure = ");
      builder.append("?");
      builder.append(" WHERE addition in (");
      StringUtil.appendPlaceholders(builder, ids.size());
      builder.append(")");
      String sql = builder.toString();
      SupportSQLiteStatement statement = this.db.compileStatement(sql);
      // The flag takes placeholder 1, so the ids start at 2. Example: ids [4, 7] give "UPDATE
      // registered SET authentication_failure = ? WHERE addition in (?,?)" with 1, 4 and 7 bound
      // at positions 1 to 3.
      statement.bindLong(1, 1);
      int argIndex = 2;

      int updated;
      for(Iterator iterator = ids.iterator(); iterator.hasNext(); ++argIndex) {
         Long id = (Long)iterator.next();
         if (id == null) {
            statement.bindNull(argIndex);
         } else {
            statement.bindLong(argIndex, id);
         }
      }

      // Every argument is bound before the transaction opens, so a bind failure cannot leave a
      // transaction open.
      this.db.beginTransaction();

      try {
         updated = statement.executeUpdateDelete();
         this.db.setTransactionSuccessful();
      } finally {
         this.db.endTransaction();
      }

      return updated;
   }

   /**
    * Writes one entity through the INSERT OR REPLACE adapter and returns its row id. An addition
    * of 0 gets a new id, and an existing addition has its row replaced.
    */
   @Override
   public final long getEntryKey(Item item) {
      // The cast throws ClassCastException for any Item that is not a BluetoothScanKind, before
      // any transaction is opened.
      BluetoothScanKind entity = (BluetoothScanKind)item;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         long rowId = this.upsertAdapter.insertAndReturnId(entity);
         this.db.setTransactionSuccessful();
         // Returning inside try still runs finally, and because setTransactionSuccessful came
         // first, endTransaction commits.
         return rowId;
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Upserts every entity in items within one transaction and returns the row ids the adapter
    * reports. The local parameter is reassigned to that id list.
    */
   @Override
   public final List sortEntries(List items) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         items = this.upsertAdapter.insertAndReturnIdsList(items);
         this.db.setTransactionSuccessful();
         return items;
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Rewrites the stored row whose addition matches the entity and returns the number of rows
    * changed; that is 0 when no row has that addition.
    */
   @Override
   public final int indexOfEntry(Item item) {
      BluetoothScanKind entity = (BluetoothScanKind)item;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         int updated = this.updateAdapter.handle(entity) + 0;
         this.db.setTransactionSuccessful();
         return updated;
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Inserts through the INSERT OR IGNORE adapter and returns the new row id. When the row is
    * ignored because its key already exists, Room reports -1 and the stored row is kept.
    */
   @Override
   public final long getEntryId(Item item) {
      BluetoothScanKind entity = (BluetoothScanKind)item;
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         long rowId = this.insertAdapter.insertAndReturnId(entity);
         this.db.setTransactionSuccessful();
         return rowId;
      } finally {
         this.db.endTransaction();
      }
   }

   /**
    * Inserts all items in one transaction with INSERT OR IGNORE and returns one id per item. If
    * any insert throws, endTransaction runs without setTransactionSuccessful, so none of the batch
    * is kept.
    */
   @Override
   public final List filterEntries(List items) {
      this.db.assertNotSuspendingTransaction();
      this.db.beginTransaction();

      try {
         items = this.insertAdapter.insertAndReturnIdsList(items);
         this.db.setTransactionSuccessful();
         return items;
      } finally {
         this.db.endTransaction();
      }
   }

   // Returns the row with the given attribute whose auth_token is closest to the given value.
   @Override
   public final Object removeBefore(long targetToken, String attributeValue) {
      // Example: a target of 100 with tokens 97, 104 and 110 gives distances 3, 4 and 10, so the
      // row with 97 is returned. For a tie such as 98 and 102, the query does not fix which comes
      // first. With no row for that attribute the result is null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM registered WHERE attribute = ? ORDER BY ABS(auth_token - ?) ASC LIMIT 1", 2);
      query.bindString(1, attributeValue);
      query.bindLong(2, targetToken);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      Object result;
      found: {
         try {
            int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int attainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attain");
            int attributeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");
            int authTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token");
            int animationRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            int authenticationFailureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
            int batteryBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_background");
            int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
            // LIMIT 1 leaves at most one row, mapped the same way as in findById.
            if (cursor.moveToFirst()) {
               long addition = cursor.getLong(additionIndex);
               String attain;
               if (cursor.isNull(attainIndex)) {
                  attain = null;
               } else {
                  attain = cursor.getString(attainIndex);
               }

               String attribute;
               if (cursor.isNull(attributeIndex)) {
                  attribute = null;
               } else {
                  attribute = cursor.getString(attributeIndex);
               }

               long authToken = cursor.getLong(authTokenIndex);
               long animationRepeat = cursor.getLong(animationRepeatIndex);
               String archive;
               if (cursor.isNull(archiveIndex)) {
                  archive = null;
               } else {
                  archive = cursor.getString(archiveIndex);
               }

               boolean authenticationFailure;
               if (cursor.getInt(authenticationFailureIndex) != 0) {
                  authenticationFailure = true;
               } else {
                  authenticationFailure = false;
               }

               int rawValue = cursor.getInt(batteryBackgroundIndex);
               TaggedBase batteryBackground = this.typeConverter.findType(rawValue);
               rawValue = cursor.getInt(revisionIndex);
               Position revision = this.revisionConverter.getByIndex(rawValue);
               result = new BluetoothScanKind(addition, attain, attribute, authToken, animationRepeat, archive, authenticationFailure, batteryBackground, revision);
               break found;
            }
         } finally {
            cursor.close();
            query.release();
         }

         result = null;
      }

      return result;
   }

   // Returns the row whose auth_token is closest to the given value.
   @Override
   public final Item getEntry(long targetToken) {
      // Uses the same distance ordering as removeBefore but across all rows. An empty table yields
      // null.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM registered ORDER BY ABS(auth_token - ?) ASC LIMIT 1", 1);
      query.bindLong(1, targetToken);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      BluetoothScanKind entity;
      found: {
         try {
            int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
            int attainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attain");
            int attributeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");
            int authTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token");
            int animationRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
            int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
            int authenticationFailureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
            int batteryBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_background");
            int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
            if (cursor.moveToFirst()) {
               long addition = cursor.getLong(additionIndex);
               String attain;
               if (cursor.isNull(attainIndex)) {
                  attain = null;
               } else {
                  attain = cursor.getString(attainIndex);
               }

               String attribute;
               if (cursor.isNull(attributeIndex)) {
                  attribute = null;
               } else {
                  attribute = cursor.getString(attributeIndex);
               }

               long authToken = cursor.getLong(authTokenIndex);
               long animationRepeat = cursor.getLong(animationRepeatIndex);
               String archive;
               if (cursor.isNull(archiveIndex)) {
                  archive = null;
               } else {
                  archive = cursor.getString(archiveIndex);
               }

               boolean authenticationFailure;
               if (cursor.getInt(authenticationFailureIndex) != 0) {
                  authenticationFailure = true;
               } else {
                  authenticationFailure = false;
               }

               int rawValue = cursor.getInt(batteryBackgroundIndex);
               TaggedBase batteryBackground = this.typeConverter.findType(rawValue);
               rawValue = cursor.getInt(revisionIndex);
               Position revision = this.revisionConverter.getByIndex(rawValue);
               entity = new BluetoothScanKind(addition, attain, attribute, authToken, animationRepeat, archive, authenticationFailure, batteryBackground, revision);
               break found;
            }
         } finally {
            cursor.close();
            query.release();
         }

         entity = null;
      }

      return entity;
   }

   /**
    * Returns up to limit rows whose archive equals archiveValue, highest animation_repeat first. A
    * null archiveValue binds NULL, which matches nothing, so the list is then empty.
    */
   @Override
   public final List queryRange(String archiveValue, int limit) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM registered WHERE archive = ? ORDER BY animation_repeat DESC LIMIT ?", 2);
      if (archiveValue == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, archiveValue);
      }

      query.bindLong(2, limit);
      this.db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.db, query, false, null);

      ArrayList result;
      try {
         int additionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addition");
         int attainIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attain");
         int attributeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attribute");
         int authTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "auth_token");
         int animationRepeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "animation_repeat");
         int archiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "archive");
         int authenticationFailureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "authentication_failure");
         int batteryBackgroundIndex = CursorUtil.getColumnIndexOrThrow(cursor, "battery_background");
         int revisionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "revision");
         ArrayList rows = new ArrayList(cursor.getCount());

         while (true) {
            if (cursor.moveToNext()) {
               long addition = cursor.getLong(additionIndex);
               String attain;
               if (cursor.isNull(attainIndex)) {
                  attain = null;
               } else {
                  attain = cursor.getString(attainIndex);
               }

               String attribute;
               if (cursor.isNull(attributeIndex)) {
                  attribute = null;
               } else {
                  attribute = cursor.getString(attributeIndex);
               }

               long authToken = cursor.getLong(authTokenIndex);
               long animationRepeat = cursor.getLong(animationRepeatIndex);
               String archive;
               if (cursor.isNull(archiveIndex)) {
                  archive = null;
               } else {
                  archive = cursor.getString(archiveIndex);
               }

               boolean authenticationFailure;
               if (cursor.getInt(authenticationFailureIndex) != 0) {
                  authenticationFailure = true;
               } else {
                  authenticationFailure = false;
               }

               int rawValue = cursor.getInt(batteryBackgroundIndex);
               TaggedBase batteryBackground = this.typeConverter.findType(rawValue);
               rawValue = cursor.getInt(revisionIndex);
               Position revision = this.revisionConverter.getByIndex(rawValue);
               rows.add(new BluetoothScanKind(addition, attain, attribute, authToken, animationRepeat, archive, authenticationFailure, batteryBackground, revision));
               continue;
            }

            result = rows;
            break;
         }
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }
}
