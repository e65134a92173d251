/*
 * Holds a reusable Room statement that deletes load rows whose animation_repeat is below the bound
 * value.
 */
package app.sync12;

public final class LoadExpiredDeleteQuery extends androidx.room.SharedSQLiteStatement {
public LoadExpiredDeleteQuery(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final String createQuery() {
return "DELETE FROM load WHERE animation_repeat < ?";
}
}
