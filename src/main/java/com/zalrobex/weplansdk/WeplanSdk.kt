package com.zalrobex.weplansdk

import android.content.Context

/**
 * The Weplan SDK's entry point: enable with the client's credentials, or disable. The SDK's
 * sampling (com/zalrobex) is not built yet, so enabling only records the switch; see the README.
 */
object WeplanSdk {
    var isEnabled = false
        private set

    fun withContext(context: Context) = Builder(context.applicationContext)

    fun disable(context: Context) {
        isEnabled = false
    }

    class Builder(private val context: Context) {
        private var clientId: String? = null
        private var clientSecret: String? = null
        private var callback: WeplanSdkCallback? = null

        fun withClientId(clientId: String) = apply { this.clientId = clientId }

        fun withClientSecret(clientSecret: String) = apply { this.clientSecret = clientSecret }

        fun listening(callback: WeplanSdkCallback) = apply { this.callback = callback }

        fun enable() {
            isEnabled = true
        }
    }
}
