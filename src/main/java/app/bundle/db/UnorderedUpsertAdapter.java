/*
 * Writes a CellItem into unordered with INSERT OR REPLACE. A row that conflicts on a unique key is
 * removed and the new values are inserted in its place. UnorderedDao.getEntryKey and sortEntries
 * use it.
 */
package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.alpha.CellItem;
import app.levels.TaggedBase;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class UnorderedUpsertAdapter extends EntityInsertionAdapter {
  public final UnorderedDao __unorderedDao;

  public UnorderedUpsertAdapter(final UnorderedDao __unorderedDao, final RoomDatabase __db) {
    super(__db);
    this.__unorderedDao = __unorderedDao;
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns an addition of 0 into NULL. For example, addition 0 binds NULL, while
    // addition 7 is written as 7 and replaces any existing row with key 7.
    return "INSERT OR REPLACE INTO `unordered` (`addition`,`attribute`,`auth_token`,`animation_repeat`,`archive`,`authentication_failure`,`battery_background`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entityObject) {
    final CellItem item = (CellItem) entityObject;
    statement.bindLong(1, item.addition);
    if (item.attribute == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, item.attribute);
    }
    statement.bindLong(3, item.authToken);
    statement.bindLong(4, item.animationRepeat);
    if (item.archive == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, item.archive);
    }
    final int _tmp = item.authenticationFailure ? 1 : 0;
    statement.bindLong(6, _tmp);
    final TaggedBase _tmp_1 = item.batteryBackground;
    // batteryBackground is stored by its tag and must be non-null.
    statement.bindLong(7, _tmp_1.tag);
  }
}
