package app.backup;

import v1.a0_2;
import v1.g0_2;

public final class DeleteByAnimationRepeatQuery extends g0_2 {

    public DeleteByAnimationRepeatQuery(a0_2 database) {
        super(database);
    }

    @Override
    public final String d() {
        // Strict less-than keeps rows equal to the bound, and rows with NULL animation_repeat.
        return "DELETE FROM slot WHERE animation_repeat < ?";
    }
}
