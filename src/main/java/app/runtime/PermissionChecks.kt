package app.runtime

import android.content.Context
import app.config2.AndroidUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object PermissionChecks {
    /** Runs one job at a time, in the order given. */
    val sequentialDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    fun isCoarseOrFineLocationGranted(context: Context): Boolean = AndroidUtils.hasLocationPermission(context)

    /** Weplan measures the network where the device is, so it needs the location permission. */
    fun canEnableWeplan(context: Context): Boolean = isCoarseOrFineLocationGranted(context)
}
