/*
 * Static helpers that read package metadata and permission state from a Context. getVersionName
 * returns the app's versionName, or an empty string when the package manager, the package info or
 * the name is missing or the lookup throws. hasLocationPermission is true when either coarse or
 * fine location is granted. Each permission is checked by hasPermission, which picks the check
 * method by API level.
 */
package app.config2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class AndroidUtils {
   public static final String getVersionName(Context context) {
      String result = "";

      String versionName;
      try {
         PackageManager packageManager = context.getPackageManager();
         String packageName = context.getPackageName();
         PackageInfo packageInfo;
         if (packageManager == null) {
            packageInfo = null;
         } else {
            // An unknown package throws NameNotFoundException, which the catch below turns into
            // the empty string.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
         }

         if (packageInfo == null) {
            return result;
         }

         versionName = packageInfo.versionName;
      } catch (Exception e) {
         return result;
      }

      result = versionName;
      // versionName can be null in PackageInfo; it is normalised to "" so callers never get null.
      if (versionName == null) {
         result = "";
      }

      return result;
   }

   public static final boolean hasLocationPermission(Context context) {
      boolean granted;
      // Short-circuits: fine location is only checked when coarse location is denied.
      if (!hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION") && !hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
         granted = false;
      } else {
         granted = true;
      }

      return granted;
   }

   public static final boolean hasPermission(Context context, String permission) {
      int runtimePermissions;
      // checkSelfPermission exists only from API 23; older versions ask the PackageManager for
      // this package instead.
      if (Build.VERSION.SDK_INT >= 23) {
         runtimePermissions = 1;
      } else {
         runtimePermissions = 0;
      }

      boolean granted = true;
      if (runtimePermissions != 0) {
         // 0 is PackageManager.PERMISSION_GRANTED; any other result counts as denied.
         if (context.checkSelfPermission(permission) != 0) {
            granted = false;
         }

         return granted;
      } else {
         if (context.getPackageManager().checkPermission(permission, context.getPackageName()) != 0) {
            granted = false;
         }

         return granted;
      }
   }
}
