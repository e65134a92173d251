/*
 * Reusable shared statement that deletes element rows whose app is strictly less than the bound
 * value.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteElementsByAppQuery extends SharedSQLiteStatement {
   public DeleteElementsByAppQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM element WHERE app < ?";
   }
}
