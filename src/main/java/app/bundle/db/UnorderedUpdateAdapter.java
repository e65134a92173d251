/*
 * Rewrites every column of an unordered row from a CellItem and finds the row by the addition
 * value it also writes back. With UPDATE OR ABORT, a constraint violation aborts the statement
 * instead of replacing or ignoring rows. UnorderedDao.indexOfEntry runs it inside a transaction.
 */
package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.alpha.CellItem;
import app.levels.TaggedBase;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class UnorderedUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  public final UnorderedDao __unorderedDao;

  public UnorderedUpdateAdapter(final UnorderedDao __unorderedDao, final RoomDatabase __db) {
    super(__db);
    this.__unorderedDao = __unorderedDao;
  }

  @Override
  public final String createQuery() {
    return "UPDATE OR ABORT `unordered` SET `addition` = ?,`attribute` = ?,`auth_token` = ?,`animation_repeat` = ?,`archive` = ?,`authentication_failure` = ?,`battery_background` = ? WHERE `addition` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement,
      final Object entityObject) {
    final CellItem entity = (CellItem) entityObject;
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
    // Booleans are stored as 1 or 0, which the readers turn back into a boolean by testing for
    // nonzero.
    final int _tmp = entity.authenticationFailure ? 1 : 0;
    statement.bindLong(6, _tmp);
    // The TaggedBase is stored as its tag, so batteryBackground must not be null.
    final TaggedBase _tmp_1 = entity.batteryBackground;
    statement.bindLong(7, _tmp_1.tag);
    // Placeholder 8 is the WHERE key. Because it matches the value bound to placeholder 1, the
    // row's key never changes.
    statement.bindLong(8, entity.addition);
  }
}
