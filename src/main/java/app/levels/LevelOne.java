/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 1.
 */
package app.levels;

public final class LevelOne extends TaggedBase {
   public static final LevelOne INSTANCE;

   public LevelOne() {
      super(1);
   }

   static {
      INSTANCE = new LevelOne();
   }
}
