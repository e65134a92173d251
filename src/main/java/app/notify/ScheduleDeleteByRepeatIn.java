/*
 * A Room shared statement whose IN list holds one placeholder, so it deletes only the rows whose
 * animation_repeat equals that single bound value.
 */
package app.notify;

public final class ScheduleDeleteByRepeatIn extends androidx.room.SharedSQLiteStatement {
    public ScheduleDeleteByRepeatIn(androidx.room.RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM schedule WHERE animation_repeat IN (?)";
    }
}
