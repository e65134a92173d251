/*
 * Room insertion adapter that adds each CellSnapshotDraft as one original row. When the insert
 * would conflict with an existing row, that row stays unchanged and nothing is written. bind fills
 * the eight placeholders in the order of the column list.
 */
package data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cell.CellSnapshotDraft;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

/** Inserts CellSnapshotDraft rows into original, skipping any row that conflicts. */
public final class FetchEntryContinuation extends EntityInsertionAdapter<CellSnapshotDraft> {
  public FetchEntryContinuation(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    // nullif(?, 0) stores an addition of 0 as NULL.
    return "INSERT OR IGNORE INTO `original` (`addition`,`collect`,`animation_repeat`,`archive`,`collected`,`max_delay`,`editable`,`killing_tasks`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final CellSnapshotDraft entity) {
    statement.bindLong(1, entity.addition);
    if (entity.collect == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.collect);
    }
    // animationRepeat binds with no null check, as addition does.
    statement.bindLong(3, entity.animationRepeat);
    if (entity.archive == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.archive);
    }
    // The null checks on the boxed collected and editable fields come before unboxing, so a null
    // value binds NULL rather than throwing.
    if (entity.collected == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.collected);
    }
    if (entity.maxDelay == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.maxDelay);
    }
    if (entity.editable == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.editable);
    }
    // The nullable Boolean is stored as 1, 0 or NULL.
    final Integer _tmp = entity.killingTasks == null ? null : (entity.killingTasks ? 1 : 0);
    if (_tmp == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, _tmp);
    }
  }
}
