/*
 * Reusable shared statement that deletes element rows whose addition equals its single bound
 * value.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteElementByAdditionQuery extends SharedSQLiteStatement {
   public DeleteElementByAdditionQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM element WHERE addition = ?";
   }
}
