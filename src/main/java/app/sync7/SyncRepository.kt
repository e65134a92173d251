package app.sync7

import android.content.Context
import app.base3.NullSentinel
import app.bundle.db.Settings
import app.crypto.EventProcessor
import app.sync9.BaseRequest
import app.filter.FilteringRule
import app.instrument.dao.InstrumentQueries
import app.lazy.ResourceCollectLambda
import app.lazy.Timeouts
import app.levels.LevelZero
import app.list.ActionList
import app.lookup.LatestSyncQuery
import app.outcome.SuccessResult
import app.record.SyncRecord
import app.result.ResultHelpers
import app.sync4.SyncService
import app.sync5.RecentSendTracker
import app.sync5.SyncManager
import app.sync9.NetworkMonitor
import app.sync9.Sample
import app.time.DateFormats
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs

class SyncRepository(
    private val context: Context,
    private val config: Settings,
    private val dataStore: EventProcessor,
    private val tracker: SyncService,
) : InstrumentQueries {

  /**
   * True only when every tracked source reports a positive value for its
   * configured threshold. The checks run one after another.
   */
  override suspend fun needsBackoff(): Boolean {
    // listOf evaluates every check before all() runs, so no check is skipped when an earlier one
    // is already false.
    val checks = listOf(
        stage1(syncEngine.session?.let { it.account.latestSession(LevelZero.instance) }, config.endTime),
        isStale(config.offset),
        stage1(syncEngine.session?.let {
          val account = it.account
          val now = System.currentTimeMillis()
          // A request is built fresh on each call, stamped with the current time, rather than read
          // from storage.
          BaseRequest(
              0L,
              "sign_in",
              now,
              account.userId(),
              System.currentTimeMillis(),
              DateFormats.format(now),
              false,
              LevelZero.instance
          )
        }, config.minSize),
        stage1(syncEngine.session?.let { it.profile.latest() }, config.retryCount),
        stage1(syncEngine.session?.let { it.account.latestEntry(LevelZero.instance) }, config.endTime),
        needsRefresh(config.threshold),
        stage1(syncEngine.session?.let { it.measurements.latest() }, config.quota),
        stage1(syncEngine.session?.let { it.events.primary(LevelZero.instance) }, config.budget),
        stage1(syncEngine.session?.let { it.events.secondary(LevelZero.instance) }, config.budget),
        stage1(syncEngine.session?.let { it.metrics.latest() }, config.seed)
    )
    return checks.all { it }
  }

  private val store = RetryingStore(this)

  /**
   * Must stay below store: properties initialise in declaration order, and the engine would
   * otherwise receive a null store.
   */
  private val syncEngine = SyncManager(
      context = context,
      settings = config,
      store = store,
      clientSupplier = ClientLazyLambda(this, null)
  )

  private val mutex = Mutex()

  private val batcher = RecentSendTracker(BluetoothDeviceUtils)

  suspend fun initialize(): SyncRepository {
    syncEngine.initialize(context, NetworkMonitor(context))
    return this
  }

  suspend fun isPrimaryStale(threshold: Long): Boolean =
      stage1(store.primary(LevelZero.instance), threshold)

  /** True when the last sync record is younger than [threshold] milliseconds. */
  suspend fun waitForSync(threshold: Long): Boolean {
    val result = Timeouts.runWithTimeout(
        72923L,
        ResourceCollectLambda(LatestSyncQuery(), LatestSyncLambda(this, null), null)
    )
    // A timeout or failed query yields null, which counts as not synced. For example, a record
    // written 1000 ms ago with threshold 5000 gives true.
    val record = ResultHelpers.valueOrNull(result) as SyncRecord?
    if (record != null) {
      return System.currentTimeMillis() - record.timestamp < threshold
    }
    return false
  }

  suspend fun needsRefresh(threshold: Long): Boolean {
    // Without a session the list is empty, so the result is false.
    val configInstance = syncEngine.session
    return stage2(configInstance?.load(LevelZero.instance) ?: emptyList<Sample>(), threshold)
  }

  suspend fun stage2(events: List<Sample>, threshold: Long): Boolean {
    // An empty or failed calculation yields no values, so the result is false.
    val eligible = calculateMaxWaitTime(events, threshold)
    return eligible.any { it > 0L }
  }

  override fun findAll(): Flow<List<Sample>> =
      syncEngine.getClient().observeAll()

  override fun observeById(id: Long): Flow<Sample> =
      syncEngine.getClient().observeById(id)

  override suspend fun runSuspend(): List<Sample> =
      syncEngine.shutdown()

  /** Both lookups always run; the result is true if either reports a value. */
  suspend fun isStale(threshold: Long): Boolean {
    val primary = isPrimaryStale(threshold)
    val secondary = isSecondaryStale(threshold)
    return primary || secondary
  }

  suspend fun isSecondaryStale(threshold: Long): Boolean =
      stage1(store.secondary(LevelZero.instance), threshold)

  suspend fun calculateMaxWaitTime(samples: List<Sample>, threshold: Long): List<Long> {
    // Returns before the batcher is touched, so its saved state stays unchanged for empty input.
    if (samples.isEmpty()) {
      return emptyList()
    }
    val complete = ArrayList<Sample>()
    // A non-positive threshold skips the split and the stage3 filter, so every sample is measured.
    if (threshold <= 0L) {
      complete.addAll(samples)
    } else {
      val (managedEvents, newEvents) = batcher.registerSends(samples, threshold)
      complete.addAll(managedEvents)
      complete.addAll(stage3(newEvents, threshold, SampleTimestamp))
    }
    // Runs on every non-empty call, even when filtering left nothing.
    batcher.loadSavedState(complete)

    val res = ActionList(complete, NullSentinel.NullEvent)
    val result = Timeouts.runWithTimeout(
        66354L,
        ResourceCollectLambda(res, SampleAgeLambda(this, null), null)
    )
    // A timeout or failure becomes an empty list rather than an error.
    return (ResultHelpers.valueOrNull(result) as List<Long>?) ?: emptyList()
  }

  /**
   * Groups the samples by type, instrument and project, looks up the latest
   * stored match for each group and keeps only samples whose selected time is
   * more than [threshold] away from it.
   */
  suspend fun stage3(samples: List<Sample>, threshold: Long, selector: (Sample) -> Long): List<Sample> {
    // The lock keeps concurrent calls from interleaving their lookups.
    mutex.withLock {
      val matched = ArrayList<Sample>()

      val groupedByEvent = samples.groupBy { it.sampleType }

      groupedByEvent.forEach { (sampleType, samplesForType) ->
        val groupedByInstrument = samplesForType.groupBy { it.instrumentName }

        groupedByInstrument.forEach { (instrumentName, samplesForInstrument) ->
          val groupedByProject = samplesForInstrument.groupBy { it.projectInstrument }

          groupedByProject.forEach { (projectInstrument, samplesForProject) ->
            val rule = FilteringRule(sampleType, InstrumentMatcher(instrumentName, projectInstrument))

            val ruleResult = Timeouts.runWithTimeout(
                64448L,
                ResourceCollectLambda(rule, LatestMatchLambda(this, null), null)
            )

            // A group whose lookup fails or times out is dropped entirely. A successful lookup
            // with no match keeps the whole group.
            if (ruleResult is SuccessResult<*>) {
              val isMatchingEvent = ruleResult.value as Sample?
              val universalTime = if (isMatchingEvent != null) {
                selector(isMatchingEvent)
              } else null

              val filteredAdjusted = if (universalTime != null) {
                // The comparison is strict. With threshold 1000 and a match at 5000, a sample at
                // 5800 is dropped, 6200 is kept, and 6000 is dropped.
                samplesForProject.filter { abs(selector(it) - universalTime) > threshold }
              } else {
                samplesForProject
              }

              matched.addAll(filteredAdjusted)
            }
          }
        }
      }

      return matched
    }
  }

  suspend fun stage1(sample: Sample?, threshold: Long): Boolean {
    val offset = getConfigOrNull(sample, threshold)
    // A null sample, a null result or a value of zero or less all give false.
    return offset != null && offset > 0L
  }

  suspend fun getConfigOrNull(sample: Sample?, threshold: Long): Long? {
    if (sample == null) {
      return null
    }
    return calculateMaxWaitTime(listOf(sample), threshold).firstOrNull()
  }

  companion object
}
