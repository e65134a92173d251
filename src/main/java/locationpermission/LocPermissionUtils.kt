package locationpermission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.lorveria.helper.LogManager
import com.lorveria.permissions.LocPermissionManager
import com.lorveria.permissions.LocPermissionManager.LocationStatus
import com.lorveria.permissions.model.LocPermServerConfig
import com.lorveria.permissions.model.LocPermServerConfig.ServerAskType
import app.location2.GpsAuthState
import preferences.SdkPreferences
import utils.BuildVersion
import java.util.concurrent.TimeUnit

class LocPermissionUtils : BasePermissionUtils() {

    fun hasCoarseLocationPermission(context: Context): Boolean =
        i0.a_2.a(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * True on API 29+ when fine location is granted but background location isn't.
     */
    fun isBackgroundRequestNeeded(context: Context, sdkVersion: Int = Build.VERSION.SDK_INT): Boolean {
        // Below API 29 this is always false, since the separate background permission only exists
        // from API 29.
        return sdkVersion >= Build.VERSION_CODES.Q && hasFineLocation(context) && !hasBackgroundPermission(context)
    }

    fun getAccuracyLabel(context: Context): String {
        // "reducedAccuracy" is returned only when access is reported and fine location isn't
        // granted. When there is no access at all, the label is still "fullAccuracy".
        return if (!hasLocationAccessCompat(context) || hasFineLocation(context)) {
            "fullAccuracy"
        } else {
            "reducedAccuracy"
        }
    }

    /**
     * Checks if app has location permission.
     * For API under 29, only ACCESS_FINE_LOCATION is checked.
     */
    fun hasLocationAccessCompat(context: Context, sdkVersion: Int = Build.VERSION.SDK_INT): Boolean {
        // Below API 23 permissions are granted at install time, so access is assumed.
        if (sdkVersion < Build.VERSION_CODES.M) {
            return true
        } else {
            if (sdkVersion < Build.VERSION_CODES.Q) {
                return hasFineLocation(context)
            }
            if (!hasFineLocation(context) || !hasBackgroundPermission(context, sdkVersion)) {
                return false
            }
        }
        return true
    }

    /**
     * True if location is granted
     */
    fun isAlwaysLocationGranted(context: Context): Boolean =
        hasLocationAccess(context)

    fun isWhenInUseGranted(context: Context): Boolean =
        isBackgroundRequestNeeded(context)

    /**
     * Check if ACCESS_FINE_LOCATION or ACCESS_BACKGROUND_LOCATION should be requested
     * @param context the context
     * @param serverAskType the server configuration steps type
     * @param hasForeground true if ACCESS_FINE_LOCATION is already granted
     * @param hasBackground true if ACCESS_BACKGROUND_LOCATION is already granted
     * @return the type of LocationPermission
     */
    fun getLocPermType(context: Context, serverAskType: ServerAskType,
                       hasForeground: Boolean = hasFineLocation(context),
                       hasBackground: Boolean = hasBackgroundPermission(context)): LocPermissionManager.LocPermType {

        // The platform level comes from BuildVersion.sdkInt, not from a parameter, so unlike the
        // other checks here this branch can't be driven by an sdkVersion argument.
        return when {
            // API < 29
            BuildVersion.sdkInt < Build.VERSION_CODES.Q ->
                if (!hasForeground) LocPermissionManager.LocPermType.FOREGROUND else LocPermissionManager.LocPermType.NONE

            // API 29
            BuildVersion.sdkInt == Build.VERSION_CODES.Q ->
                // Always ask
                if (!hasForeground && serverAskType == ServerAskType.ALWAYS)
                    LocPermissionManager.LocPermType.BOTH
                // Ask for foreground first
                else if (!hasForeground && serverAskType == ServerAskType.WHEN_IN_USE_FIRST)
                    LocPermissionManager.LocPermType.FOREGROUND
                else
                    LocPermissionManager.LocPermType.BACKGROUND
            // API >= 30
            else ->
                if (!hasForeground) LocPermissionManager.LocPermType.FOREGROUND
                else if (!hasBackground) LocPermissionManager.LocPermType.BACKGROUND
                else LocPermissionManager.LocPermType.NONE
        }
    }

    /**
     * Checks that there were at least [minLaunches] app launches and that more than
     * [amountOfDays] days elapsed between the two timestamps.
     *
     * @param minLaunches minimum number of app launches
     * @param launches current number of app launches
     * @param amountOfDays amount of days
     * @param timestampOfFirstAppLaunch start timestamp
     * @param timestampOfLastAppLaunch end timestamp
     *
     * @return true if LocationPermission should be asked
     */
    fun shouldShowRequest(minLaunches: Int, launches: Int, amountOfDays: Int,
                          timestampOfFirstAppLaunch: Long, timestampOfLastAppLaunch: Long): Boolean {
        val elapsedTime = timestampOfLastAppLaunch - timestampOfFirstAppLaunch
        // For example, 3 days becomes 259,200,000 ms. With 5 launches against a minimum of 5, the
        // request is shown only if more than that much time elapsed.
        val convertedAmountOfDays = TimeUnit.DAYS.toMillis(amountOfDays.toLong())
        // The launch check is inclusive but the time check is strict. Equal timestamps therefore
        // never pass, even when amountOfDays is 0.
        val ret = launches >= minLaunches && elapsedTime > convertedAmountOfDays
        val hours = TimeUnit.MILLISECONDS.toHours(elapsedTime)
        LogManager.c(TAG, "Number launches: $launches/$minLaunches")
        LogManager.c(TAG, "Elapsed: $hours / $amountOfDays d")
        return ret
    }

    /**
     * Checks if background location permission is granted.
     * @param context App context
     * @param sdkVersion SDK version to check against
     */
    fun hasBackgroundPermission(context: Context, sdkVersion: Int = Build.VERSION.SDK_INT): Boolean {
        return when {
            // For API >= 29, we check ACCESS_BACKGROUND_LOCATION
            sdkVersion >= Build.VERSION_CODES.Q ->
                i0.a_2.a(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
            // For API 23 to 28, only ACCESS_FINE_LOCATION is needed (background handled implicitly)
            sdkVersion >= Build.VERSION_CODES.M ->
                hasFineLocation(context)
            // For API < 23, we default to ACCESS_FINE_LOCATION
            else ->
                i0.a_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Returns true if location is already always allowed, if location is on demand and
     * [LocPermissionManager] reports false, or if there is no location consent and the
     * server config doesn't allow asking without it.
     *
     * @param hasConsentLocation if we have consent for location
     */
    fun shouldAskLocation(context: Context, hasConsentLocation: Boolean,
                          locPermServerConfig: LocPermServerConfig,
                          checkAlwaysAllowed: Boolean = hasLocationAccess(context),
                          isLocationOnDemand: Boolean = SdkPreferences.isOnDemandLocation(context)): Boolean {
        // Branch order matters: an always-allowed state wins over on-demand mode, and consent is
        // only looked at when neither applies.
        return when {
            //Location is always Allowed for the user
            checkAlwaysAllowed -> {
                LogManager.c(TAG, "Location Always already granted")
                true
            }
            // In on-demand mode the answer is the negation of what clearStatus reports.
            isLocationOnDemand -> !LocPermissionManager.clearStatus(context)
            else -> {
                // Asking is allowed when either consent was given or the server permits asking
                // without it. The method returns the negation of that.
                val result = hasConsentLocation || locPermServerConfig.askNoConsent
                if (!result) LogManager.c(TAG, "Ask no consent false")
                !result
            }
        }
    }

    /**
     * @param gpsAuthState last recorded state
     *
     * @return true if question should be asked again
     */
    fun checkFirstRequestConditions(isApplicationInBackground: Boolean, gpsAuthState: GpsAuthState,
                                    locPermServerConfig: LocPermServerConfig,
                                    currentTimeInMillis: Long = System.currentTimeMillis()): Boolean {
        LogManager.c(TAG, "checkFirstRequestConditions()")
        val seconds = gpsAuthState.timestamp

        // Background and foreground use separate thresholds, so both the launch count and the day
        // count switch together on isApplicationInBackground.
        val minLaunches: Int = if (isApplicationInBackground) {
            locPermServerConfig.backgroundMinLaunches
        } else {
            locPermServerConfig.firstRequestMinLaunches
        }
        val amountOfDays: Int = if (isApplicationInBackground) {
            locPermServerConfig.backgroundDays
        } else {
            locPermServerConfig.firstRequestDays
        }
        // The recorded timestamp is the start and currentTimeInMillis the end, so the stored value
        // must be in milliseconds for the day comparison to hold.
        return shouldShowRequest(
                minLaunches,
                gpsAuthState.count,
                amountOfDays,
                seconds,
                currentTimeInMillis
        )
    }

    /**
     * Get the status of the location permission on the device
     * @param context Android context
     * @param sdkVersion SDK version to check against
     */
    fun getLocationStatus(context: Context?, sdkVersion: Int = Build.VERSION.SDK_INT): LocationStatus {
        // A null context gives NOT_DETERMINED without checking anything.
        context?.let {
            val applicationContext = it.applicationContext
            // Order matters: fine plus background must be tested before WHEN_IN_USE, and the
            // denial checks run only once neither grant applies.
            if (hasLocationAccess(applicationContext, sdkVersion))
                return LocationStatus.ALWAYS
            else if (isBackgroundRequestNeeded(applicationContext))
                return LocationStatus.WHEN_IN_USE
            else if (isDenied(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION))
                return LocationStatus.DENIED
            else if (isAlwaysDenied(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION))
                return LocationStatus.ALWAYS_DENIED
            else
                return LocationStatus.NOT_DETERMINED
        }
        return LocationStatus.NOT_DETERMINED
    }


    /**
     * Based on ask on click interactions.
     * @param gpsAuthState last recorded state
     *
     * @return true if question should be asked again
     */
    fun checkRetryConditions(isApplicationInBackground: Boolean, gpsAuthState: GpsAuthState,
                             locPermServerConfig: LocPermServerConfig,
                             currentTimeInMillis: Long = System.currentTimeMillis()): Boolean {
        LogManager.c(TAG, "checkRetryConditions()")
        val seconds = gpsAuthState.timestamp
        val minLaunches: Int
        val amountOfDays: Int

        // Background uses the same thresholds as the first request. Only the foreground path
        // switches to the retry values.
        if (isApplicationInBackground) {
            minLaunches = locPermServerConfig.backgroundMinLaunches
            amountOfDays = locPermServerConfig.backgroundDays
        } else {
            minLaunches = locPermServerConfig.retryMinLaunches
            amountOfDays = locPermServerConfig.retryDays
        }
        return shouldShowRequest(
                minLaunches,
                gpsAuthState.count,
                amountOfDays,
                seconds,
                currentTimeInMillis
        )
    }

    fun hasFineLocation(context: Context) =
        i0.a_2.a(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * True under API 23. True for API under 29 if FINE location is granted.
     * Otherwise if API is above or equal to 29, it will return true only if both permissions (FINE and BACKGROUND)
     * are granted.
     *
     * @param sdkVersion SDK version to check against
     */
    fun hasLocationAccess(context: Context, sdkVersion: Int = Build.VERSION.SDK_INT): Boolean =
        when {
            // Same rules as hasLocationAccessCompat: install-time grant below API 23, fine only
            // for 23–28, and fine plus background from 29.
            sdkVersion < Build.VERSION_CODES.M -> true
            sdkVersion < Build.VERSION_CODES.Q -> hasFineLocation(context)
            else -> hasFineLocation(context) && hasBackgroundPermission(context, sdkVersion)
        }

    companion object {
        private const val TAG = "LocationPermsUtils"
    }

}
