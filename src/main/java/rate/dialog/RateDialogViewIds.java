/*
 * Constant resource identifier for the rate dialog view, set at class load.
 */
package rate.dialog;

public abstract class RateDialogViewIds {
   public static final int dialogViewId;

   static {
      dialogViewId = 2131230847;
   }
}
