/*
 * Gives Room a shared statement that deletes all detector rows; the query has no placeholders, so
 * nothing is bound before it runs.
 */
package session;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes every row of detector. */
public final class ClearDetectorStatement extends SharedSQLiteStatement {
  public ClearDetectorStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM detector";
    return _query;
  }
}
