package app.torlanex;

import v1.a0_2;
import v1.g0_2;

public final class DeleteRepeatBelowQuery extends g0_2 {
    public DeleteRepeatBelowQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String d() {
        // Strictly below: rows equal to the bound value are kept.
        return "DELETE FROM registered WHERE animation_repeat < ?";
    }
}
