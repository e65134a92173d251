package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Shared statement deleting the offline rows older than an animation_repeat. */
public final class OfflineDeleteBeforeRepeatStatement extends SharedSQLiteStatement {
   public OfflineDeleteBeforeRepeatStatement(final RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      final String _query = "DELETE FROM offline WHERE animation_repeat < ?";
      return _query;
   }
}
