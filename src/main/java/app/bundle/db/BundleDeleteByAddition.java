package app.bundle.db;

import v1.AppDatabase;
import v1.QueryBase;

public final class BundleDeleteByAddition extends QueryBase {
    @Override
    public final String d() {
        // Removes rows whose `addition` equals the bound value. If none match, nothing is deleted.
        return "DELETE FROM bundles WHERE addition = ?";
    }

    public BundleDeleteByAddition(AppDatabase database) {
        super(database);
    }
}
