package app.backup;

import v1.a0_2;
import v1.g0_2;

public final class DeleteAllSlotsQuery extends g0_2 {

    public DeleteAllSlotsQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String d() {
        // With no WHERE clause, every row in slot is removed.
        return "DELETE FROM slot";
    }
}
