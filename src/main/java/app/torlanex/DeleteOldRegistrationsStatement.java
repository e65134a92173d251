/*
 * Shared Room statement that deletes every registered row flagged with authentication_failure = 1
 * whose animation_repeat is below its one bound argument; RegistrationDao.countSince binds that
 * cutoff.
 */
package app.torlanex;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOldRegistrationsStatement extends SharedSQLiteStatement {
   public DeleteOldRegistrationsStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM registered WHERE authentication_failure = 1 AND animation_repeat < ?";
   }
}
