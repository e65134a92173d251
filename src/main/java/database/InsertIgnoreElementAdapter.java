/*
 * Room insertion adapter that writes one CacheEntry as an element row using INSERT OR IGNORE. If
 * the new row would break a constraint, it is skipped and the existing row stays as it was.
 */
package database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import cache.CacheEntry;

public final class InsertIgnoreElementAdapter extends EntityInsertionAdapter {
   public InsertIgnoreElementAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif turns a bound addition of 0 into NULL, so a zero addition is never written as 0.
      // Every other value is inserted as given.
      return "INSERT OR IGNORE INTO `element` (`addition`,`anti_theft`,`app`,`capable`,`challenges`,`change_color`,`editor`,`hotspot`,`impaired`,`instance`,`matcher`,`authentication_failure`,`archive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      CacheEntry entry = (CacheEntry)entity;
      // Bind indexes follow the column list in createQuery, so reordering one side without the
      // other puts values into the wrong columns.
      statement.bindLong(1, entry.addition);
      statement.bindLong(2, entry.antiTheft);
      statement.bindLong(3, entry.app);
      statement.bindDouble(4, (double)entry.capable);
      statement.bindDouble(5, (double)entry.challenges);
      // Each nullable field binds SQL NULL when it is null and its value otherwise. addition,
      // antiTheft, app, capable and challenges are bound without a null branch.
      if (entry.changeColor == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entry.changeColor);
      }

      if (entry.editor == null) {
         statement.bindNull(7);
      } else {
         statement.bindDouble(7, entry.editor);
      }

      if (entry.hotspot == null) {
         statement.bindNull(8);
      } else {
         statement.bindDouble(8, (double)entry.hotspot);
      }

      if (entry.impaired == null) {
         statement.bindNull(9);
      } else {
         statement.bindDouble(9, (double)entry.impaired);
      }

      if (entry.instance == null) {
         statement.bindNull(10);
      } else {
         statement.bindDouble(10, (double)entry.instance);
      }

      if (entry.matcher == null) {
         statement.bindNull(11);
      } else {
         statement.bindDouble(11, (double)entry.matcher);
      }

      // The flag is stored as 1 or 0, and DeleteElementsBelowThresholdQuery deletes only rows
      // where it is 1.
      statement.bindLong(12, entry.authenticationFailure ? 1L : 0L);
      if (entry.archive == null) {
         statement.bindNull(13);
      } else {
         statement.bindString(13, entry.archive);
      }

   }
}
