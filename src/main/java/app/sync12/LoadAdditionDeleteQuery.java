/*
 * Holds a reusable Room statement that deletes load rows whose addition equals the bound argument.
 */
package app.sync12;

public final class LoadAdditionDeleteQuery extends androidx.room.SharedSQLiteStatement {
public LoadAdditionDeleteQuery(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final String createQuery() {
return "DELETE FROM load WHERE addition = ?";
}
}
