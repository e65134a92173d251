package app.notify;

public final class ScheduleDeleteByAddition extends v1.g0_2 {
    public ScheduleDeleteByAddition(v1.a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // v1.g0_2
    public final String d() {
        // Removes the row with the given addition; no match deletes nothing.
        return "DELETE FROM schedule WHERE addition = ?";
    }
}
