package app.source;

import app.bundle.db.BundleDao;
import app.report.EntryDao;

import java.util.List;

/**
 * Passes each call straight through to the wrapped entry source.
 */
public final class DelegatingSource implements BundleDao {
   public final EntryDao source;

   /**
    * Only a null argument fails the instanceof test, so a null argument leaves source null.
    */
   public DelegatingSource(EntryDao entryDao) {
      EntryDao checked;
      if (entryDao instanceof EntryDao) {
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
}
