package app.connectivity

import app.crypto.DefaultContextElement
import app.config.ConfigBase
import app.base2.EmptyBase
import pj.g_2

/**
 * Collector that forwards only [DefaultContextElement] and [EmptyBase.instance] values to downstream.
 */
class TypeFilteringCollector(
    private val upstream: g_2<Any?>
) : g_2<Any?> {

    override suspend fun emit(value: Any?) {
        // Null passes this cast but is then dropped. A non-null value that is not a ConfigBase
        // makes the cast throw.
        val event = value as ConfigBase?
        if (event == DefaultContextElement || event == EmptyBase.instance) {
            upstream.emit(event)
        }
    }
}
