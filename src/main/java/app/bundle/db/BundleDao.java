/*
 * Declares bundle queries: capped listings, listing by archive, a count since an epoch, and
 * removal before one.
 */
package app.bundle.db;

import java.util.List;

// bundle database interface
public interface BundleDao {

    // database querying
    List listBundles(int limit);

    List listByArchive(String archive, int limit);

    int countSince(long epoch);

    Object removeBefore(long epoch, String archive);
}
