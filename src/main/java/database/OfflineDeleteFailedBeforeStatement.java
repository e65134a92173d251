package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Shared statement deleting the failed offline rows older than an animation_repeat. */
public final class OfflineDeleteFailedBeforeStatement extends SharedSQLiteStatement {
   public OfflineDeleteFailedBeforeStatement(final RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      final String _query = "DELETE FROM offline WHERE authentication_failure = 1 AND animation_repeat < ?";
      return _query;
   }
}
