/*
 * Binds a TimerEntry into an INSERT OR IGNORE on the bundles table, so a row that conflicts with
 * an existing key is skipped rather than raising an error. The ten placeholders are bound by
 * position in the column order written in createQuery, so the SQL and the bind steps must change
 * together.
 */
package app.bundle.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.beta.TimerEntry;
import app.levels.TaggedBase;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class BundleInsertIgnoreAdapter extends EntityInsertionAdapter {
  public final BundleDao2 bundleDao;

  public BundleInsertIgnoreAdapter(final BundleDao2 bundleDao, final RoomDatabase __db) {
    super(__db);
    this.bundleDao = bundleDao;
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) sends an id of 0 as NULL instead of 0; for example, getId() of 0 binds NULL,
    // while 42 is stored as 42.
    return "INSERT OR IGNORE INTO `bundles` (`addition`,`attribute`,`auth_token`,`archive`,`permission`,`prevalence`,`animation_repeat`,`authentication_failure`,`battery_background`,`user_friendly`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Object entityObject) {
    final TimerEntry item = (TimerEntry) entityObject;
    statement.bindLong(1, item.getId());
    if (item.getLabel() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, item.getLabel());
    }
    statement.bindLong(3, item.getTimestamp());
    if (item.path == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, item.path);
    }
    if (item.source == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, item.source);
    }
    if (item.target == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, item.target);
    }
    statement.bindLong(7, item.getDuration());
    // Booleans are stored as 1 or 0.
    final int _tmp = item.enabled ? 1 : 0;
    statement.bindLong(8, _tmp);
    // The config is stored by its numeric tag, so getConfig() must return a non-null value or this
    // line throws.
    final TaggedBase _tmp_1 = item.getConfig();
    statement.bindLong(9, _tmp_1.tag);
    if (item.note == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, item.note);
    }
  }
}
