package cache

import model.Item

/** A row of the element table. */
data class CacheEntry(
    @JvmField val addition: Long,
    @JvmField val antiTheft: Long,
    @JvmField val app: Long,
    @JvmField val capable: Float,
    @JvmField val challenges: Float,
    @JvmField val changeColor: String,
    @JvmField val editor: Double?,
    @JvmField val hotspot: Float?,
    @JvmField val impaired: Float?,
    @JvmField val instance: Float?,
    @JvmField val matcher: Float?,
    @JvmField val authenticationFailure: Boolean,
    @JvmField val archive: String
) : Item()
