/*
 * Deletes the element row whose addition matches the given CacheEntry. Room's handle call returns
 * the number of rows removed, which is 0 when no row matches.
 */
package database;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import cache.CacheEntry;

public final class DeleteElementAdapter extends EntityDeletionOrUpdateAdapter {
   public DeleteElementAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `element` WHERE `addition` = ?";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // Only addition is read, so no other field of the entry affects which row is deleted.
      statement.bindLong(1, ((CacheEntry)entity).addition);
   }
}
