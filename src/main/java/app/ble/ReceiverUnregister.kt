package app.ble

/**
 * Unregisters a BroadcastReceiver safely from the context.
 * Handles edge cases where unregistration fails due to illegal state or missing receiver.
 */
class ReceiverUnregister(
    private val scanner: DeviceScanner,
    private val receiver: ScanReceiver,
) : () -> Unit {

    /**
     * Unregisters the attached receiver.
     */
    override fun invoke() {
        // Runs even when registration failed. IllegalArgumentException is then expected.
        // Swallowing both exceptions keeps the awaitClose handler from throwing.
        try {
            scanner.context.unregisterReceiver(receiver)
        } catch (e: IllegalStateException) {
            // Unregistration failed; nothing left to clean up.
        } catch (e: IllegalArgumentException) {
            // Receiver was not registered.
        }
    }
}
