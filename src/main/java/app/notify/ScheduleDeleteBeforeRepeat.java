package app.notify;

public final class ScheduleDeleteBeforeRepeat extends v1.g0_2 {
    public ScheduleDeleteBeforeRepeat(v1.a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // v1.g0_2
    public final String d() {
        // Strict less-than: rows equal to the bound value are kept.
        return "DELETE FROM schedule WHERE animation_repeat < ?";
    }
}
