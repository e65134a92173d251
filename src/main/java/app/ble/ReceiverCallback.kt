package app.ble

import android.content.BroadcastReceiver

/**
 * Callback invoked with the registered receiver; it takes no action.
 */
class ReceiverCallback(
    private val scanner: DeviceScanner,
) : (BroadcastReceiver) -> Unit {

    /**
     * Does nothing with the receiver; only satisfies the function type.
     */
    override fun invoke(proxy: BroadcastReceiver) = Unit
}
