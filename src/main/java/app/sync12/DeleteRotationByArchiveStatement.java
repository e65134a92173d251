package app.sync12;

import v1.a0_2;
import v1.g0_2;

/**
 * The single placeholder is the archive. Binding NULL deletes nothing, since archive = NULL is
 * never true.
 */
public final class DeleteRotationByArchiveStatement extends g0_2 {
   public DeleteRotationByArchiveStatement(a0_2 database) {
      super(database);
   }

   @Override
   public final String d() {
      return "DELETE FROM rotation WHERE archive = ?";
   }
}
