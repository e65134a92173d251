package app.location.manager;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Location;

import com.lorveria.helper.LogManager;
import com.lorveria.helper.PreferenceStore;

import java.util.Date;

public abstract class LocationReceiverHelper {
    // Locations received within this many milliseconds of the last accepted one are dropped
    private static final int MIN_UPDATE_INTERVAL = 5000;

    // True when the UI mode service is unavailable or the device is in television mode
    public static boolean isCarMode(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager == null || uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    // When a new location is received, we should handle the update only if this is not a repeat of
    // the last received update (too soon to check)

    public static boolean isRecentlyReceived(Context context, long newlyReceivedTimeMs) {
        long lastUpdateMs = PreferenceStore.getLong(context, "last_loc_received_time");
        // Times are in milliseconds. With 10000 stored, 14999 is recent and 15000 is not. A time
        // earlier than the stored one also counts as recent.
        return newlyReceivedTimeMs - lastUpdateMs < MIN_UPDATE_INTERVAL;
    }

    // Confirms that the new location hasn't only just been updated.
    // Returns TRUE if this is a new and valid location update.

    public static boolean acceptLocation(Context context, Location newLocation) {
        // A location time equal to the epoch, 0 ms, is treated as unset and rejected.
        final boolean isValid = newLocation != null && newLocation.getTime() != new Date(0).getTime()
                && !isRecentlyReceived(context, newLocation.getTime());

        if (isValid) {
            LogManager.log("LocationReceiverHelper", "************ RECEIVED A NEW LOCATION ****************", LogManager.Level.DEBUG);
            // Only accepted locations update the stored time, so dropped ones never move the
            // window forward.
            saveLastReceivedTime(context, newLocation.getTime());
        } else {
            // Every non-null rejection, whether an epoch time or one too soon, is logged as a time
            // problem.
            final String dropReason = newLocation == null ?
                    " was null." : " had non desired time.";
            LogManager.log("LocationReceiverHelper", "Received a new location but dropped it because it" + dropReason, LogManager.Level.WARNING);
        }

        return isValid;
    }

    // Helper to save the newly received location time locally
    public static void saveLastReceivedTime(Context context, long locationTimeMs) {
        PreferenceStore.putLong(context, "last_loc_received_time", locationTimeMs);
    }

}
