/*
 * Listener type that WeplanSdk.Builder.listening accepts and stores.
 */
package com.zalrobex.weplansdk

import com.zalrobex.weplansdk.init.WeplanSdkException

interface WeplanSdkCallback {
    fun onSdkInit()
    fun onSdkError(e: WeplanSdkException)
}
