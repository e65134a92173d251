/*
 * Adds offset to Long.hashCode(value), which XORs the upper and lower 32 bits, then multiplies by
 * factor with int wrap-around.
 */
package app.db.open;

public abstract class LongHashMath {
   public static final int hashLongAndScale(long value, int offset, int factor) {
      return (Long.hashCode(value) + offset) * factor;
   }
}
