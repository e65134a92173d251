/*
 * A shared Room statement that removes the schedule rows whose archive column equals the single
 * bound value.
 */
package app.notify;

public final class ScheduleDeleteByArchive extends androidx.room.SharedSQLiteStatement {
    public ScheduleDeleteByArchive(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM schedule WHERE archive = ?";
    }
}
