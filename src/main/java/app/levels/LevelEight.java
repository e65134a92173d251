/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 8.
 */
package app.levels;

public final class LevelEight extends TaggedBase {
   public static final LevelEight INSTANCE;

   public LevelEight() {
      super(8);
   }

   static {
      INSTANCE = new LevelEight();
   }
}
