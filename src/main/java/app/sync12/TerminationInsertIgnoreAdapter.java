/*
 * Binds a DeviceScanRecord into the thirteen placeholders of an OR IGNORE insert into termination,
 * slot by slot in the column order the query lists.
 */
package app.sync12;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.DeviceScanRecord;

/**
 * Declared without a type argument, so bind receives Object and casts it; passing anything other
 * than a DeviceScanRecord throws ClassCastException.
 */
public final class TerminationInsertIgnoreAdapter extends androidx.room.EntityInsertionAdapter {
public TerminationInsertIgnoreAdapter(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final void bind(SupportSQLiteStatement statement, Object o) {
DeviceScanRecord entity = (DeviceScanRecord) o;
statement.bindLong(1, entity.addition);
statement.bindLong(2, entity.animationRepeat);
// A missing value goes in as SQL NULL; errorReport and sized are compared with null, so they are
// boxed, and binding them directly with bindLong would fail on unboxing.
if (entity.authenticationFailed == null) statement.bindNull(3);
else statement.bindString(3, entity.authenticationFailed);
if (entity.compromise == null) statement.bindNull(4);
else statement.bindString(4, entity.compromise);
if (entity.errorReport == null) statement.bindNull(5);
else statement.bindLong(5, entity.errorReport);
if (entity.fast == null) statement.bindNull(6);
else statement.bindString(6, entity.fast);
if (entity.sized == null) statement.bindNull(7);
else statement.bindLong(7, entity.sized);
statement.bindLong(8, entity.surveillance);
statement.bindLong(9, entity.probed);
// Booleans are stored as the integers 1 or 0, since SQLite has no boolean type.
statement.bindLong(10, entity.restrictions ? 1 : 0);
if (entity.typed == null) statement.bindNull(11);
else statement.bindString(11, entity.typed);
statement.bindLong(12, entity.authenticationFailure ? 1 : 0);
if (entity.archive == null) statement.bindNull(13);
else statement.bindString(13, entity.archive);
}
@Override
public final String createQuery() {
// nullif turns an addition of 0 into NULL. OR IGNORE skips a row that clashes on the key or a
// unique constraint instead of failing, and the insert then returns -1.
return "INSERT OR IGNORE INTO `termination` (`addition`,`animation_repeat`,`authentication_failed`,`compromise`,`error_report`,`fast`,`sized`,`surveillance`,`probed`,`restrictions`,`typed`,`authentication_failure`,`archive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
}
}
