package com.lorveria.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.annotation.Keep
import app.location2.GpsAuthState
import com.lorveria.LorveRia
import com.lorveria.helper.LogManager
import com.lorveria.helper.PreferenceStore
import com.lorveria.permissions.model.LocPermServerConfig
import locationpermission.LocPermissionUtils
import org.json.JSONObject

/**
 * This Manager is used to handle the requesting of GPS permission. It is used internally by the SDK
 * each time an outdated status of GPS permission is detected.
 */
class LocPermissionManager(
    ctx: Context,
    private val checker: LocPermissionUtils = LocPermissionUtils(),
    private val serverConfig: LocPermServerConfig = LocPermServerConfig.getInstance(ctx),
    private val store: GpsAuthState = GpsAuthState.getInstance(ctx),
    private val context: Context = ctx.applicationContext
) {

    /**
     * Single-argument entry point; the remaining dependencies fall back to the primary
     * constructor's defaults.
     */
    constructor(ctx: Context) : this(ctx, LocPermissionUtils())

    companion object {
        private const val TAG = "LocPermissionManager"

        private const val ON_DEMAND_BG = "onDemandServerBasedBg"

        /**
         * Checks if Bg Permission was manually checked on-demand
         *
         * @param context current context
         *
         * @return Boolean
         */
        fun isOnDemandBgEnabled(context: Context): Boolean = PreferenceStore.getFlag(context, ON_DEMAND_BG)
    }


    @Keep
    enum class LocPermType {
        /**
         * BOTH counts as foreground and background; NONE as neither.
         */
        FOREGROUND, BACKGROUND, NONE, BOTH;

        val isBackground: Boolean
            get() = this == BACKGROUND || this == BOTH

        val isForeground: Boolean
            get() = this == FOREGROUND || this == BOTH
    }

    // Custom Gps Status
    @Keep
    enum class LocationStatus {
        ALWAYS_DENIED, NOT_DETERMINED, DENIED, ALWAYS, WHEN_IN_USE
    }


    /**
     * Initial permission request can be used to independently control the request of 1st Gps permission.
     * It needs current Activity.
     */

    fun requestInitialPermission(activity: Activity?) {

        if (activity == null) return

        try {

            //check exact foreground permission if is granted
            if (checker.hasFineLocation(activity)) {
                // With fine location already held, nothing is requested and neither the on-demand
                // flag nor the stored status changes.
                return
            }

            // request foreground permission and set on demand entry
            val type = LocPermType.FOREGROUND
            checker.requestPermissions(activity, getRequiredPermissions(type))
            setOnDemandBgEnabled(activity, true)
            updateStatus(activity, type)
        } catch (e: NullPointerException) {
            e.printStackTrace()

        }
    }

    /**
     *  Request Foreground permission & update Auth state
     *
     *  @param activity Current activity context
     *
     */

    fun requestForegroundPermission(activity: Activity): Boolean {
        // Requests only on API 23 to 28; elsewhere it returns false without requesting.
        if (android.os.Build.VERSION.SDK_INT >= 23 && android.os.Build.VERSION.SDK_INT < 29) {
            val permType = LocPermType.FOREGROUND
            checker.requestPermissions(activity, getRequiredPermissions(permType))
            updateStatus(context, permType)
            return true
        }
        return false
    }

    /**
     *  Request Background permission
     *
     *  @param activity Current activity context
     *
     */
    fun requestBackgroundPermission(activity: Activity): Boolean {

        val permissions = mutableListOf<String>().apply {
            add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

            // On API 29 fine location is requested together with background; on other versions
            // background is requested alone.
            if (Build.VERSION.SDK_INT == 29) {
                add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        checker.requestPermissions(activity, permissions.toTypedArray())
        // Always true; the value says nothing about whether the user granted the permission.
        return true
    }

    /**
     * Request permission manually with dialog display
     *
     * @param activity Current activity context
     * @param displayDialog Boolean if should display the location dialog
     *
     * @return Boolean if the perm. request call was successful
     */
    fun requestWithOptionalDialog(activity: Activity, displayDialog: Boolean = true): Boolean {

        // On API 29 the dialog is skipped even when displayDialog is true.
        if (android.os.Build.VERSION.SDK_INT == 29) {
            return requestBackgroundPermission(activity)
        }

        //ask for loc permission with custom dialog
        return if (displayDialog) {
            LorveRia.evtaZa.displayEvtaZa(activity)
            // True here only means the dialog was shown; no permission request is made on this
            // path.
            true
        } else {
            requestBackgroundPermission(activity)
        }
    }

    /**
     * Same as call [requestWithOptionalDialog]
     */
    fun requestWithDialog(activity: Activity): Boolean = requestWithOptionalDialog(activity, true)

    /**
     * Requests the foreground location permission; below API 23 nothing is requested.
     */
    fun requestForegroundAndroidM(activity: Activity): Boolean {

        // Below API 23 nothing is requested, yet the call still reports success.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            return true
        }

        val fgPermissions = getRequiredPermissions(LocPermType.FOREGROUND)

        checker.requestPermissions(activity, fgPermissions)
        return true
    }

    /**
     * Same as call [requestGpsConsent]
     * @param activity Current activity context
     */
    fun requestPermission(activity: Activity, askImmediately: Boolean): Boolean =
        requestGpsConsent(activity, askImmediately)

    /**
     *  This Method handles Request of GPS Permission. It inspects conditions
     *  and sends the request with the correct permission type.
     *  @param activity Current activity context
     *  @param displayDialog Boolean if should display the location dialog
     *
     */
    fun requestGpsConsent(
        activity: Activity?,
        displayDialog: Boolean,
        //check if correct status, timing first, and type of perm is set
        isWrongStatus: Boolean = checker.shouldAskLocation(context, displayDialog, serverConfig),
        permType: LocPermType = checker.getLocPermType(context, serverConfig.getAskType()),
        shouldRequestGps: Boolean = canAskPermission(context, permType)
    ): Boolean {
        //We can request gps permissions only  within activity context
        if (null == activity) return false
        LogManager.log(TAG, " *************** Request Gps Consent ***************")
        LogManager.log(TAG, "WrongS: $isWrongStatus, perm: $permType, shouldRGPS: $shouldRequestGps")

        // The default arguments are evaluated before the null-activity check, so those checks run
        // even when no request can follow.
        if (isWrongStatus || shouldRequestGps.not()) return false

        var requestSuccess = false
        // Handled combinations: FOREGROUND below API 30, BACKGROUND on API 29 only, FOREGROUND
        // from API 30. BOTH, NONE, and BACKGROUND on other versions request nothing and return
        // false.
        when {
            LocPermType.FOREGROUND == permType && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R -> {
                checker.requestPermissions(activity, getRequiredPermissions(permType))
                updateStatus(context, permType)
                requestSuccess = true

                // On API 29 a foreground request also sets the on-demand background flag.
                if (Build.VERSION.SDK_INT == 29) {
                    setOnDemandBgEnabled(context, true)
                }
            }

            LocPermType.BACKGROUND == permType && Build.VERSION.SDK_INT == 29 -> {
                requestBackgroundPermission(activity)
                updateStatus(context, permType)
                requestSuccess = true
            }

            LocPermType.FOREGROUND == permType && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                // On API 30 and above requestForegroundAndroidM always returns true.
                requestSuccess = requestForegroundAndroidM(activity)
                updateStatus(context, permType)
            }
        }
        return requestSuccess
    }

    /**
     * With permission timing approved (check  [isTimingAllowed]), decide if the request
     * for LocPerm can be send, now is the correct context.
     *
     */
    fun canAskPermission(
        context: Context,
        permType: LocPermType,
        permissionUtils: LocPermissionUtils = checker
    ): Boolean {
        // True when isTimingAllowed refuses; in that case no request is allowed.
        val isOnTime = isTimingAllowed(permType.isBackground).not()
        if (isOnTime) {
            LogManager.log(TAG, "Couldn't ask for loc permission, timing not matching")
            return false
        }

        // From API 29 a background request additionally needs fine location; foreground requests
        // are always allowed once timing passes.
        val gpsCheckRequired = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        // Background permission is only asked once fine location is granted
        if (gpsCheckRequired) {
            val askType = serverConfig.getAskType()
            LogManager.log(TAG, "Server Ask Type: $askType")
            LogManager.log(TAG, "While in Use: ${permissionUtils.hasFineLocation(context)}")

            return if (permType.isBackground) {
                permissionUtils.hasFineLocation(context)
            } else {
                true
            }
        }
        return true
    }

    /**
     * This method detects, if status has changed from last retry
     *
     * @param oldStatus old [LocationStatus] to be compared with new status
     *
     * @return Boolean flag if status has changed
     */
    fun isStatusChanged(
        context: Context,
        newStatus: LocationStatus = checker.getLocationStatus(context),
        oldStatus: LocationStatus = store.getLocationStatus()
    ): Boolean {
        // Any difference counts, including a move away from NOT_DETERMINED.
        return newStatus != oldStatus
    }

    /**
     * This method detects, if status has changed from last retry
     *
     * @param context Current application context
     *
     * @return Boolean flag if status has changed
     */
    fun isLocationStatusChanged(context: Context): Boolean {
        return isStatusChanged(context)
    }

    /**
     * This method detects, if we can continue working with LocPerm process
     *
     *  @param isBackground flag if we are working with BG loc perm
     *
     * @return Boolean whether a permission request may be made now
     */
    fun isTimingAllowed(isBackground: Boolean): Boolean {
        // Retry conditions apply once a request of this type was made
        return if (if (isBackground) store.isServiceEnabled() else store.isPermissionGranted()) {
            // updateStatus sets these flags once a request of that type is issued. After the first
            // request the retry conditions apply; before it, the first-request conditions do.
            checker.checkRetryConditions2(
                isBackground, store, serverConfig
            )
        } else
            checker.checkFirstRequestConditions2(
                isBackground, store, serverConfig
            )
    }

    /**
     * This method saves the given [LocationStatus] to the gps auth state.
     *
     * @param status [LocationStatus] to be saved, the current status by default
     */
    fun saveStatus(context: Context, status: LocationStatus = checker.getLocationStatus(context)) {
        store.updateLocationStatus(context, status)
    }

    /**
     * Saves the current [LocationStatus], same as call [saveStatus]
     *
     * @param context Current application context
     */
    fun saveLocationStatus(context: Context) {
        saveStatus(context)
    }

    /**
     * Apply server config to local [LocPermServerConfig] settings
     *
     * @param context Current application context
     * @param obj JsonObject from server-side config
     */
    fun applyServerConfig(context: Context, obj: JSONObject) {
        // Without a location_request key an empty object is applied rather than skipped. A
        // non-object value makes getJSONObject throw.
        val configJSON = if (obj.has("location_request")) {
            obj.getJSONObject("location_request") ?: return
        } else {
            JSONObject()
        }
        serverConfig.update(context, configJSON)
    }

    /**
     * Checks if Server Side settings are enabled
     *
     * @return Boolean value indicating if remote config is available
     */
    fun isServerConfigEnabled(): Boolean {
        return serverConfig.isEnabled()
    }

    /**
     * Set on-demand background flag
     *
     * @param context Current context
     * @param enabled Boolean value flag if is on-demand enabled
     */
    fun setOnDemandBgEnabled(context: Context, enabled: Boolean = true) {
        PreferenceStore.putBoolean(context, ON_DEMAND_BG, enabled)
    }

    /**
     * Updates the stored gps auth state
     * @param context Current context
     */
    fun clearStatus(context: Context) {
        store.incrementAndSave(context)
    }

    /**
     * Updates new LocPermState after request permission has been called, marking the given
     * permission type as requested and storing the request time
     *
     * @param context Current context
     * @param permType Current [LocPermType] that was requested
     */
    fun updateStatus(context: Context, permType: LocPermType) {
        LogManager.log(TAG, "update LocPermStatus")
        when (permType) {
            // The flags record that a request was issued, not what the user answered.
            LocPermType.FOREGROUND -> store.setPermissionGranted(true)
            LocPermType.BACKGROUND -> store.setServiceEnabled(true)

            LocPermType.BOTH -> {
                store.setPermissionGranted(true)
                store.setServiceEnabled(true)
            }
            // NONE returns before the count and timestamp are touched, so nothing is saved.
            LocPermType.NONE -> return
        }
        // update timestamp
        store.setCount(0)
        store.setTimestamp(System.currentTimeMillis())
        // Saved once after all setters, so flags, count and timestamp are persisted together.
        store.save(context)
    }

    /**
     * Gets the Android permissions required for the given type
     *
     * @return permissions for LocPerm request
     */
    private fun getRequiredPermissions(permType: LocPermType): Array<String> {

        val permissions = mutableListOf<String>().apply {

            // Examples: BOTH on API 29 gives [FINE, BACKGROUND], BOTH on API 31 gives [FINE,
            // COARSE], and BACKGROUND on API 30 gives [COARSE].
            if (permType.isForeground) {
                add(Manifest.permission.ACCESS_FINE_LOCATION)

                // Add COARSE permission for >A11 devices
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                    // COARSE is added only from API 31; API 30 gets FINE alone.
                    add(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                }
            } else {
                // BACKGROUND and NONE fall here and get COARSE, not FINE.
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
            }

            // Background location is put in this array only on API 29.
            if (permType.isBackground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }
        }
        return permissions.toTypedArray()
    }


}
