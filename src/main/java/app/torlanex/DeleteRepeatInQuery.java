package app.torlanex;

import v1.a0_2;
import v1.g0_2;

/**
 * Removes registered rows whose animation_repeat equals the single bound value.
 */
public final class DeleteRepeatInQuery extends g0_2 {
    public DeleteRepeatInQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String d() {
        // IN (?) has one placeholder, so it matches exactly one value, not a list.
        return "DELETE FROM registered WHERE animation_repeat IN (?)";
    }
}
