/*
 * Resolves the device's live SIM subscriptions, as reported by the subscription source, against
 * SIM records kept in the repository, and presents each as a SimInfo. findSimInfo is the shared
 * path for the default, secondary, active and real-SIM queries. A stored record found for the
 * subscription yields a MatchedSimSubscription; otherwise a FallbackSimSubscription is built on
 * the default account info. Record lookups may also write a changed subscription id back to the
 * repository. Opt-in status is fetched once from the provider and cached until
 * invalidateOptInCache clears it.
 */
package com.zalrobex.weplansdk

import android.telephony.SubscriptionManager
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

class SimSubscriptionManager(
    private val subscriptionIdsProvider: () -> List<Int>,
    private val subscriptionSource: SubscriptionSource,
    private val simRepository: SimRepository<SimRecord>,
    private val defaultSimProvider: () -> BufferOverflow,
    private val optInProvider: () -> Boolean
) : SimManager {

    private object DefaultDataSubscriptionFilter {

        /**
         * Where the platform cannot report a default data subscription, every subscription counts
         * as the data one; otherwise only the id equal to the system default does.
         */
        fun isDefaultDataSubscription(subscriptionId: Int): Boolean {
            return if (!AndroidVersion.isDefaultDataSubscriptionAvailable()) {
                true
            } else SubscriptionManager.getDefaultDataSubscriptionId() == subscriptionId
        }

    }

    /**
     * Null means the opt-in status has not been fetched since construction or since the last
     * invalidation.
     */
    private var optInCache: Boolean? = null

    private fun updateSubscriptionIdIfUnset(simRecord: SimRecord, simSubscription: SimSubscription) {
        Logger.tag("sim_").info("SdkSim checking update without permission")
        // Only repairs a stored id that is zero or negative, using a new id of zero or more that
        // differs from it. For example, stored 0 with new 3 updates, while stored 0 with new 0, or
        // stored 2 with new 3, does not.
        if (simRecord.subscriptionId <= 0 &&
                simRecord.subscriptionId != simSubscription.subscriptionId &&
                simSubscription.subscriptionId > -1) {
            Logger.info("SdkSim request update without permission")
            simRepository.updateSubscriptionId(simRecord, simSubscription.subscriptionId)
        }
    }

    private fun updateSubscriptionId(simRecord: SimRecord, simSubscription: SimSubscription) {
        Logger.tag("sim_").info("SdkSim checking update")
        // Called after an ICC id match, so in practice this writes whenever the stored
        // subscription id differs from the live one.
        if (simRecord.iccId == simSubscription.iccId &&
                simRecord.subscriptionId != simSubscription.subscriptionId) {
            Logger.info("SdkSim request update")
            simRepository.updateSubscriptionId(simRecord, simSubscription.subscriptionId)
        }
    }

    // Looks up the stored record by ICC id; without one, by subscription id, then carrier data, then MNC
    private fun findSimInfo(simSubscription: SimSubscription): SimInfo {
        val iccId = simSubscription.iccId
        val subscriptionId = simSubscription.subscriptionId

        val simRecord = with(simSubscription) {
            when {
                // When the subscription has an ICC id, no other match is tried, so a missing ICC
                // record yields the fallback wrapper.
                iccId.isNotEmpty() -> {
                    getSimsWithRelation().find { it.iccId == iccId }.also { simRecord ->
                        if (simRecord != null) {
                            updateSubscriptionId(simRecord, simSubscription)
                        }
                    }
                }

                else -> {
                    // Each step queries the repository again and sees only records with a line
                    // plan relation. Only the carrier-data match writes back the subscription id;
                    // the id match and the MNC match do not.
                    getSimsWithRelation().find { it.subscriptionId == subscriptionId }
                        ?: getSimsWithRelation().find {
                            it.mcc == simSubscription.mcc && it.mnc == simSubscription.mnc && it.countryIso == simSubscription.countryIso && it.carrierName == simSubscription.carrierName
                        }?.also { simRecord ->
                            updateSubscriptionIdIfUnset(simRecord, simSubscription)
                        } ?: getSimsWithRelation().find { it.mnc == simSubscription.mnc }
                }
            }
        }
        // Both wrappers get the same data filter and slot mapper. Their opt-in lambdas read the
        // cache only when isOptIn is called, so a later invalidation also affects wrappers already
        // handed out.
        return simRecord?.let { record ->
            MatchedSimSubscription(
                subscription = simSubscription,
                simRecord = record,
                isDefaultDataFilter = DefaultDataSubscriptionFilter::isDefaultDataSubscription,
                slotTypeMapper = ::toSlotType
            ) {
                getOptInStatus()
            }
        } ?: FallbackSimSubscription(
            subscription = simSubscription,
            accountInfo = defaultSimProvider(),
            isDefaultDataFilter = DefaultDataSubscriptionFilter::isDefaultDataSubscription,
            slotTypeMapper = ::toSlotType,
            optInProvider = { getOptInStatus() }
        )
    }

    private fun getOptInStatus(): Boolean {
        // The provider runs only while the cache is empty; its result is stored and returned on
        // later calls.
        return optInCache ?: optInProvider().also {
            optInCache = it
        }
    }

    // Out-of-range slot indexes fall back to the first value, an empty list to Unknown
    private fun toSlotType(slotIndex: Int): SlotType {
        val subscriptionIds = subscriptionIdsProvider()
        val value = when {
            subscriptionIds.isEmpty() -> SlotType.Unknown.value
            // Slot 0 also takes the else branch, giving the first entry. With ids [5, 7], slot 1
            // gives 7, and slot 2 or -1 gives 5.
            slotIndex > 0 && slotIndex < subscriptionIds.size -> subscriptionIds[slotIndex]
            else -> subscriptionIds[0]
        }
        return SlotType.fromValue(value)
    }

    override fun invalidateOptInCache() {
        Logger.info("Invalidating OptInStatus cache")
        optInCache = null
    }

    override fun createSimsForSlots(accountId: Int, list: List<SimSlot>) {
        val simSubscriptionList = getSimSubscriptions()
        // Sim ids of the stored related records are collected once, before the loop starts.
        val simIdList = getSimsWithRelation().map { it.simId }
        // Slots whose index matches no live subscription are skipped, and a record is created only
        // for a subscription whose sim id is not stored yet.
        list.forEach { simSlot ->
            simSubscriptionList.find { it.slotIndex == simSlot.slotIndex }?.let { simSubscription ->
                if(!simIdList.contains(simSubscription.simId)) {
                    simRepository.create(
                        simSubscription,
                        createBufferOverflowFromSlot(accountId, simSlot)
                    )
                }
            }
        }

    }


    override fun getDefaultSim(): SimInfo
    = findSimInfo(subscriptionSource.getDefaultSubscription())


    override fun getSecondarySim(): SimInfo {
        return findSimInfo(subscriptionSource.getSecondarySubscription())
    }

    override fun create(simSubscription: SimSubscription, accountInfo: BufferOverflow) {
        // A subscription without a sim id is stored through a wrapper that takes its identity
        // fields from the current subscription list.
        val simToCreate = if(simSubscription.simId.isEmpty()) {
            InheritedIdentitySubscription(
                list = getSimSubscriptions(),
                subscription = simSubscription,
            )
        } else {
            simSubscription
        }

        simRepository.create(simToCreate, accountInfo)
    }


    override fun getActiveSim(): SimInfo {
        return findSimInfo(subscriptionSource.getActiveSubscription())
    }

    override fun updateSubscriptionCoverage(accountInfo: BufferOverflow, coverage: Coverage) {
        // Searches every stored record, not only related ones, and takes the first whose line plan
        // id equals the account's; with no match nothing is updated.
        val simRecord = simRepository.getSimSubscriptionList().firstOrNull { simRecord ->
            simRecord.relationLinePlanId == accountInfo.relationLinePlanId
        }

        simRecord
            ?.apply { simRepository.updateSubscriptionCoverage(this, coverage) }
    }

    /**
     * Records with a line plan id of zero or less are excluded, and the rest come in
     * SimRecordComparator order. That order decides which record wins when several match in
     * findSimInfo, since each lookup takes the first hit.
     */
    override fun getSimsWithRelation(): List<SimRecord>
    = simRepository.getSimSubscriptionList()
        .filter { it.relationLinePlanId > 0 }
        .sortedWith(SimRecordComparator)

    override fun getSimSubscriptions(): List<SimSubscription>
    = subscriptionSource.getSimSubscriptionList()

    override fun isDualSim(): Boolean
    = subscriptionSource.isDualSim()

    /**
     * A subscription counts as real only when findSimInfo found a stored record for it.
     */
    override fun getRealSims(): List<SimInfo>
    = getSimSubscriptions()
        .map { findSimInfo(it) }
        .filterNot { it is FallbackSimSubscription }

    private fun createBufferOverflowFromSlot(accountId: Int, simSlot: SimSlot): BufferOverflow {
        // Ids are read from the slot on each access, while the creation date is fixed when this
        // object is built; opt-in follows SimInfo.Empty.
        return object: BufferOverflow {
            override val weplanAccountId: Int
                get() = accountId.toInt()
            override val relationLinePlanId: Int
                get() = simSlot.relationLinePlanId
            override val relationWeplanDeviceId: Int
                get() = simSlot.relationWeplanDeviceId
            override val creationDate: WeplanDate = WeplanDateUtils.now()
            override fun isOptIn(): Boolean {
                return SimInfo.Empty.isOptIn()
            }
        }
    }

    /**
     * Stands in for a subscription with no stored record. Identity comes from the live
     * subscription, account fields from the given account info, coverage is always unknown, and
     * opt-in comes from the manager's cache.
     */
    class FallbackSimSubscription(
        private val subscription: SimSubscription,
        private val accountInfo: BufferOverflow,
        private val isDefaultDataFilter: (Int) -> Boolean,
        private val slotTypeMapper: (Int) -> SlotType,
        private val optInProvider: () -> Boolean
    ) : SimInfo, SimSubscription by subscription, SimRecord, BufferOverflow by accountInfo {
        override fun isDataSubscription(): Boolean {
            return isDefaultDataFilter(subscriptionId)
        }

        override fun getSlotType(): SlotType {
            return slotTypeMapper(slotIndex)
        }

        override fun getCellCoverage(): CellCoverage {
            return CellCoverage.COVERAGE_UNKNOWN
        }

        override fun getNetworkCoverage(): CellCoverage {
            return CellCoverage.COVERAGE_UNKNOWN
        }

        override fun isOptIn(): Boolean {
            return optInProvider.invoke()
        }

        // Validity follows the SIM info rules, not the delegated account info
        override fun isValid(): Boolean {
            return super<SimInfo>.isValid()
        }

        override fun isValidOptIn(): Boolean {
            return super<SimInfo>.isValidOptIn()
        }
    }
    /**
     * Combines the live subscription's identity with the stored record's coverage, creation date
     * and relation ids. Opt-in comes from the manager's cache rather than from the record.
     */
    class MatchedSimSubscription(
        private val subscription: SimSubscription,
        private val simRecord: SimRecord,
        private val isDefaultDataFilter: (Int) -> Boolean,
        private val slotTypeMapper: (Int) -> SlotType,
        private val optInProvider: () -> Boolean
    ) : SimInfo, SimSubscription by subscription, Coverage {
        override fun isDataSubscription(): Boolean {
            return isDefaultDataFilter(subscriptionId)
        }

        override fun getSlotType(): SlotType {
            return slotTypeMapper(slotIndex)
        }

        override fun getCellCoverage(): CellCoverage {
            return simRecord.getCellCoverage()
        }

        override fun getNetworkCoverage(): CellCoverage {
            return simRecord.getNetworkCoverage()
        }

        override val creationDate: WeplanDate
            get() = simRecord.creationDate

        override val relationLinePlanId: Int
            get() = simRecord.relationLinePlanId

        override val relationWeplanDeviceId: Int
            get() = simRecord.relationWeplanDeviceId

        override val weplanAccountId: Int
            get() = simRecord.weplanAccountId

        override fun isOptIn(): Boolean {
            return optInProvider.invoke()
        }
    }

    class InheritedIdentitySubscription(
        list: List<SimSubscription>,
        private val subscription: SimSubscription
    ) : SimSubscription by subscription {

        /**
         * The match is taken once at construction, so later changes to the list are not seen. With
         * no match, the three fields become empty strings, while everything else delegates to the
         * wrapped subscription.
         */
        private val matched = list.find { it.simId == subscription.simId }
        override val simId: String = matched?.simId ?: ""
        override val carrierName: String = matched?.carrierName ?: ""
        override val displayName: String = matched?.displayName ?: ""
    }

}
