package session;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the detector rows marked failed whose animation_repeat is below the bound value. */
public final class RemoveFailedStatement extends SharedSQLiteStatement {
  public RemoveFailedStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM detector WHERE authentication_failure = 1 AND animation_repeat < ?";
    return _query;
  }
}
