/*
 * Computes (value + offset) * factor in int arithmetic, wrapping on overflow; for example (3 + 1)
 * * 31 = 124.
 */
package app.db.open;

public abstract class IntArithmetic {
   public static final int addAndScale(int value, int offset, int factor) {
      return (value + offset) * factor;
   }
}
