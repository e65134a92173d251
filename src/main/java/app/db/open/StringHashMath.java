/*
 * Adds offset to String.hashCode(value), then multiplies by factor with int wrap-around; a null
 * value throws NullPointerException.
 */
package app.db.open;

public abstract class StringHashMath {
   public static final int hashStringAndScale(String value, int offset, int factor) {
      return (value.hashCode() + offset) * factor;
   }
}
