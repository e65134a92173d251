/*
 * A reusable Room statement that deletes bundles rows marked with authentication_failure = 1 whose
 * animation_repeat is below the one bound value.
 */
package app.bundle.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BundleDeleteOldFailedStatement extends SharedSQLiteStatement {
  public BundleDeleteOldFailedStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM bundles WHERE authentication_failure = 1 AND animation_repeat < ?";
    return _query;
  }
}
