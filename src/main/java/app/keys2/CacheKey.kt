/*
 * Key pairing a SavedState with a SavedExtra; its toString uses Any's form, not the data-class
 * listing.
 */
package app.keys2

import app.sync12.SavedExtra
import app.sync12.SavedState

data class CacheKey(
    val first: SavedState,
    val second: SavedExtra
) {
    override fun toString(): String = super.toString()
}
