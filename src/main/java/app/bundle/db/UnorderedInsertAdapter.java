/*
 * Inserts CellItem entities into the unordered table through Room's EntityInsertionAdapter.
 * createQuery supplies the INSERT OR IGNORE statement, and bind fills its seven placeholders from
 * one entity. Rows that break a table constraint are skipped rather than raising an error, and
 * nullif writes an addition of 0 as NULL.
 */
package app.bundle.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.alpha.CellItem;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class UnorderedInsertAdapter extends EntityInsertionAdapter<CellItem> {
  public UnorderedInsertAdapter(@NonNull final UnorderedDao database,
      @NonNull final RoomDatabase __db) {
    super(__db);
    this.database = database;
  }

  public final UnorderedDao database;

  @Override
  @NonNull
  public String createQuery() {
    return "INSERT OR IGNORE INTO `unordered` (`addition`,`attribute`,`auth_token`,`animation_repeat`,`archive`,`authentication_failure`,`battery_background`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  /**
   * Indices follow the column list in createQuery, where animation_repeat (4) comes before archive
   * (5). A null batteryBackground throws NullPointerException when its tag is read.
   */
  @Override
  public void bind(@NonNull final SupportSQLiteStatement statement, final CellItem entity) {
    statement.bindLong(1, entity.addition);
    if (entity.attribute == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.attribute);
    }
    statement.bindLong(3, entity.authToken);
    statement.bindLong(4, entity.animationRepeat);
    if (entity.archive == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.archive);
    }
    final int _tmp;
    _tmp = entity.authenticationFailure ? 1 : 0;
    statement.bindLong(6, _tmp);
    // the type is stored by its tag
    statement.bindLong(7, entity.batteryBackground.tag);
  }
}
