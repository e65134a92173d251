package app.connectivity

import app.common.EmptyState
import pj.g_2

/**
 * Collector that filters and forwards only EmptyState events to downstream.
 */
class NetworkEventFilter(
    private val upstream: g_2<Any?>
) : g_2<Any?> {

    override suspend fun emit(value: Any?) {
        // Every other value, including null, is dropped without being forwarded.
        if (value is EmptyState) {
            upstream.emit(value)
        }
    }
}
