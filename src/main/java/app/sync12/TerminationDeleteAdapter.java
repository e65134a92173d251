/*
 * Deletes one termination row per DeviceScanRecord passed in, matching on its addition value,
 * which bind places into the single placeholder.
 */
package app.sync12;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.DeviceScanRecord;

public final class TerminationDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
public TerminationDeleteAdapter(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final void bind(SupportSQLiteStatement statement, Object o) {
statement.bindLong(1, ((DeviceScanRecord) o).addition);
}
@Override
public final String createQuery() {
return "DELETE FROM `termination` WHERE `addition` = ?";
}
}
