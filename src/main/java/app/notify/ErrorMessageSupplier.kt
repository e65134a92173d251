/*
 * Supplies the string stored under the "thrown" key, looking it up again on every call.
 */
package app.notify

import app.sync12.KeyValueLookup

class ErrorMessageSupplier
constructor(): () -> String{
    override fun invoke(): String {
        return KeyValueLookup.getString("thrown")
    }
    companion object {
        val instance = ErrorMessageSupplier()
    }
}
