/*
 * Holds a reusable Room statement that deletes rotation rows whose animation_repeat is below the
 * bound value.
 */
package app.sync12;

public final class RotationExpiredDeleteQuery extends androidx.room.SharedSQLiteStatement {
public RotationExpiredDeleteQuery(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final String createQuery() {
return "DELETE FROM rotation WHERE animation_repeat < ?";
}
}
