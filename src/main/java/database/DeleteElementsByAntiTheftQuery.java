/*
 * Reusable shared statement that deletes element rows by anti_theft; IN with a single placeholder
 * works like equality.
 */
package database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteElementsByAntiTheftQuery extends SharedSQLiteStatement {
   public DeleteElementsByAntiTheftQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM element WHERE anti_theft IN (?)";
   }
}
