/*
 * Deletes one rotation row per RotationRecord passed in, matching on its addition value, which
 * bind places into the statement's only placeholder.
 */
package app.sync12;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.base5.RotationRecord;

public final class RotationDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
public RotationDeleteAdapter(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final void bind(SupportSQLiteStatement statement, Object o) {
statement.bindLong(1, ((RotationRecord) o).addition);
}
@Override
public final String createQuery() {
return "DELETE FROM `rotation` WHERE `addition` = ?";
}
}
