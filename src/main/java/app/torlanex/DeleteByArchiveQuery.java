package app.torlanex;

import v1.a0_2;
import v1.g0_2;

public final class DeleteByArchiveQuery extends g0_2 {
    public DeleteByArchiveQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String d() {
        // Deletes every registered row whose archive equals the bound value.
        return "DELETE FROM registered WHERE archive = ?";
    }
}
