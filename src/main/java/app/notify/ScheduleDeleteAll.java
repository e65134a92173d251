/*
 * A Room shared statement that removes every row of the schedule table and takes no bound
 * arguments.
 */
package app.notify;

public final class ScheduleDeleteAll extends androidx.room.SharedSQLiteStatement {
    public ScheduleDeleteAll(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM schedule";
    }
}
