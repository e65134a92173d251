package database;

import v1.RoomDatabase;
import v1.SharedSQLiteStatement;

public final class DeleteElementByAdditionQuery extends SharedSQLiteStatement {
   public DeleteElementByAdditionQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes the rows whose addition equals the bound value, and nothing else.
      return "DELETE FROM element WHERE addition = ?";
   }
}
