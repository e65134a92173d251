/*
 * Holds a reusable Room statement that deletes termination rows whose archive matches the bound
 * argument.
 */
package app.sync12;

public final class TerminationArchiveDeleteQuery extends androidx.room.SharedSQLiteStatement {
public TerminationArchiveDeleteQuery(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final String createQuery() {
return "DELETE FROM termination WHERE archive = ?";
}
}
