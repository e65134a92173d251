/*
 * Writes TaskRecord entities into detector for Room's insertion adapter. createQuery gives the
 * INSERT OR IGNORE statement, and bind fills its eight placeholders from one entity in column
 * order. The DAO passed in is kept only for its failureStatsJson converter, which turns
 * airPressure into the text of the last column. A row that clashes with an existing one is skipped
 * rather than stored.
 */
package session;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.sync.TaskRecord;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/** Inserts TaskRecord rows into detector, skipping a row that conflicts with an existing one. */
public final class DetectorInsertAdapter extends EntityInsertionAdapter<TaskRecord> {
  public final DetectorDao __detectorDao;

  public DetectorInsertAdapter(final DetectorDao __detectorDao, final RoomDatabase __db) {
    super(__db);
    this.__detectorDao = __detectorDao;
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) turns an addition of 0 into NULL, so a new entity built with addition 0 gets a
    // key from SQLite instead of 0; an addition of 7 is stored as 7.
    return "INSERT OR IGNORE INTO `detector` (`addition`,`attribute`,`auth_token`,`animation_repeat`,`archive`,`authentication_failure`,`battery_background`,`air_pressure`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final TaskRecord entity) {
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
    // SQLite has no boolean type, so the flag is stored as 1 or 0.
    final int _tmp = entity.authenticationFailure ? 1 : 0;
    statement.bindLong(6, _tmp);
    statement.bindLong(7, entity.batteryBackground.tag);
    final String _tmp_1 = __detectorDao.failureStatsJson.toJson(entity.airPressure);
    if (_tmp_1 == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, _tmp_1);
    }
  }
}
