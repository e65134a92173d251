/*
 * Gives Room a shared delete statement for the unordered table, removing rows flagged with
 * authentication_failure 1 whose animation_repeat is below the bound argument.
 */
package app.bundle.db;

import androidx.annotation.NonNull;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUnorderedQuery extends SharedSQLiteStatement {
  public DeleteUnorderedQuery(@NonNull final RoomDatabase __db) {
    super(__db);
  }

  @Override
  @NonNull
  public String createQuery() {
    return "DELETE FROM unordered WHERE authentication_failure = 1 AND animation_repeat < ?";
  }
}
