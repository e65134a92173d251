/*
 * Lets Room delete TaskRecord entities from detector by key: createQuery supplies the statement
 * and bind fills its one placeholder from each entity.
 */
package session;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.sync.TaskRecord;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

/** Deletes the detector row whose addition equals the TaskRecord's addition. */
public final class DetectorDeleteAdapter extends EntityDeletionOrUpdateAdapter<TaskRecord> {
  public DetectorDeleteAdapter(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `detector` WHERE `addition` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final TaskRecord entity) {
    // Placeholder 1 is the only one; an addition that matches no row deletes nothing.
    statement.bindLong(1, entity.addition);
  }
}
