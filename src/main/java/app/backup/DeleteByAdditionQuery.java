package app.backup;

import v1.a0_2;
import v1.g0_2;

public final class DeleteByAdditionQuery extends g0_2 {

    public DeleteByAdditionQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String d() {
        // Rows whose addition is NULL never match the equality test.
        return "DELETE FROM slot WHERE addition = ?";
    }
}
