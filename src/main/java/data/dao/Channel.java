/*
 * Room adapter whose handle removes one original row per draft, with bind supplying only the key.
 */
package data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.cell.CellSnapshotDraft;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

/** Deletes the original row whose addition equals the CellSnapshotDraft's addition. */
public final class Channel extends EntityDeletionOrUpdateAdapter<CellSnapshotDraft> {
  public Channel(final RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `original` WHERE `addition` = ?";
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final CellSnapshotDraft entity) {
    // No other draft field matters, and a draft whose addition matches no row deletes nothing.
    statement.bindLong(1, entity.addition);
  }
}
