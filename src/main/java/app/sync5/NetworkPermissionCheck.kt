/*
 * Wraps a context as a no-argument check that asks whether the app holds the network-state
 * permission.
 */
package app.sync5

import android.Manifest
import android.content.Context
import app.config2.AndroidUtils

class NetworkPermissionCheck(
    private val context: Context
) : () -> Boolean {
    override fun invoke(): Boolean = AndroidUtils.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
}
