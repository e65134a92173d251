/*
 * Rewrites a rotation row from a RotationRecord, locating it by the record's addition. bind fills
 * the five SET placeholders in column order, then the WHERE key.
 */
package app.sync12;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.base5.RotationRecord;

public final class RotationUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
public RotationUpdateAdapter(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final void bind(SupportSQLiteStatement statement, Object o) {
RotationRecord entity = (RotationRecord) o;
statement.bindLong(1, entity.addition);
statement.bindLong(2, entity.assignment);
statement.bindLong(3, entity.animationRepeat);
// Booleans are stored as 1 or 0.
statement.bindLong(4, entity.reactor ? 1 : 0);
if (entity.archive == null) statement.bindNull(5);
else statement.bindString(5, entity.archive);
// Position 6 feeds the WHERE clause; it uses the same field as position 1, so an update never
// moves a row to a different addition.
statement.bindLong(6, entity.addition);
}
@Override
public final String createQuery() {
return "UPDATE OR ABORT `rotation` SET `addition` = ?,`assignment` = ?,`animation_repeat` = ?,`reactor` = ?,`archive` = ? WHERE `addition` = ?";
}
}
