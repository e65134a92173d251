package data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the oldest original rows, those whose animation_repeat is below the bound value. */
public final class FetchConfigAction extends SharedSQLiteStatement {
  public FetchConfigAction(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM original WHERE animation_repeat < ?";
    return _query;
  }
}
