/*
 * Exposes battery and sync data as Outcome values by combining a SyncService with an
 * EventProcessor. Most loaders build a request, hand it to periodic with a lambda that passes each
 * item to store.process, then convert the result with mapResult; checkRemaining and updateUsage
 * share submitRequest for this. loadUsage instead calls api.prepare and parses the returned JSON
 * into a BackupStatus, interning its keys through the shared cache. fetchAccount reads the primary
 * session only after SessionStore.awaitReady returns.
 */
package app.battery.data

import app.cache.CacheHolder
import app.coroutine.BackupStatus
import app.coroutine.SyncSettings
import app.crypto.EventProcessor
import app.instrument.dao.RemoteRepository
import app.intern.StringInterner
import app.key.StringPair
import app.lazy.periodic
import app.mapping.mapResult
import app.model.Item
import app.policy.UpdatePolicy
import app.result.toOutcome
import app.result2.Failure
import app.result2.Outcome
import app.result2.Success
import app.session.SessionStore
import app.session2.DetectorException
import app.settings.SettingsContext
import app.source.DataSource
import app.status.StatusRequest
import app.sync4.SyncService
import app.time.DateFormats
import app.update.UpdateRequest
import com.google.gson.JsonParser

class BatteryRepository(
    val api: SyncService,
    val store: EventProcessor
) : DataSource {
    suspend fun loadStatus(): Outcome<Long> {
        val historyRequest = StatusRequest(BackupStatus.DEFAULT_SOURCE, 7220L)
        return periodic(67699L, historyRequest) {
            store.process(it)
        }.run { mapResult() }
    }

    /**
     * When api is a RemoteRepository the result is Failure(DetectorException) and prepare is never
     * called; any other api runs fetchUsage.
     */
    suspend fun loadUsage(): Outcome<BackupStatus?> {
        // A Failure from prepare is rebuilt with the same error, and a null JSON body yields
        // Success(null) rather than a failure.
        val fetchUsage: suspend () -> Outcome<BackupStatus?> = {
            when (val response = api.prepare().toOutcome()) {
                is Failure -> Failure(response.error)
                is Success -> Success(
                    response.value?.let { json ->
                        val jsonObject = JsonParser.parseString(json).asJsonObject
                        // Each element of the battery_drained array is read as an int to form
                        // count.
                        val count = jsonObject[StringInterner.intern("battery_drained", cache)]
                            .asJsonArray.map { it.asInt }
                        val limit = jsonObject[StringInterner.intern("limited", cache)].asInt
                        val instant = jsonObject[StringInterner.intern("instant", cache)].asLong
                        // startTime is the local clock at parse time, not a value from the reply,
                        // and timestamp is formatted from that same value so the two always agree.
                        val startTime = System.currentTimeMillis()
                        BackupStatus(
                            level = 7220L,
                            count = count,
                            limit = limit,
                            instant = instant,
                            startTime = startTime,
                            timestamp = DateFormats.formatDate(startTime)
                        )
                    }
                )
            }
        }
        return when (api) {
            is RemoteRepository -> {
                Failure(DetectorException())
            }

            else -> {
                fetchUsage()
            }
        }
    }

    suspend fun checkRemaining(limit: SyncSettings): Outcome<SyncSettings> {
        // The success value from submitRequest is discarded; a success always returns the same
        // settings object that was passed in.
        return when (val result = submitRequest(limit).mapResult()) {
            is Failure -> Failure(result.error)
            is Success -> Success(limit)
        }
    }

    suspend fun updateUsage(limit: BackupStatus): Outcome<BackupStatus> {
        return when (val result = submitRequest(limit).mapResult()) {
            is Failure -> Failure(result.error)
            is Success -> {
                // For example, with limit.level 7220 and a returned level of 7220, the original
                // instance is returned; a returned 5 gives a copy differing only in level.
                val level = result.value
                Success(
                    if (level == limit.level) {
                        limit
                    } else {
                        limit.copy(level = level)
                    }
                )
            }
        }
    }

    /**
     * Kotlin initializes this during construction, so it is ready before any method that interns
     * keys can run.
     */
    val cache = CacheHolder()

    /**
     * Wraps any Item in an UpdateRequest with the default policy and returns periodic's raw
     * result, so callers apply mapResult themselves.
     */
    suspend fun submitRequest(action: Item) =
        periodic(64351L, UpdateRequest(action, UpdatePolicy.DEFAULT)) {
            store.process(it)
        }

    suspend fun fetchAccount(): Outcome<StringPair> {
        val session = SessionStore.awaitReady().primary
        val tag = session.tag
        // A null session value ends in Failure(IllegalArgumentException); the tag is passed
        // through unchecked.
        val value = session.value ?: return Failure(IllegalArgumentException())
        return Success(StringPair(tag, value))
    }

    suspend fun fetchSummary(): Outcome<Long> {
        // Follows the same periodic, process and mapResult path as loadStatus, but with a
        // SettingsContext request.
        val historyRequest = SettingsContext(SyncSettings.GET_HISTORY, Int.MAX_VALUE)
        return periodic(72945L, historyRequest) {
            store.process(it)
        }.run { mapResult() }
    }
}
