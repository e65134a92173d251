/*
 * Unregisters the given callback from the owner's networkSource. If networkSource is not a
 * NetworkMonitor, the cast throws ClassCastException.
 */
package app.connectivity

import app.sync9.NetworkMonitor

class UnregisterCallbackLambda(
    private val owner: NetworkStateProvider,
    private val callback: ScopedDependencies
) : Function0<Unit> {

    override fun invoke() {
        val connectivityManager = owner.networkSource as NetworkMonitor
        connectivityManager.unregisterCallback(callback)
    }
}
