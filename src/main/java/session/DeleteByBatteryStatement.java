package session;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the detector rows whose battery_background is the bound value. */
public final class DeleteByBatteryStatement extends SharedSQLiteStatement {
  public DeleteByBatteryStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM detector WHERE battery_background = ?";
    return _query;
  }
}
