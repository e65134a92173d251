/*
 * Throws ClassCastException for any non-null value and returns normally only for null.
 */
package app.db.open;

public abstract class CastChecks {
   public static final void requireNull(Object value) {
      if (value != null) {
         throw new ClassCastException();
      }
   }
}
