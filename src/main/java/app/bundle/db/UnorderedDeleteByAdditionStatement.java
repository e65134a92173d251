/*
 * A reusable Room statement that deletes the unordered row whose addition equals the one bound
 * argument.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnorderedDeleteByAdditionStatement extends SharedSQLiteStatement {
  public UnorderedDeleteByAdditionStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM unordered WHERE addition = ?";
    return _query;
  }
}
