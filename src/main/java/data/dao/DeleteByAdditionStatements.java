package data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** Deletes the original row whose addition is the bound value. */
public final class DeleteByAdditionStatements extends SharedSQLiteStatement {
  public DeleteByAdditionStatements(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM original WHERE addition IN (?)";
    return _query;
  }
}
