package app.connectivity

import app.torlanex.EmptyHolder
import pj.g_2

/**
 * Collector that filters and forwards only EmptyHolder events to downstream.
 */
class WifiFilterCollector(
    private val upstream: g_2<Any?>
) : g_2<Any?> {

    override suspend fun emit(value: Any?) {
        // Every other value, including null, is dropped without being forwarded.
        if (value is EmptyHolder) {
            upstream.emit(value)
        }
    }
}
