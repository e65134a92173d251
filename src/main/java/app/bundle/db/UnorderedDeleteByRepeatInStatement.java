/*
 * A reusable statement that deletes unordered rows whose animation_repeat equals the bound value.
 * The single placeholder inside IN makes this an equality test.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnorderedDeleteByRepeatInStatement extends SharedSQLiteStatement {
  public UnorderedDeleteByRepeatInStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM unordered WHERE animation_repeat IN (?)";
    return _query;
  }
}
