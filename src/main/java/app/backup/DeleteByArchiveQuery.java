package app.backup;

import v1.a0_2;
import v1.g0_2;

public final class DeleteByArchiveQuery extends g0_2 {

    public DeleteByArchiveQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String d() {
        // Rows whose archive is NULL never match the equality test.
        return "DELETE FROM slot WHERE archive = ?";
    }
}
