/*
 * Empty hooks for each rate-dialog outcome, so a subclass overrides only the events it needs.
 */
package rate.dialog;

public class RateDialogCallback {
   public void onAskLater() {
   }

   public void onFeedback(String feedback) {
   }

   public void onOptOut() {
   }

   public void onRated(Integer rating) {
   }
}
