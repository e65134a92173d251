package app.bundle.db;

import v1.AppDatabase;
import v1.QueryBase;

public final class BundleDeleteByRepeatIn extends QueryBase {
    @Override
    public final String d() {
        // With a single placeholder, IN matches exactly one bound value.
        return "DELETE FROM bundles WHERE animation_repeat IN (?)";
    }

    public BundleDeleteByRepeatIn(AppDatabase database) {
        super(database);
    }
}
