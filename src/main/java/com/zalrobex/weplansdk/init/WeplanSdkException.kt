/*
 * Exception for SDK failures, carrying a message and an optional cause.
 */
package com.zalrobex.weplansdk.init

class WeplanSdkException(message: String, cause: Throwable? = null) : Exception(message, cause)
