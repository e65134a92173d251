/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 4.
 */
package app.levels;

public final class LevelFour extends TaggedBase {
   public static final LevelFour INSTANCE;

   public LevelFour() {
      super(4);
   }

   static {
      INSTANCE = new LevelFour();
   }
}
