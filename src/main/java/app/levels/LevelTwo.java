/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 2.
 */
package app.levels;

public final class LevelTwo extends TaggedBase {
   public static final LevelTwo INSTANCE;

   public LevelTwo() {
      super(2);
   }

   static {
      INSTANCE = new LevelTwo();
   }
}
