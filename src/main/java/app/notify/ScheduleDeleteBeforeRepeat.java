/*
 * A Room shared statement that deletes the schedule rows whose animation_repeat is strictly below
 * the single bound value.
 */
package app.notify;

public final class ScheduleDeleteBeforeRepeat extends androidx.room.SharedSQLiteStatement {
    public ScheduleDeleteBeforeRepeat(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM schedule WHERE animation_repeat < ?";
    }
}
