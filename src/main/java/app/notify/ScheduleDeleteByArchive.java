package app.notify;

public final class ScheduleDeleteByArchive extends v1.g0_2 {
    public ScheduleDeleteByArchive(v1.a0_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override // v1.g0_2
    public final String d() {
        // A NULL bound value matches no rows, because = NULL is never true in SQL.
        return "DELETE FROM schedule WHERE archive = ?";
    }
}
