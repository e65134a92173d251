package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Shared statement deleting the offline row with an addition. */
public final class OfflineDeleteByAdditionStatement extends SharedSQLiteStatement {
   public OfflineDeleteByAdditionStatement(final RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      final String _query = "DELETE FROM offline WHERE addition = ?";
      return _query;
   }
}
