/*
 * Location-permission bookkeeping that saves itself as one object under the SPTGpsAuthState key.
 * Each mutating helper changes a field and then saves straight away. load returns the stored
 * object, or a fresh default instance when getObject yields null.
 */
package app.location2

import android.content.Context
import com.lorveria.helper.PreferenceStore
import com.lorveria.permissions.LocPermissionManager

open class GpsAuthState {
    var count: Int = 0
    var hasPermission: Boolean = false
    var locationStatus: LocPermissionManager.LocationStatus =
        LocPermissionManager.LocationStatus.NOT_DETERMINED
    var serviceEnabled: Boolean = false
    var timestamp: Long = 0

    open fun incrementAndSave(context: Context) {
        this.count++
        this.save(context)
    }

    open fun updateLocationStatus(context: Context, status: LocPermissionManager.LocationStatus) {
        this.locationStatus = status
        this.save(context)
    }

    open fun save(context: Context) {
        PreferenceStore.putObject(context, "SPTGpsAuthState", this)
    }

    companion object {
        fun load(context: Context): GpsAuthState {
            val state = PreferenceStore.getObject(
                context,
                "SPTGpsAuthState",
                GpsAuthState::class.java
            ) as GpsAuthState?
            return state ?: GpsAuthState()
        }
    }
}
