/*
 * Reusable Room statement that deletes the rotation rows whose archive column equals the one bound
 * argument.
 */
package app.sync12;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRotationByArchiveStatement extends SharedSQLiteStatement {
   public DeleteRotationByArchiveStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM rotation WHERE archive = ?";
   }
}
