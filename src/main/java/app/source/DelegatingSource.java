/*
 * Adapts a StagingDao to the BundleDao interface by forwarding each of the four calls unchanged,
 * passing the arguments and return values straight through.
 */
package app.source;

import app.bundle.db.BundleDao;
import app.db.staging.StagingDao;

import java.util.List;

public final class DelegatingSource implements BundleDao {
   public final StagingDao source;

   public DelegatingSource(StagingDao entryDao) {
      StagingDao checked;
      // The instanceof test is false only for null, so source is null exactly when null was
      // passed. In that case every forwarded call throws NullPointerException.
      if (entryDao instanceof StagingDao) {
         checked = entryDao;
      } else {
         checked = null;
      }

      this.source = checked;
   }

   @Override
   public final List listBundles(int limit) {
      return this.source.listBundles(limit);
   }

   @Override
   public final int countSince(long since) {
      return this.source.countSince(since);
   }

   @Override
   public final List listByArchive(String archive, int limit) {
      return this.source.listByArchive(archive, limit);
   }

   @Override
   public final Object removeBefore(long epoch, String archive) {
      return this.source.removeBefore(epoch, archive);
   }
}
