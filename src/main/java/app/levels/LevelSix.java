/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 6.
 */
package app.levels;

public final class LevelSix extends TaggedBase {
   public static final LevelSix INSTANCE;

   public LevelSix() {
      super(6);
   }

   static {
      INSTANCE = new LevelSix();
   }
}
