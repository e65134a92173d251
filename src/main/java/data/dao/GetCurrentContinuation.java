package data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the original rows older than the bound animation_repeat; positionOf runs it. */
public final class GetCurrentContinuation extends SharedSQLiteStatement {
  public GetCurrentContinuation(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM original WHERE animation_repeat < ?";
    return _query;
  }
}
