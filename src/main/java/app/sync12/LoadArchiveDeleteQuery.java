/*
 * Holds a reusable Room statement that deletes load rows whose archive matches the single bound
 * argument.
 */
package app.sync12;

public final class LoadArchiveDeleteQuery extends androidx.room.SharedSQLiteStatement {
public LoadArchiveDeleteQuery(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final String createQuery() {
return "DELETE FROM load WHERE archive = ?";
}
}
