package app.torlanex;

import v1.a0_2;
import v1.g0_2;

public final class DeleteByAdditionQuery extends g0_2 {
    public DeleteByAdditionQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String d() {
        // Deletes every registered row whose addition equals the bound value.
        return "DELETE FROM registered WHERE addition = ?";
    }
}
