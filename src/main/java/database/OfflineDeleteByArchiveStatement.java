package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Shared statement deleting the offline rows of an archive. */
public final class OfflineDeleteByArchiveStatement extends SharedSQLiteStatement {
   public OfflineDeleteByArchiveStatement(final RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      final String _query = "DELETE FROM offline WHERE archive = ?";
      return _query;
   }
}
