package app.notify;

public final class ScheduleDeleteAll extends v1.g0_2 {
    public ScheduleDeleteAll(v1.a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // v1.g0_2
    public final String d() {
        // No WHERE clause, so this empties the whole schedule table.
        return "DELETE FROM schedule";
    }
}
