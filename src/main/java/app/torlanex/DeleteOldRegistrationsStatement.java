package app.torlanex;

import v1.a0_2;
import v1.g0_2;

public final class DeleteOldRegistrationsStatement extends g0_2 {
   public DeleteOldRegistrationsStatement(a0_2 database) {
      super(database);
   }

   /**
    * Only flagged rows with animation_repeat below the bound value are removed.
    */
   @Override
   public final String d() {
      return "DELETE FROM registered WHERE authentication_failure = 1 AND animation_repeat < ?";
   }
}
