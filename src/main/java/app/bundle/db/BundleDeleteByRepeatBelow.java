package app.bundle.db;

import v1.AppDatabase;
import v1.QueryBase;

public final class BundleDeleteByRepeatBelow extends QueryBase {
    @Override
    public final String d() {
        // The comparison is strict, so rows equal to the bound value are kept.
        return "DELETE FROM bundles WHERE animation_repeat < ?";
    }

    public BundleDeleteByRepeatBelow(AppDatabase database) {
        super(database);
    }
}
