package session;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the detector rows whose animation_repeat is below the bound value. */
public final class TrimDetectorStatement extends SharedSQLiteStatement {
  public TrimDetectorStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM detector WHERE animation_repeat < ?";
    return _query;
  }
}
