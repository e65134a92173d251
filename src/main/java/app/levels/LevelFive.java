/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 5.
 */
package app.levels;

public final class LevelFive extends TaggedBase {
   public static final LevelFive INSTANCE;

   public LevelFive() {
      super(5);
   }

   static {
      INSTANCE = new LevelFive();
   }
}
