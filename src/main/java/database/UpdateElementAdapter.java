/*
 * Room update adapter that rewrites every column of the element row whose addition equals the
 * CacheEntry's addition. handle returns the number of rows changed, which is 0 when none match.
 */
package database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import cache.CacheEntry;

public final class UpdateElementAdapter extends EntityDeletionOrUpdateAdapter {
   public UpdateElementAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // addition is both set and matched from the same field, so this update cannot change it. OR
      // ABORT makes a constraint violation throw and undoes only this statement.
      return "UPDATE OR ABORT `element` SET `addition` = ?,`anti_theft` = ?,`app` = ?,`capable` = ?,`challenges` = ?,`change_color` = ?,`editor` = ?,`hotspot` = ?,`impaired` = ?,`instance` = ?,`matcher` = ?,`authentication_failure` = ?,`archive` = ? WHERE `addition` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      CacheEntry entry = (CacheEntry)entity;
      // Indexes 1 to 13 follow the SET column order, which is the same order the insert adapters
      // bind.
      statement.bindLong(1, entry.addition);
      statement.bindLong(2, entry.antiTheft);
      statement.bindLong(3, entry.app);
      statement.bindDouble(4, (double)entry.capable);
      statement.bindDouble(5, (double)entry.challenges);
      // Each nullable field binds SQL NULL when null, so the update can clear a column as well as
      // set it.
      if (entry.changeColor == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, entry.changeColor);
      }

      if (entry.editor == null) {
         statement.bindNull(7);
      } else {
         // editor is bound without a cast, unlike the other nullable numeric fields.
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

      // Stored as 1 or 0, the value DeleteElementsBelowThresholdQuery tests.
      statement.bindLong(12, entry.authenticationFailure ? 1L : 0L);
      if (entry.archive == null) {
         statement.bindNull(13);
      } else {
         statement.bindString(13, entry.archive);
      }

      // WHERE clause key
      statement.bindLong(14, entry.addition);
   }
}
