/*
 * A reusable statement used by UnorderedDao.positionOf. It deletes unordered rows whose
 * animation_repeat is strictly below the bound value.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnorderedDeleteOlderThanStatement extends SharedSQLiteStatement {
  public UnorderedDeleteOlderThanStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM unordered WHERE animation_repeat < ?";
    return _query;
  }
}
