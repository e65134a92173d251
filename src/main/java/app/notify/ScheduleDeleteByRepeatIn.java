package app.notify;

public final class ScheduleDeleteByRepeatIn extends v1.g0_2 {
    public ScheduleDeleteByRepeatIn(v1.a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // v1.g0_2
    public final String d() {
        // Only one placeholder, so the IN list holds one value and acts like equality.
        return "DELETE FROM schedule WHERE animation_repeat IN (?)";
    }
}
