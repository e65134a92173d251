/*
 * Fixed integer resource identifiers for the rate and feedback dialog layouts, assigned once at
 * class initialization.
 */
package rate.dialog;

public abstract class RateDialogLayoutIds {
   public static final int feedbackDialogLayout;
   public static final int rateDialogLayout;

   static {
      rateDialogLayout = 2130968640;
      feedbackDialogLayout = 2130968641;
   }
}
