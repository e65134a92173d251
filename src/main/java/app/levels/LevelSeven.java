/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 7.
 */
package app.levels;

public final class LevelSeven extends TaggedBase {
   public static final LevelSeven INSTANCE;

   public LevelSeven() {
      super(7);
   }

   static {
      INSTANCE = new LevelSeven();
   }
}
