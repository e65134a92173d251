/*
 * Holds a reusable Room statement that removes every row of the termination table.
 */
package app.sync12;

public final class TerminationClearQuery extends androidx.room.SharedSQLiteStatement {
public TerminationClearQuery(androidx.room.RoomDatabase database) {
super(database);
}
@Override
public final String createQuery() {
return "DELETE FROM termination";
}
}
