/*
 * Supplies SQL for a reusable statement that empties original; it takes no arguments, so callers
 * run it just as acquired.
 */
package data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes every row of original. */
public final class ChannelFactory extends SharedSQLiteStatement {
  public ChannelFactory(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM original";
    return _query;
  }
}
