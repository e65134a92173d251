package adapter.factory;

import app.bundle.db.BundleDao;
import app.db.staging.StagingDao;
import app.source.DelegatingSource;

public abstract class AdapterFactory {
    /**
     * Each call wraps the given dao in a new DelegatingSource.
     */
    public static final BundleDao createAdapter(StagingDao dao) {
        return new DelegatingSource(dao);
    }
}
