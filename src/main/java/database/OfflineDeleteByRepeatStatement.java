package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Shared statement deleting the offline rows with one animation_repeat. */
public final class OfflineDeleteByRepeatStatement extends SharedSQLiteStatement {
   public OfflineDeleteByRepeatStatement(final RoomDatabase __db) {
      super(__db);
   }

   @Override
   public final String createQuery() {
      // IN with one placeholder takes a single value and acts as animation_repeat = ?, so a list
      // of repeats cannot be passed through it.
      final String _query = "DELETE FROM offline WHERE animation_repeat IN (?)";
      return _query;
   }
}
