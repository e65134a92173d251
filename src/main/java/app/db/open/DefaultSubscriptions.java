/*
 * Returns BatchRunner.INSTANCE as the default SubscriptionSource.
 */
package app.db.open;

import app.batch.BatchRunner;

public abstract class DefaultSubscriptions {
   public static final SubscriptionSource defaultSource() {
      return BatchRunner.INSTANCE;
   }
}
