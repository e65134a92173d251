/*
 * Wraps a caller-supplied mutable list so coroutines can append to it and take everything out
 * under a shared Mutex. Each operation holds the lock for its whole body and releases it in
 * finally, so a throwing list call still unlocks.
 */
package app.sync12

import kotlinx.coroutines.sync.Mutex

class SessionHost(
    val items: MutableList<Any?>,
) {
    /**
     * Guards items only when every access goes through this class; the list itself is public and
     * reachable without the lock.
     */
    val lock: Mutex = Mutex()

    suspend fun add(item: Any?): Boolean {
        lock.lock(null)
        try {
            return items.add(item)
        } finally {
            lock.unlock(null)
        }
    }

    suspend fun addAll(list: List<Any?>): Boolean {
        lock.lock(null)
        try {
            return items.addAll(list)
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * Copies then clears under one lock hold, so an add cannot slip in between and be lost; an
     * empty list yields an empty copy.
     */
    suspend fun drain(): List<Any?> {
        lock.lock(null)
        try {
            val list: List<Any?> = items.toList()
            items.clear()
            return list
        } finally {
            lock.unlock(null)
        }
    }
}
