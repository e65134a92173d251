/*
 * A reusable statement that deletes unordered rows whose archive equals the bound value. A bound
 * NULL matches no row.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnorderedDeleteByArchiveStatement extends SharedSQLiteStatement {
  public UnorderedDeleteByArchiveStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM unordered WHERE archive = ?";
    return _query;
  }
}
