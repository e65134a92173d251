/*
 * Holds one fixed int resource identifier as a compile-time constant.
 */
package app.db.open;

public abstract class ResourceIds {
   public static final int layoutResId = 2131755496;
}
