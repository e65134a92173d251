/*
 * Runs the bubble level screen: a SurfaceView renderer fed by orientation data, with consent, ads,
 * billing and location handling tied to the activity lifecycle. Orientation items come from an Rx
 * stream subscribed in onResume. They redraw the bubble, play a throttled bip when level and
 * update a calibration badge. A heading sensor, started after the first location fix with the
 * computed magnetic declination, rotates the renderer. Consent flows from requestConsentInfo to
 * loadConsentForm to updateAds, and updateAds either asks for consent or starts the ad SDKs, which
 * then load the banner and the quit interstitial. Billing changes loop back into
 * showConsentIfNeeded and updateAds, while the onStart/onStop and onResume/onPause pairs create
 * and release the sound pool, observers, listeners and sensors.
 */
package fr.brirorio.level

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PixelFormat
import android.hardware.GeomagneticField
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.AudioManager
import android.media.SoundPool
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.location.LocationManagerCompat
import androidx.preference.PreferenceManager

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

import java.util.Observable
import java.util.Observer
import java.util.concurrent.TimeUnit

import billing.PurchaseListener
import app.remoteconfig.RemoteConfig
import sdk.consent.SdkConsentManager
import app.dialog.LocationPermissionDialogFragment
import app.dialog.UpgradeDialogFragment
import links.LinkTouchMovementMethod
import links.TouchableSpan
import telemetry.CrashReporter
import orientation.OrientationSource
import orientation.ServiceLocator
import rate.dialog.RateDialogCallback
import rate.dialog.RateDialogConfig
import rate.dialog.RateDialogManager
import render.BubbleRenderer
import app.sensor.orientation.OrientationSensor
import app.angle.AngleUnit
import app.runtime.PermissionChecks

/**
 * The activity itself receives preference changes, heading updates and purchase updates; the
 * preference and purchase registrations are undone in onPause and onDestroy.
 */
class LevelActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener,
    OrientationSensor.Listener, PurchaseListener {

    /**
     * Attached to each loaded quit interstitial; dismissing the ad closes the activity, so the ad
     * replaces the normal back navigation.
     */
    class InterstitialFinishCallback(private val activity: LevelActivity) : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            activity.interstitialAd = null
            activity.finish()
        }

        /**
         * A show failure only drops the ad and the activity stays open; the next back press goes
         * to the rate dialog or default handling because interstitialAd is then null.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            activity.interstitialAd = null
        }

        override fun onAdShowedFullScreenContent() {}
        override fun onAdClicked() {}
        override fun onAdImpression() {}
    }

    /**
     * Set by the load callback and cleared after dismissal or failure; non-null means a quit ad is
     * ready, which both onBackPressed and the null guard in loadInterstitialAd rely on.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Assigned in onCreate; updateAds reads canRequestAds from it, so updateAds must not run
     * before that assignment or the lateinit access throws.
     */
    private lateinit var consentInformation: ConsentInformation
    private lateinit var orientationProvider: OrientationSource
    /**
     * Recreated on every onResume and stopped in onPause; it is started only from the location
     * listener once a fix yields a declination.
     */
    private var declinationSensor: OrientationSensor? = null
    private var bubbleRenderer: BubbleRenderer? = null
    private lateinit var soundPool: SoundPool
    /**
     * Sound id returned by soundPool.load in onStart, usable only until onStop releases the pool.
     */
    private var bipSoundId = 0
    /**
     * Minimum milliseconds between two bips, read from resources in onStart.
     */
    private var bipRate = 0
    /**
     * Epoch milliseconds of the last bip; starting at 0 lets the first level reading bip at once.
     */
    private var lastBipTime: Long = 0
    private lateinit var badgeDrawable: BadgeDrawable
    /**
     * Kept after the first fix so surfaceCreated can replay it into a fresh renderer and heading
     * sensor.
     */
    private var lastLocation: Location? = null
    private var locationManager: LocationManager? = null
    /**
     * Captured in onCreate as the inverse of canRequestAds before any consent refresh; updateAds
     * passes it as the user-request flag, so a device that began without ad consent can see the
     * location permission dialog when ads start.
     */
    private var consentDenied = false
    private lateinit var billingManager: BillingManager
    /**
     * Billing observer added in onStart and removed in onStop; onObservableChanged posts the
     * refresh to the main looper whatever thread notifies it.
     */
    private val observer = Observer { observable: Observable?, data: Any? ->
        onObservableChanged(
            observable, data
        )
    }
    /**
     * Non-null only while a retry after a network error is pending; the null check in
     * onConsentInfoFailed keeps a single registration and onConsentFormLoadFailed unregisters it.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Subscription made in onResume and disposed in onPause, so orientation updates stop while
     * paused.
     */
    private var subscription: Disposable? = null
    /**
     * Forwards each stream item to onOrientationUpdate; a null item throws here.
     */
    private val orientationConsumer = Consumer { serviceLocator: ServiceLocator? ->
        onOrientationUpdate(
            serviceLocator!!
        )
    }
    /**
     * Location is used only to compute magnetic declination for the heading sensor.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            lastLocation = location
            // stop location updates after the first fix
            stopLocationUpdates()
            // Started here rather than in onResume, so heading rotation begins only once a
            // declination is known.
            declinationSensor?.start()
            // Declination from the magnetic field model at the fix position; a missing altitude
            // falls back to 0 m and the current time sets the model date.
            declinationSensor?.setDeclination(
                GeomagneticField(
                    location.latitude.toFloat(),
                    location.longitude.toFloat(),
                    (if (location.hasAltitude()) location.altitude else 0.0).toFloat(),
                    System.currentTimeMillis()
                ).declination
            )
        }

        override fun onProviderDisabled(provider: String) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    }

    /**
     * Returns true unless the stored strings show '1' in all three checked places: the purpose
     * string must begin with ten '1' characters, the vendor string must have '1' at index 754, and
     * the first special-feature character must be '1'. Missing or empty strings fail the checks;
     * for example a vendor string only 500 characters long makes getOrNull return null, so the
     * result is true.
     */
    fun needsConsent(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val needsConsent =
            prefs.getString("IABTCF_PurposeConsents", "")?.startsWith("1111111111")
                ?: false
        val personalizedConsent =
            prefs.getString("IABTCF_VendorConsents", "")?.getOrNull(754) == '1'
        val optInSpecialFeatures =
            prefs.getString("IABTCF_SpecialFeaturesOptIns", "")
                ?.firstOrNull() ?: '0'
        return !(needsConsent && personalizedConsent && optInSpecialFeatures == '1')
    }

    /**
     * Central ad and consent decision, reached from onCreate, consent callbacks, the billing
     * observer and showConsentIfNeeded. Nothing happens until the consent SDK allows ad requests;
     * then missing consent is asked for unless the user owns a purchase, and otherwise location
     * tracking and the ad SDKs start.
     */
    fun updateAds() {
        if (consentInformation.canRequestAds()) {
            if (needsConsent()) {
                if (!billingManager.hasAnyPurchase()) {
                    // This does not loop back: with consent still needed and no purchase,
                    // showConsentIfNeeded takes its dialog branch instead of calling updateAds.
                    showConsentIfNeeded()
                }
            } else {
                // Because updateAds has many callers, this branch and the initialization calls
                // below can run several times per activity.
                startLocationTracking(consentDenied)

                // Audience network
                AudienceNetworkAds.initialize(this)

                // SDK SetUp
                MobileAds.initialize(this) { onMobileAdsInit() }

                // Pangle
                PAGSdk.init(this, PAGConfig.Builder()
                    .appId("YOUR_PANGLE_APP_ID")
                    .appIcon(R.mipmap.icon)
                    .debugLog(true)
                    .build(), null)

                // Applies a request configuration built with no options set.
                MobileAds.setRequestConfiguration(
                    RequestConfiguration.Builder()
                    .build())
            }
        }
    }

    /**
     * Runs once the mobile ads SDK reports initialization, so both ad loads happen only after the
     * consent checks in updateAds passed.
     */
    private fun onMobileAdsInit() {
        loadInterstitialAd()
        loadBannerAd()
    }

    /**
     * Keeps at most one quit interstitial: an ad already held is kept, and remote config must
     * enable quit ads while the user owns no purchase. Called on each onResume and after ads
     * initialize.
     */
    fun loadInterstitialAd() {
        if (interstitialAd == null) {
            val firebaseRemoteConfig = RemoteConfig.getInstance()
            if (firebaseRemoteConfig.getBoolean("show_ad_on_quit") && !billingManager.hasAnyPurchase()) {
                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(
                    this,
                    firebaseRemoteConfig.getString("ad_unit_on_quit"),
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(ad: InterstitialAd) {
                            interstitialAd = ad
                            // Attaching the finish callback here means any shown quit ad ends by
                            // closing the activity.
                            interstitialAd?.fullScreenContentCallback =
                                InterstitialFinishCallback(this@LevelActivity)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            interstitialAd = null
                        }
                    })
            }
        }
    }

    /**
     * Lists the entries of R.array.angle_types; the tapped index is saved as the angle preference.
     */
    private fun showUnitsDialog(view: View) {
        AlertDialog.Builder(this)
            .setAdapter(
                ArrayAdapter.createFromResource(
                    this,
                    R.array.angle_types,
                    android.R.layout.simple_list_item_1
                ),
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                    saveAngleUnit(
                        dialog!!, which
                    )
                })
            .show()
    }

    /**
     * Maps the tapped row to AngleUnit by ordinal, so the order of R.array.angle_types must match
     * the enum order. Writing the preference triggers onSharedPreferenceChanged while resumed,
     * which updates the renderer.
     */
    private fun saveAngleUnit(dialog: DialogInterface, which: Int) {
        val editor = PreferenceManager.getDefaultSharedPreferences(this).edit()
        editor.putString("angle", AngleUnit.values()[which].name)
        editor.apply()
    }

    /**
     * Treated as a user request, so a missing permission opens the location permission dialog.
     */
    private fun onNorthButtonClick(view: View) {
        startLocationTracking(true)
    }

    private fun onCalibrateClick(view: View) {
        orientationProvider.calibrate()
    }

    /**
     * Long press resets calibration; returning true consumes the event so no click follows.
     */
    private fun onCalibrateLongClick(view: View): Boolean {
        orientationProvider.reset()
        return true
    }

    /**
     * Registered as a global layout listener in onCreate, so it runs on every layout pass of the
     * button, reapplying the style and attaching the badge each time.
     */
    private fun styleCalibrateButton(calibrate: FloatingActionButton) {
        // a bit of reflection here to change the BadgeDrawable stroke dynamically
        try {
            // Reads the badge's private shape drawable by field name; when the value is not a
            // MaterialShapeDrawable the stroke is left unchanged.
            val materialShapeDrawableField =
                BadgeDrawable::class.java.getDeclaredField("f")
            materialShapeDrawableField.setAccessible(true)
            val materialShapeDrawable = materialShapeDrawableField[badgeDrawable]
            if (null != materialShapeDrawable
                && materialShapeDrawable is MaterialShapeDrawable
            ) {
                materialShapeDrawable.setStrokeWidth(
                    calibrate.resources.getDimension(
                        R.dimen.badge_stroke
                    )
                )
                materialShapeDrawable.setStrokeColor(
                    ColorStateList.valueOf(
                        calibrate.resources.getColor(
                            R.color.colorOnPrimary
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // may fail if the implementation changes
        }
        // Limits the badge text to two characters, so calibration statuses above 9 are shown
        // shortened with a plus sign.
        badgeDrawable.setMaxCharacterCount(2)
        badgeDrawable.backgroundColor = calibrate.resources.getColor(R.color.colorPrimary)
        badgeDrawable.badgeTextColor = calibrate.resources.getColor(R.color.colorOnPrimary)
        // Offsets of half the badge's minimum height shift it by half its own size from the anchor
        // corner.
        badgeDrawable.horizontalOffset = badgeDrawable.minimumHeight / 2
        badgeDrawable.verticalOffset = badgeDrawable.minimumHeight / 2
        BadgeUtils.attachBadgeDrawable(badgeDrawable, calibrate)
    }

    /**
     * The tag lookup keeps repeated calls from stacking a second dialog while one is showing.
     */
    private fun showConsentDialog() {
        if (supportFragmentManager.findFragmentByTag("fr.brirorio.ConsentOrUpgradeDialogFragment") == null) {
            val orDialog = UpgradeDialogFragment()
            orDialog.show(supportFragmentManager, "fr.brirorio.ConsentOrUpgradeDialogFragment")
        }
    }

    /**
     * Handles each orientation item: redraws the bubble, bips at most once per bipRate
     * milliseconds while level, and updates the calibration badge.
     */
    private fun onOrientationUpdate(serviceLocator: ServiceLocator) {
        bubbleRenderer?.update(serviceLocator)
        val phase = serviceLocator.phase
        val inclination =
            serviceLocator.inclination
        val inclinationDelta =
            serviceLocator.inclinationDelta
        val gAcceleration = serviceLocator.gAcceleration

        // bip sound
        if (phase.isLevel(inclination, inclinationDelta, gAcceleration, orientationProvider.sensitivity)) {
            // Throttle example: with bipRate 500, a level reading 300 ms after the last bip stays
            // silent and one 600 ms after plays.
            if (System.currentTimeMillis() - lastBipTime > bipRate) {
                val audioManager =
                    getSystemService(AUDIO_SERVICE) as AudioManager
                // Volume follows the ring stream as a 0 to 1 fraction, e.g. ring at 5 of 7 gives
                // about 0.71 on both channels, though the pool plays on the notification stream.
                val volume =
                    audioManager.getStreamVolume(AudioManager.STREAM_RING)
                        .toFloat() / audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)
                lastBipTime = System.currentTimeMillis()
                // Priority 1, no loop, normal playback rate.
                soundPool.play(bipSoundId, volume, volume, 1, 0, 1f)
            }
        }

        // calibration status
        badgeDrawable.setNumber(serviceLocator.calibrationStatus)
    }

    /**
     * After the privacy form closes, consent need is checked again, which either shows the dialog
     * or updates ads.
     */
    private fun onConsentFormDismissed(loadAndShowError: FormError?) {
        showConsentIfNeeded()
    }

    /**
     * Called after the first fix, so each startLocationTracking call yields a single location;
     * removal is attempted only with a location permission and a manager present.
     */
    private fun stopLocationUpdates() {
        if (PermissionChecks.isCoarseOrFineLocationGranted(this)
            && null != locationManager
        ) {
            locationManager!!.removeUpdates(locationListener)
        }
    }

    /**
     * Asks the consent SDK for fresh status; success continues to loadConsentForm and failure to
     * onConsentInfoFailed. NetworkAvailableCallback reruns it after a network error.
     */
    private fun requestConsentInfo() {
        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            { loadConsentForm() },  // consent information updated
            { formError ->
                onConsentInfoFailed(
                    formError
                )
            })
    }

    /**
     * updateAds runs before the form so ads follow the refreshed status; the form appears only if
     * the SDK decides it is required.
     */
    private fun loadConsentForm() {
        updateAds()
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError -> onConsentFormLoadFailed(formError) }
    }

    /**
     * Callback of loadAndShowConsentFormIfRequired, reached with a null error on success as well
     * as on failure; only a non-null error is logged.
     */
    private fun onConsentFormLoadFailed(formError: FormError?) {
        formError?.let {
            CrashReporter.getInstance().logError(
                String.format(
                    "Failed to load and show consent form (%s: %s)",
                    it.errorCode,
                    it.message
                )
            )
        }
        // A pending network retry has done its job once the flow gets here, so the callback is
        // unregistered and cleared, allowing a new one on a later failure.
        if (networkCallback != null) {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(networkCallback!!)
            networkCallback = null
        }
        // Re-evaluated because the form may have changed the consent status.
        updateAds()
    }

    /**
     * Ads are still updated from the previously stored consent state before a retry is decided.
     */
    private fun onConsentInfoFailed(formError: FormError) {
        // failed to retrieve consent information
        updateAds()
        // error code 2: internet error, retry once a network is available
        if (formError.errorCode == 2 && networkCallback == null) {
            // The retry waits for a network with internet over Wi-Fi or cellular; onAvailable then
            // calls requestConsentInfo.
            networkCallback = NetworkAvailableCallback(this)
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder()
                .addCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                )
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback!!)
        }
        // Logged for every failure, including ones that scheduled a retry.
        CrashReporter.getInstance().logError(
            String.format(
                "Failed to retrieve consent information (%s: %s)",
                formError.errorCode,
                formError.message
            )
        )
    }

    /**
     * A purchase skips consent entirely; otherwise the dialog is posted to the main looper so its
     * fragment transaction runs on the main thread whatever thread calls this.
     */
    fun showConsentIfNeeded() {
        if (!needsConsent() || billingManager.hasAnyPurchase()) {
            updateAds()
        } else {
            Handler(Looper.getMainLooper()).post { showConsentDialog() }
        }
    }

    /**
     * The product id comes from the remote config key sku.
     */
    fun openPurchaseFlow() {
        val firebaseRemoteConfig = RemoteConfig.getInstance()
        billingManager.purchase(this, firebaseRemoteConfig.getString("sku"))
    }

    /**
     * Does nothing until billing state is restored, so purchases are known before any banner
     * appears. Without a purchase it fills the ad container once; with one it empties it. The
     * remove-ads link follows the same purchase check plus a remote config flag.
     */
    fun loadBannerAd() {
        if (billingManager.isRestored()) {
            val firebaseRemoteConfig = RemoteConfig.getInstance()
            if (!billingManager.hasAnyPurchase()) {
                val ad = findViewById<ViewGroup>(R.id.ad)
                if (ad != null) {
                    // A banner is already present; returning here also skips the link update
                    // below.
                    if (ad.childCount > 0) return

                    // Create a new ad view.
                    val adView = AdView(this)
                    // Adaptive anchored size for the current orientation, computed from the screen
                    // width in dp by adSize.
                    adView.setAdSize(adSize)
                    adView.adUnitId = firebaseRemoteConfig.getString("ad_unit")
                    adView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    ad.removeAllViews()
                    ad.addView(adView)
                    val adRequest = AdRequest.Builder().build()
                    adView.loadAd(adRequest)
                }
            } else {
                val ad = findViewById<ViewGroup>(R.id.ad)
                ad?.removeAllViews()
            }
            // The link shows the remote config label and opens the purchase flow when tapped;
            // LinkTouchMovementMethod lets the span react to touches.
            if (firebaseRemoteConfig.getBoolean("show_link") && !billingManager.hasAnyPurchase()) {
                val removeAdsView = findViewById<TextView>(R.id.remove_ads)
                if (removeAdsView != null) {
                    removeAdsView.movementMethod = LinkTouchMovementMethod()
                    val ssb = SpannableStringBuilder().append(firebaseRemoteConfig.getString("link_label"))
                    ssb.setSpan(object : TouchableSpan(
                        this
                    ) {
                        override fun onClick(web: View) {
                            openPurchaseFlow()
                        }
                    }, 0, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    removeAdsView.text = ssb
                }
            } else {
                val removeAdsView = findViewById<TextView>(R.id.remove_ads)
                if (removeAdsView != null) {
                    // Clearing both the text and the movement method removes the tappable link
                    // after a purchase or when the flag is off.
                    removeAdsView.movementMethod = null
                    removeAdsView.text = ""
                }
            }
        }
    }

    /**
     * Opens the privacy options form; its close callback reruns the consent check.
     */
    fun showConsentForm() {
        UserMessagingPlatform.showPrivacyOptionsForm(this) { formError -> onConsentFormDismissed(formError) }
    }

    /**
     * Billing observer callback; the payload is ignored and only triggers an updateAds refresh on
     * the main looper.
     */
    private fun onObservableChanged(observable: Observable?, o: Any?) {
        Handler(mainLooper).post { refreshOnMainThread() }
    }

    private fun refreshOnMainThread() {
        updateAds()
    }

    /**
     * With permission and location enabled, starts coarse updates and reports granted to the
     * application stream; without permission it reports denied and shows the permission dialog
     * only for a user request. With permission but location disabled, nothing is requested or
     * reported.
     */
    @SuppressLint("MissingPermission")
    fun startLocationTracking(isUserRequestedLocation: Boolean = false) {
        if (PermissionChecks.isCoarseOrFineLocationGranted(this)) {
            // The north button asks for location, so it is hidden once permission is granted.
            findViewById<View>(R.id.button_north)?.visibility = View.GONE
            val manager = locationManager
            if (manager != null && LocationManagerCompat.isLocationEnabled(manager)) {
                val criteria = Criteria()
                criteria.accuracy = Criteria.ACCURACY_COARSE
                // Zero interval and distance ask for the earliest fix; callbacks run on the main
                // looper and the listener stops updates after the first one.
                manager.requestLocationUpdates(
                    0L, 0f, criteria, locationListener, mainLooper
                )
                LevelApplication.locationStatus().onNext(LevelApplication.locationGranted())
            }
        } else {
            LevelApplication.locationStatus().onNext(LevelApplication.locationDenied())
            if (isUserRequestedLocation) {
                LocationPermissionDialogFragment.show(this)
            }
        }
    }

    /**
     * Banner size for the current screen width: pixels divided by density gives dp, e.g. 1080 px
     * at density 2.75 gives 392 dp after truncation.
     */
    val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /* OrientationSensor.Listener *************************************************************************
     *
     * Listens to heading adjustments.
     */
    override fun onAccuracy(accuracy: Int) {
        // not implemented
    }

    /**
     * Only the azimuth is used, rotating the renderer; the other values are ignored.
     */
    override fun onOrientation(
        azimuth: Float,
        inclination: Float,
        magneticField: Float?,
        r: FloatArray,
        headingAccuracy: Float
    ) {
        bubbleRenderer?.rotate(azimuth)
    }

    /* PurchaseListener *************************************************************************
     *
     * Listens to purchase changes
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        // A null or empty purchase list means no purchase remains, so consent and ads are
        // re-evaluated to bring the banner back.
        if (list == null || list.isEmpty()) {
            // user has no more purchase : reset ad banner
            showConsentIfNeeded()
        }
    }
    // end of Purchase logic *****************************************************************************

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every returned result retries location tracking; request code 3 also refreshes the
        // application's location state.
        super.onActivityResult(requestCode, resultCode, data)
        startLocationTracking()
        if (requestCode == 3) {
            (application as LevelApplication).refreshLocationState()
        }
    }

    /**
     * Shows the quit interstitial when one is loaded, enabled in remote config and the user owns
     * no purchase; the activity then closes on dismissal through InterstitialFinishCallback.
     * Otherwise the rate dialog may take the press, and default back handling runs only when it
     * does not show.
     */
    override fun onBackPressed() {
        if (interstitialAd != null
            && RemoteConfig.getInstance().getBoolean("show_ad_on_quit")
            && !billingManager.hasAnyPurchase()
        ) {
            interstitialAd?.show(this)
        } else if (!RateDialogManager.showRateDialogIfNeeded(this)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bubble)

        // Runs before the surface exists, so it affects only a renderer already present;
        // surfaceCreated repeats it.
        onSharedPreferenceChanged(PreferenceManager.getDefaultSharedPreferences(this), "angle")

        // keep screen on during the activity
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // billing
        billingManager = BillingManager.getInstance(application)
        // Purchase callbacks reach this activity until onDestroy clears the listener.
        billingManager.setPurchaseListener(this)
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager

        // bubble
        val bubble = findViewById<SurfaceView>(R.id.bubble)
        // A translucent surface format lets the bubble blend with the layout behind it.
        bubble.holder.setFormat(PixelFormat.TRANSLUCENT)
        bubble.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // A new renderer per surface; the last location is replayed so the heading sensor
                // gets its declination again.
                bubbleRenderer = BubbleRenderer(this@LevelActivity, holder)
                if (null != lastLocation) {
                    locationListener.onLocationChanged(lastLocation!!)
                }
                // reload preferences to reflect them inside the renderer
                onSharedPreferenceChanged(PreferenceManager.getDefaultSharedPreferences(this@LevelActivity), "angle")
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                bubbleRenderer?.resize(width, height)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Stopped and dropped with the surface; the null-checked calls elsewhere then skip
                // rendering until a new surface arrives.
                bubbleRenderer?.stop(true)
                bubbleRenderer = null
            }
        })

        // badge
        badgeDrawable = BadgeDrawable.create(this)

        // style calibrate button with a badge
        val calibrate = findViewById<FloatingActionButton>(R.id.control_calibrate)
        calibrate.setOnClickListener { view: View -> onCalibrateClick(view) }
        calibrate.setOnLongClickListener { view: View -> onCalibrateLongClick(view) }
        calibrate.viewTreeObserver
            .addOnGlobalLayoutListener { styleCalibrateButton(calibrate) }

        // control units
        val unitsFab = findViewById<FloatingActionButton>(R.id.control_units)
        unitsFab.setOnClickListener { view: View -> showUnitsDialog(view) }

        // consent
        if (!::consentInformation.isInitialized) {
            // The block runs only while consentInformation is unassigned. consentDenied records
            // the state before requestConsentInfo refreshes it, and updateAds acts on the stored
            // state at once without waiting for the network.
            consentInformation = UserMessagingPlatform.getConsentInformation(this)
            consentDenied = !consentInformation.canRequestAds()
            requestConsentInfo()
            updateAds()
        }

        // points towards north
        val controlNorth = findViewById<View>(R.id.button_north)
        controlNorth.setOnClickListener { view: View -> onNorthButtonClick(view) }

        // device orientation
        orientationProvider = OrientationSource.getInstance(this)
        // Rate prompt settings are applied from cached remote config now and again after the fetch
        // completes, so fetched values reach the rate manager during this activity.
        val firebaseRemoteConfig = RemoteConfig.getInstance()

        // rate
        RateDialogManager.instance.attachCallback(RateDialogCallback())
        RateDialogConfig.instance.setDaysBeforePrompt(firebaseRemoteConfig.getInt("rate_install_days"))
        RateDialogConfig.instance.setMaxLaunchTimes(firebaseRemoteConfig.getInt("rate_launch_times"))
        RateDialogConfig.instance.setFeedbackEnabled(firebaseRemoteConfig.getBoolean("rate_show_at_launch"))
        RateDialogConfig.instance.setMaxShownCount(firebaseRemoteConfig.getInt("rate_auto_threshold"))
        RateDialogConfig.instance.setMinLaunchTimes(firebaseRemoteConfig.getInt("rate_threshold"))
        // The fetch receives LevelConfigInitializer.delayMillis converted to seconds, e.g. 3600000
        // ms gives 3600.
        RemoteConfig.getInstance().fetch(
            TimeUnit.MILLISECONDS.toSeconds(LevelConfigInitializer.delayMillis())
        ) { success: Boolean ->
            RateDialogConfig.instance.setDaysBeforePrompt(firebaseRemoteConfig.getInt("rate_install_days"))
            RateDialogConfig.instance.setMaxLaunchTimes(firebaseRemoteConfig.getInt("rate_launch_times"))
            RateDialogConfig.instance.setFeedbackEnabled(firebaseRemoteConfig.getBoolean("rate_show_at_launch"))
            RateDialogConfig.instance.setMaxShownCount(firebaseRemoteConfig.getInt("rate_auto_threshold"))
            RateDialogConfig.instance.setMinLaunchTimes(firebaseRemoteConfig.getInt("rate_threshold"))
        }

        // consent-based sdk
        SdkConsentManager.refreshConsent(this)
    }

    /**
     * Detaches from the singleton managers so they stop calling into this destroyed instance.
     */
    override fun onDestroy() {
        RateDialogManager.instance.setCallback(null)
        billingManager.setPurchaseListener(null)
        super.onDestroy()
    }

    /**
     * Mirrors onResume: unregisters preferences, stops orientation and heading sources, ends the
     * stream subscription and pauses rendering.
     */
    override fun onPause() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        orientationProvider.stop()
        subscription?.dispose()
        bubbleRenderer?.rotate(null)
        bubbleRenderer?.stop(true)
        declinationSensor?.stop()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // The application interprets the result and is handed startLocationTracking to call back.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (application as LevelApplication)
            .handlePermissionResult(requestCode, grantResults) { startLocationTracking() }
    }

    /**
     * Sets up what onPause tears down; location tracking starts here only when the application has
     * no location yet.
     */
    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
        loadInterstitialAd()
        if (!LevelApplication.hasLocation()) {
            startLocationTracking()
        }

        // resume bubble rendering
        bubbleRenderer?.stop(false)
        orientationProvider.start(this)

        // OrientationSensor
        declinationSensor = OrientationSensor.createFor(this)
        // Heading arrives through onOrientation; the sensor itself starts only after a location
        // fix.
        declinationSensor?.setListener(this)
        // Subscribed and observed on the main thread, so onOrientationUpdate runs on the UI thread
        // alongside the sound pool and badge.
        subscription = LevelApplication.getPendingLocation()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(orientationConsumer)
    }

    /**
     * Only the angle key is handled; a missing value defaults to DEGREE, and a stored name that is
     * not an AngleUnit makes valueOf throw.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if ("angle" == key) {
            bubbleRenderer?.setUnit(
                AngleUnit.valueOf(
                    prefs.getString(
                        "angle",
                        AngleUnit.DEGREE.name
                    )!!
                )
            )
        }
    }

    override fun onStart() {
        RateDialogManager.instance.loadState(this)

        // A fresh pool each start, since onStop releases it; one stream on the notification
        // channel, and the bip loads asynchronously so a play before loading finishes stays
        // silent.
        soundPool = SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0)
        bipSoundId = soundPool.load(this, R.raw.bip, 1)
        bipRate = resources.getInteger(R.integer.bip_rate)
        // While started, billing changes post updateAds; removed again in onStop.
        billingManager.addObserver(observer)
        super.onStart()
    }

    override fun onStop() {
        // Frees the pool; a new pool and sound id come with the next onStart.
        soundPool.release()
        billingManager.deleteObserver(observer)
        super.onStop()
    }

    /**
     * Retries consent info after a network error; each matching network that becomes available
     * repeats the request until onConsentFormLoadFailed unregisters the callback.
     */
    class NetworkAvailableCallback(private val activity: LevelActivity) :
        ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            activity.requestConsentInfo()
        }
    }

    companion object {
        @JvmField
        var grayscaleFilter: ColorMatrixColorFilter

        init {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            // Shared filter with zero saturation that turns drawn colors into grays, built once
            // when the companion is initialized.
            grayscaleFilter = ColorMatrixColorFilter(matrix)
        }
    }
}
