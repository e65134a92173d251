package com.lorveria

import android.content.Context

/**
 * The LorveRia (proximity) SDK's entry point. Its core (com/lorveria, ProximityFacade.initSimple)
 * is not built yet, so init only records the call; see the README.
 */
object LorveRia {
    enum class LocationRequestMode { onDemand }

    enum class CmpMode { notCmp }

    var initialized = false
        private set

    fun init(context: Context, locationRequestMode: LocationRequestMode, cmpMode: CmpMode, apiKey: String, apiSecret: String) {
        initialized = true
    }
}
