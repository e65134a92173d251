/*
 * Exposes the manager's processBatch as a suspend call that takes a list.
 */
package app.location

class ProcessListLambda(private val manager: SyncManager) {
    suspend operator fun invoke(items: List<Any>) {
        manager.processBatch(items)
    }
}
