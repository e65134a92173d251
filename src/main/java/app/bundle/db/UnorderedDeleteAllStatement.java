/*
 * A shared statement with no arguments that deletes every row of the unordered table.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnorderedDeleteAllStatement extends SharedSQLiteStatement {
  public UnorderedDeleteAllStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM unordered";
    return _query;
  }
}
