/*
 * Deletes rotation rows whose animation_repeat equals the one bound value, since the IN list holds
 * a single placeholder.
 */
package app.sync12;

public final class RotationInDeleteQuery extends androidx.room.SharedSQLiteStatement {
public RotationInDeleteQuery(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final String createQuery() {
return "DELETE FROM rotation WHERE animation_repeat IN (?)";
}
}
