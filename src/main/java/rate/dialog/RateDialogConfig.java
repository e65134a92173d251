/*
 * Holds the rate dialog settings as mutable static fields, so every instance, including the shared
 * one, reads and writes the same values. The instance getters and setters only read and write
 * those statics, and RateDialogManager reads them each time it decides or acts.
 */
package rate.dialog;

public final class RateDialogConfig {
   public static boolean cancelable = true;
   /**
    * shouldShowRateDialog turns this into milliseconds: 7 days gives 604,800,000 ms that must pass
    * since both install and the last ask-later.
    */
   public static int daysBeforePrompt = 7;
   public static boolean enabled = true;
   public static boolean feedbackEnabled = true;
   /**
    * Null by default, and RateDialogManager.onFeedback sends nothing while it stays null.
    */
   public static String feedbackUrl;
   /**
    * When true, shouldShowRateDialog shows the dialog from the second launch onward as long as the
    * stored shown count is zero.
    */
   public static boolean launchRuleEnabled = true;
   /**
    * Once the previous launch count reaches this value (10 by default), shouldShowRateDialog
    * returns true whatever the elapsed days.
    */
   public static int maxLaunchTimes = 10;
   public static int maxShownCount = 4;
   public static int minLaunchTimes = 5;
   public static boolean optOutEnabled = true;
   /**
    * Read by showRateDialogIfNeeded; loadState passes false instead.
    */
   public static boolean showOnFirstLaunch = true;
   public static final RateDialogConfig instance = new RateDialogConfig();

   public final boolean isCancelable() {
      return cancelable;
   }

   public final boolean isOptOutEnabled() {
      return optOutEnabled;
   }

   public final int getDaysBeforePrompt() {
      return daysBeforePrompt;
   }

   public final int getMaxLaunchTimes() {
      return maxLaunchTimes;
   }

   public final String getFeedbackUrl() {
      return feedbackUrl;
   }

   public final boolean isFeedbackEnabled() {
      return feedbackEnabled;
   }

   public final boolean isLaunchRuleEnabled() {
      return launchRuleEnabled;
   }

   public final boolean isShowOnFirstLaunch() {
      return showOnFirstLaunch;
   }

   public final boolean isEnabled() {
      return enabled;
   }

   public final int getMaxShownCount() {
      return maxShownCount;
   }

   public final int getMinLaunchTimes() {
      return minLaunchTimes;
   }

   public final void setDaysBeforePrompt(int days) {
      daysBeforePrompt = days;
   }

   public final void setMaxLaunchTimes(int times) {
      maxLaunchTimes = times;
   }

   public final void setFeedbackEnabled(boolean value) {
      feedbackEnabled = value;
   }

   public final void setMaxShownCount(int count) {
      maxShownCount = count;
   }

   public final void setMinLaunchTimes(int times) {
      minLaunchTimes = times;
   }
}
