/*
 * Room deletion adapter that removes an offline row by its addition, binding each snapshot's key
 * and running the delete.
 */
package database;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cell.CellSnapshot;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

/** Deletes the offline row whose addition equals the snapshot's addition. */
public final class OfflineDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public OfflineDeleteAdapter(final RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `offline` WHERE `addition` = ?";
   }

   @Override
   public final void bind(final SupportSQLiteStatement statement,
         final Object entityObject) {
      // The adapter is raw, so Room passes an Object here, and anything other than a CellSnapshot
      // throws ClassCastException.
      final CellSnapshot entity = (CellSnapshot) entityObject;
      statement.bindLong(1, entity.addition);
   }
}
