package data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the original rows whose archive is the bound value. */
public final class PrefetchContinuation extends SharedSQLiteStatement {
  public PrefetchContinuation(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM original WHERE archive = ?";
    return _query;
  }
}
