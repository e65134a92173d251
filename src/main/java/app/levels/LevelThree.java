/*
 * Singleton TaggedBase subclass whose single INSTANCE is built with value 3.
 */
package app.levels;

public final class LevelThree extends TaggedBase {
   public static final LevelThree INSTANCE;

   public LevelThree() {
      super(3);
   }

   static {
      INSTANCE = new LevelThree();
   }
}
