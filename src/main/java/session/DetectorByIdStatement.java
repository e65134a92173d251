package session;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the detector rows older than the bound animation_repeat; positionOf runs it. */
public final class DetectorByIdStatement extends SharedSQLiteStatement {
  public DetectorByIdStatement(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM detector WHERE animation_repeat < ?";
    return _query;
  }
}
