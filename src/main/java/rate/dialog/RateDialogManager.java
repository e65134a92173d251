/*
 * Decides when to show an app-rating dialog and handles what the user picks, keeping its counters
 * in static fields mirrored in one private SharedPreferences file. loadState runs once per
 * process: on first run it stores the install date, it raises the stored launch count, loads the
 * shown count, opt-out and ask-later date, then may try to show the dialog. shouldShowRateDialog
 * checks its rules in a fixed order, and showIfEligible sets dialogShown so later show requests do
 * nothing. The close, rate and opt-out methods notify the callback, update preferences and dismiss
 * the dialog, and onFeedback posts feedback as JSON to the configured URL.
 */
package rate.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.store.StoreLinks;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public final class RateDialogManager {
   /**
    * Optional listener; each outcome method checks it for null before calling it.
    */
   public static RateDialogCallback callback;
   /**
    * Set only by showIfEligible; once true, showRateDialogIfNeeded and loadState no longer try to
    * show anything.
    */
   public static boolean dialogShown;
   public static boolean initialized;
   public static final RateDialogManager instance = new RateDialogManager();
   /**
    * Holds the launch count stored before this launch: on a first run preferences hold 0,
    * loadState saves 1 but keeps 0 here.
    */
   public static int launchTimes;
   public static final JsonObject metadata;
   public static boolean optOut;
   public static int shownCount;
   /**
    * Both dates default to now until loadState replaces them with stored values.
    */
   public static Date installDate = new Date();
   public static Date askLaterDate = new Date();

   static {
      metadata = new JsonObject();
   }

   public static final boolean showRateDialogIfNeeded(FragmentActivity activity) {
      if (!dialogShown) {
         RateDialogConfig config = RateDialogConfig.instance;
         if (config.isEnabled()) {
            RateDialogManager manager = instance;
            boolean showOnFirstLaunch = config.isShowOnFirstLaunch();
            boolean cancelable = config.isCancelable();
            // The dialog is created with finishActivity true, so closing it through a choice also
            // finishes the activity.
            if (manager.showIfEligible(activity, showOnFirstLaunch, cancelable, true)) {
               return true;
            }
         }
      }

      return false;
   }

   public final void addMetaElement(String key, JsonElement element) {
      metadata.add(key, element);
   }

   public final void addMetaNumber(String key, Number number) {
      metadata.addProperty(key, number);
   }

   public final void clearPreferences(Context context) {
      // Mode 0 is a private preferences file, the same file every method here uses.
      SharedPreferences preferences = context.getSharedPreferences("fr.brirorio.appratedialog", 0);
      SharedPreferences.Editor editor = preferences.edit();
      // Removing these makes the next loadState in a new process treat it as a first run,
      // restarting the day and launch rules; shown count, opt-out and ask-later date stay.
      editor.remove("ard_install_date");
      editor.remove("ard_launch_times");
      editor.apply();
   }

   public final void closeRateDialog(DialogFragment dialog, boolean finishActivity) {
      RateDialogCallback current = callback;
      if (current != null) {
         current.onAskLater();
      }

      // The callback has already fired, so it is notified even when the activity is finishing and
      // nothing else happens.
      Activity activity = dialog.getActivity();
      if (activity != null && !activity.isFinishing()) {
         RateDialogManager manager = instance;
         manager.clearPreferences(activity);
         // Writes the ask-later time to preferences only; the askLaterDate field keeps its old
         // value until the next loadState.
         manager.saveAskLaterDate(activity);
         dialog.dismiss();
         if (finishActivity) {
            activity.finish();
         }

      }
   }

   public final void loadState(FragmentActivity activity) {
      if (!initialized) {
         initialized = true;
         SharedPreferences preferences = activity.getSharedPreferences("fr.brirorio.appratedialog", 0);
         SharedPreferences.Editor editor = preferences.edit();
         boolean firstRun;
         // A stored install date of 0, the default for an absent key, marks a first run.
         if (preferences.getLong("ard_install_date", 0L) == 0L) {
            firstRun = true;
         } else {
            firstRun = false;
         }

         if (firstRun) {
            saveInstallDate(activity, editor);
         }

         setShownCount(preferences.getInt("ard_shown_count", 0));
         int launches = preferences.getInt("ard_launch_times", 0);
         editor.putInt("ard_launch_times", launches + 1);
         editor.apply();
         // apply updates the in-memory preferences at once, so this read already sees an install
         // date saved just above.
         installDate = new Date(preferences.getLong("ard_install_date", 0L));
         launchTimes = launches;
         optOut = preferences.getBoolean("ard_opt_out", false);
         // With no ask-later date stored it defaults to now, so the day rule then waits a full
         // interval from this load.
         askLaterDate = new Date(preferences.getLong("ard_ask_later_date", System.currentTimeMillis()));
         if (!dialogShown && RateDialogConfig.instance.isFeedbackEnabled()) {
            // Runs only when feedback is enabled, and passes showOnFirstLaunch and cancelable as
            // false.
            showIfEligible(activity, false, false, true);
         }

      }
   }

   public static final void onFeedbackError(VolleyError error) {
   }

   public static final void onFeedbackSuccess(JSONObject response) {
   }

   public final void rateAndClose(DialogFragment dialog, Integer rating, boolean finishActivity) {
      RateDialogCallback current = callback;
      if (current != null) {
         current.onRated(rating);
      }

      FragmentActivity activity = dialog.getActivity();
      if (activity != null && !activity.isFinishing()) {
         StoreLinks.openPlayStore(activity, activity.getPackageName());
         // Opting out after opening the store makes every later shouldShowRateDialog call return
         // false.
         instance.setOptOut(activity, true);
         dialog.dismiss();
         if (finishActivity) {
            activity.finish();
         }

      }
   }

   public final void optOutAndClose(DialogFragment dialog, boolean finishActivity) {
      RateDialogCallback current = callback;
      if (current != null) {
         current.onOptOut();
      }

      Activity activity = dialog.getActivity();
      if (activity != null && !activity.isFinishing()) {
         instance.setOptOut(activity, true);
         dialog.dismiss();
         if (finishActivity) {
            activity.finish();
         }

      }
   }

   /**
    * Rules apply in order: opt-out wins, then first launch, the launch rule, the launch ceiling,
    * the day interval. Example: rule enabled, launchTimes 1, shownCount 0 returns true at the
    * second check.
    */
   public final boolean shouldShowRateDialog(boolean showOnFirstLaunch) {
      boolean optedOut = optOut;
      boolean due = false;
      if (optedOut) {
         return false;
      } else if (showOnFirstLaunch && shownCount == 0) {
         return true;
      } else {
         RateDialogConfig config = RateDialogConfig.instance;
         if (config.isLaunchRuleEnabled() && launchTimes >= 1 && shownCount == 0) {
            return true;
         } else if (launchTimes >= config.getMaxLaunchTimes()) {
            return true;
         } else {
            // The first products stay int and only the multiply by 1000L widens, so a huge day
            // count can overflow before widening.
            long interval = config.getDaysBeforePrompt() * 24 * 60 * 60 * 1000L;
            // Both install and the last ask-later must be at least one interval old; either too
            // recent keeps due false.
            if (new Date().getTime() - installDate.getTime() >= interval) {
               if (new Date().getTime() - askLaterDate.getTime() >= interval) {
                  due = true;
               }
            }

            return due;
         }
      }
   }

   public final void showFeedbackDialog(FragmentActivity activity, boolean cancelable, boolean finishActivity) {
      // The tag check stops a second feedback dialog, and removing the rate dialog first keeps the
      // two from stacking.
      if (!activity.isFinishing() && activity.getSupportFragmentManager().findFragmentByTag("ard_dialog_feedback") == null) {
         Fragment rateDialog = activity.getSupportFragmentManager().findFragmentByTag("ard_dialog_rate");
         if (rateDialog != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(rateDialog).commit();
         }

         DialogFragment dialog = CountAdapter.factory.create(cancelable, finishActivity);
         dialog.show(activity.getSupportFragmentManager(), "ard_dialog_feedback");
      }
   }

   public final boolean showIfEligible(FragmentActivity activity, boolean showOnFirstLaunch, boolean cancelable, boolean finishActivity) {
      if (shouldShowRateDialog(showOnFirstLaunch)) {
         showRateDialog(activity, cancelable, finishActivity);
         // Set once the rules pass, even when showRateDialog skipped showing because the activity
         // was finishing or a dialog was already open.
         dialogShown = true;
         return true;
      } else {
         return false;
      }
   }

   public final void showRateDialog(FragmentActivity activity, boolean cancelable, boolean finishActivity) {
      // Does nothing while the activity is finishing or a dialog with this tag is already
      // attached.
      if (!activity.isFinishing() && activity.getSupportFragmentManager().findFragmentByTag("ard_dialog_rate") == null) {
         DialogFragment dialog = DeviceInfo.factory.create(cancelable, finishActivity);
         dialog.show(activity.getSupportFragmentManager(), "ard_dialog_rate");
      }
   }

   public final void attachCallback(RateDialogCallback callback) {
      setCallback(callback);
   }

   public final RateDialogCallback getCallback() {
      return callback;
   }

   public final int getShownCount() {
      return shownCount;
   }

   public final void onFeedback(Activity activity, String feedback) {
      // Without a feedback URL no request is built or sent.
      if (RateDialogConfig.instance.getFeedbackUrl() != null) {
         Map fields = new HashMap();
         fields.put("feedback", feedback);
         fields.put("app", activity.getPackageName());
         fields.put("phoneManufacturer", Build.MANUFACTURER);
         fields.put("phoneModel", Build.MODEL);
         // Sends the platform API level as an integer.
         fields.put("osVersion", Build.VERSION.SDK_INT);

         PackageInfo packageInfo;
         try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
         } catch (PackageManager.NameNotFoundException e) {
            // A missing package lookup only leaves appVersion out of the body.
            packageInfo = null;
         }

         if (packageInfo != null) {
            fields.put("appVersion", packageInfo.versionName);
         }

         if (metadata.size() > 0) {
            // Metadata goes in as one serialized JSON string, not a nested object, and only when
            // something was added.
            fields.put("meta", metadata.toString());
         }

         // Volley method 1 is POST; the field map becomes the JSON body and results go to the
         // static success and error handlers.
         JsonObjectRequest request = new JsonObjectRequest(1, RateDialogConfig.instance.getFeedbackUrl(), new JSONObject(fields), response -> onFeedbackSuccess((JSONObject) response), error -> onFeedbackError(error));
         // Each call builds a new request queue from the activity.
         Volley.newRequestQueue(activity).add(request);
      }

   }

   public final void setCallback(RateDialogCallback callback) {
      RateDialogManager.callback = callback;
   }

   public final void setOptOut(Context context, boolean value) {
      SharedPreferences preferences = context.getSharedPreferences("fr.brirorio.appratedialog", 0);
      preferences.edit().putBoolean("ard_opt_out", value).apply();
      // Preferences and the static field are updated together so the current process and later
      // launches agree.
      optOut = value;
   }

   public final void setShownCount(int count) {
      shownCount = count;
   }

   public final void saveAskLaterDate(Context context) {
      SharedPreferences preferences = context.getSharedPreferences("fr.brirorio.appratedialog", 0);
      preferences.edit().putLong("ard_ask_later_date", System.currentTimeMillis()).apply();
   }

   public final void saveInstallDate(Context context, SharedPreferences.Editor editor) {
      Date date = new Date();
      PackageManager packageManager = context.getPackageManager();

      try {
         PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
         // Prefers the package first-install time; if the package lookup fails the current date
         // stays. The caller's editor must be applied afterwards.
         date = new Date(packageInfo.firstInstallTime);
      } catch (PackageManager.NameNotFoundException e) {
         // keeps the current date
      }

      editor.putLong("ard_install_date", date.getTime());
   }
}
