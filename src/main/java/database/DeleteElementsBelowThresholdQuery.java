/*
 * Reusable shared statement that deletes element rows with authentication_failure = 1 whose
 * anti_theft is strictly below the bound value.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteElementsBelowThresholdQuery extends SharedSQLiteStatement {
   public DeleteElementsBelowThresholdQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM element WHERE authentication_failure = 1 AND anti_theft < ?";
   }
}
