/*
 * Supplies SQL for a reusable statement that empties offline; it binds no arguments, so callers
 * execute it as acquired.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Shared statement deleting every offline row. */
public final class OfflineDeleteAllStatement extends SharedSQLiteStatement {
   public OfflineDeleteAllStatement(final RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      final String _query = "DELETE FROM offline";
      return _query;
   }
}
