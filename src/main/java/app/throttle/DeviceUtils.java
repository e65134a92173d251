/*
 * Static device helpers for locale tags, accent stripping, epoch seconds, the last known location,
 * display size and metrics, permission and feature checks, and network state. Methods that need
 * system services take a Context and read the service directly. getLastLocation depends on the
 * location permission checks to pick a provider, and it drops fixes that are five minutes old or
 * older. Absent services, providers or network info yield empty results, zero sizes or false
 * rather than exceptions.
 */
package app.throttle;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.Normalizer;
import java.util.Date;
import java.util.Locale;

import optional.OptionalValue;
import permission.PermissionCheck;

public abstract class DeviceUtils {

    public static String getLocaleTag() {
        // Locale.toString uses underscores, for example en_US.
        String locale = Locale.getDefault().toString();

        if (locale == null) {
            throw new IllegalArgumentException("Locale cannot be null");
        }

        // Underscores become hyphens and the result is lower-cased, so en_US becomes en-us.
        return locale.replace('_', '-').toLowerCase();
    }

    public static String stripAccents(String string) {
        // NFD splits an accented letter into a base letter plus combining marks, and the regex
        // removes those marks, so Café becomes Cafe.
        return Normalizer.normalize(string, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    // string epoch conversion
    public static String toUnixSeconds(Date datetime) {
        // getTime is in milliseconds; integer division truncates, so 1999 ms yields 1.
        final long unixDate = datetime.getTime() / 1000L;
        return Long.valueOf(unixDate).toString();
    }

    // recent location data check
    public static OptionalValue<Location> getLastLocation(Context context) {
        OptionalValue<Location> result = OptionalValue.absent();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // getLastKnownLocation throws SecurityException if the permission is missing at call time;
        // it is caught and the result stays absent.
        try {
            // provider chosen by the granted location permission
            if (hasFineLocationPermission(context)) {
                // Fine permission is checked first, so the coarse branch runs only when that check
                // fails.
                result = OptionalValue.ofNullable(manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER));
            } else if (hasCoarseLocationPermission(context)) {
                result = OptionalValue.ofNullable(manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
            }

        } catch (SecurityException ignored) {}

        // discard stale locations
        if (result.isPresent()) {
            // Age in whole seconds between now and the fix time; a fix 299 s old is kept, one 300
            // s old is dropped.
            final long secondsAgo = (new Date().getTime() - result.get().getTime()) / 1000L;

            if (secondsAgo >= 5 * 60) {
                result = OptionalValue.absent();
            }
        }

        return result;
    }

    // local device metrics
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        // Metrics of the resources attached to the given context.
        return context.getResources().getDisplayMetrics();
    }

    public static Point getScreenSize(Context context) {
        // getSystemService may return null, so the manager is wrapped and the method falls back to
        // a 0 by 0 point.
        OptionalValue<WindowManager> manager = OptionalValue.ofNullable((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));

        if (manager.isPresent()) {
            WindowManager window = manager.get();
            Display display = window.getDefaultDisplay();
            Point point = new Point();
            // getSize writes the display size into the point passed in.
            display.getSize(point);
            return point;
        }

        return new Point(0, 0);
    }

    // api feature checks
    public static boolean hasCoarseLocationPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && PermissionCheck.check(
                context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasFineLocationPermission(Context context) {
        // Before Android 6.0, permissions are granted at install time, so older versions count as
        // granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || PermissionCheck.check(
                context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBackgroundLocationPermission(Context context) {
        // Background location became a separate permission in Android 10; earlier versions count
        // as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || PermissionCheck.check(
                context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBluetoothScanPermission(Context context) {
        // BLUETOOTH_SCAN exists only from Android 12; earlier versions count as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || PermissionCheck.check(
                context, Manifest.permission.BLUETOOTH_SCAN)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBleFeature(Context context) {
        // Reports whether the hardware feature exists, not whether Bluetooth is switched on.
        return context.getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isNetworkConnected(Context context) {
        // check network connectivity
        final OptionalValue<NetworkInfo> networkInfo = OptionalValue.ofNullable(((ConnectivityManager)
                context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo());

        // getActiveNetworkInfo returns null when there is no default network, which makes this
        // return false.
        return networkInfo.isPresent() && networkInfo.get().isConnected();
    }
}
