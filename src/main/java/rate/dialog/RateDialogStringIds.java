/*
 * Constant resource identifiers for the rate dialog title and message strings.
 */
package rate.dialog;

public abstract class RateDialogStringIds {
   public static final int messageStringId;
   public static final int titleStringId;

   static {
      titleStringId = 2131492914;
      messageStringId = 2131492915;
   }
}
