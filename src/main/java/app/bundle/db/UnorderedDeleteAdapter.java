package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.alpha.CellItem;
import v1.a0_2;
import v1.t_2;

/**
 * Deletes the row whose addition equals the item's addition. Every other field of the item is
 * ignored.
 */
public final class UnorderedDeleteAdapter extends t_2 {
  public UnorderedDeleteAdapter(final a0_2 __db) {
    super(__db);
  }

  @Override
  public final String d() {
    return "DELETE FROM `unordered` WHERE `addition` = ?";
  }

  @Override
  public final void g(final SupportSQLiteStatement statement,
      final Object entityObject) {
    final CellItem entity = (CellItem) entityObject;
    statement.bindLong(1, entity.addition);
  }
}
