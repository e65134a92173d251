/*
 * Collects lists of items under Long keys behind a coroutine Mutex, so appends and drains do not
 * interleave; drain returns everything collected and empties the map.
 */
package app.store2

import kotlinx.coroutines.sync.Mutex

class PendingStore(private val entries: MutableMap<Long, MutableList<Any?>>) {
    private val mutex = Mutex()

    suspend fun append(key: Long, items: List<Any?>) {
        mutex.lock()
        try {
            val bucket = entries.getOrPut(key) { mutableListOf() }
            bucket += items
        } finally {
            mutex.unlock()
        }
    }

    suspend fun drain(): Map<Long, List<Any?>> {
        mutex.lock()
        try {
            // The snapshot holds the same bucket lists, and appends after the clear start new
            // buckets.
            val snapshot = entries.toMap()
            entries.clear()
            return snapshot
        } finally {
            mutex.unlock()
        }
    }
}
