/*
 * Holds a key and value string pair that is equal to another only when both fields match, with a
 * hash consistent with that.
 */
package storage

import app.config.ConfigBase

class StringPair(  val key:String, val value: String):ConfigBase(){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StringPair) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Multiplying by 31 makes pairs with key and value swapped usually hash differently.
        result = 31 * result + value.hashCode()
        return result
    }
}
