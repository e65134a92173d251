/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 0.
 */
package app.levels;

public final class LevelZero extends TaggedBase {
   public static final LevelZero INSTANCE;

   public LevelZero() {
      super(0);
   }

   static {
      INSTANCE = new LevelZero();
   }
}
