package database;

import v1.RoomDatabase;
import v1.SharedSQLiteStatement;

public final class DeleteElementsByAntiTheftQuery extends SharedSQLiteStatement {
   public DeleteElementsByAntiTheftQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // With one placeholder, `IN (?)` matches a single anti_theft value, the same as equality.
      return "DELETE FROM element WHERE anti_theft IN (?)";
   }
}
