package fr.brirorio.level

import android.app.Application
import android.content.pm.PackageManager
import android.text.Spanned
import app.remoteconfig.RemoteConfig
import app.runtime.PermissionChecks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import orientation.ServiceLocator
import sdk.consent.SdkConsentManager

class LevelApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        RemoteConfig.getInstance().addDefaults(LevelConfigInitializer.defaults)
        SdkConsentManager.registerPrefListener(this)
    }

    /** After the settings screen: publishes whether location is granted now. */
    fun refreshLocationState() {
        locationStatus.onNext(PermissionChecks.isCoarseOrFineLocationGranted(this))
    }

    /** Request code 1 is the location request of LocationPermissionDialogFragment. */
    fun handlePermissionResult(requestCode: Int, grantResults: IntArray, onGranted: () -> Unit) {
        if (requestCode != 1) return
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            locationStatus.onNext(locationGranted())
            onGranted()
        } else {
            locationStatus.onNext(locationDenied())
        }
    }

    companion object {
        private val locationStatus = BehaviorSubject.create<Boolean>()

        /** The orientation snapshots OrientationSource publishes; the latest is replayed. */
        internal val pendingLocation = BehaviorSubject.create<ServiceLocator>()

        @JvmStatic
        fun locationStatus(): Subject<Boolean> = locationStatus

        @JvmStatic
        fun locationGranted() = true

        @JvmStatic
        fun locationDenied() = false

        @JvmStatic
        fun hasLocation(): Boolean = locationStatus.value == true

        @JvmStatic
        fun getPendingLocation(): Observable<ServiceLocator> = pendingLocation

        /** Html.fromHtml ends a paragraph with blank lines: the dialog shows the text without them. */
        @JvmStatic
        fun formatMessage(message: Spanned): CharSequence = message.subSequence(0, message.trimEnd().length)
    }
}
