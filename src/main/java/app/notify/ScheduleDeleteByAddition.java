/*
 * A Room shared statement that deletes the schedule rows whose addition column equals the one
 * bound argument.
 */
package app.notify;

public final class ScheduleDeleteByAddition extends androidx.room.SharedSQLiteStatement {
    public ScheduleDeleteByAddition(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM schedule WHERE addition = ?";
    }
}
