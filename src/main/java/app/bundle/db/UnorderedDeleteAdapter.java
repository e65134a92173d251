/*
 * A Room deletion adapter that removes one unordered row per CellItem. It matches on the entity's
 * addition value alone and binds none of the other fields.
 */
package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.alpha.CellItem;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class UnorderedDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public UnorderedDeleteAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `unordered` WHERE `addition` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement,
      final Object entityObject) {
    final CellItem entity = (CellItem) entityObject;
    statement.bindLong(1, entity.addition);
  }
}
