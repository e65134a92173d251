/*
 * Awaits a boolean result for each of eight initializer members, one after another, and reports
 * whether all of them were true.
 */
package app.session2

import app.sync12.awaitResult
import kotlinx.coroutines.CoroutineScope

class FlagCollector(private val initializer: AppInitializer) {

    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        val results = listOf(
            awaitResult(initializer.store),
            awaitResult(initializer.valueProvider),
            awaitResult(initializer.network),
            awaitResult(initializer.remoteConfig),
            awaitResult(initializer.session),
            awaitResult(initializer.settings),
            awaitResult(initializer.consentStore),
            awaitResult(initializer.scope)
        )
        // The list is built before this check, so all eight awaits finish even if an early one is
        // false. Any single false makes the result false.
        return results.all { it }
    }
}
