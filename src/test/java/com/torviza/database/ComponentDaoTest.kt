/*
 * Exercises the component DAO on ComponentRecord values built by record. Only the addition, time,
 * archive, one statistics interval and the optional SettingsEntry vary; every other nested value
 * is fixed. The single test runs insert, lookup, update, lists and deletes in order on one
 * database, so each assertion depends on the rows left by the steps before it.
 */
package com.torviza.database

import app.alert.AlertSettings
import app.bundle.db.Settings
import app.cell.BooleanHolder
import app.component.ComponentRecord
import app.component.ComponentSchedule
import app.component.ComponentStatistics
import app.data.SettingsEntry
import app.metrics.ComponentMetrics
import app.session2.DetectorConfig
import app.settings.ComponentSettings
import app.toggles.ComponentToggles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentDaoTest {
    /**
     * With the defaults, two calls with equal arguments build equal records, so assertEquals can
     * compare a stored record with a freshly built one.
     */
    private fun record(addition: Long, time: Long, archive: String = "config", interval: Long = 60_000, entry: SettingsEntry? = null) =
        ComponentRecord(addition, time, archive, AlertSettings("yes", "no"), BooleanHolder(true),
            ComponentSchedule(true, 3, null, 1000),
            ComponentMetrics(true, 1, 2, 3, 4, 5, 6, 7, 8, "unfinished", "app"),
            ComponentStatistics(true, interval, false, 2, 3, 4, 0.5f, 6, 7, 8, null, 9L, 10, 1.5f, 11, 2.5f, 12, 13, true, 14, 15, 16, 17),
            ComponentSettings(true, false, 1, true, 2, 3, 4, 5, 6, 7, 0.25f, 8, "slow", 9),
            DetectorConfig(true, 1, false, 2, 3, true), ComponentToggles(false, 1, 2),
            Settings(true, 1, false, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15), entry)

    @Test
    fun theStoredConfigurationGoesThroughTheDao() = Db.io {
        val dao = Db.open().componentDao()
        // all 88 columns come back as they went in, with and without the nullable part
        val id = dao.getEntryId(record(0, 10))
        assertEquals(record(id, 10), dao.findById(id))
        // This record has the same addition as the stored row, so the ignoring insert skips it and
        // returns -1.
        assertEquals(-1L, dao.getEntryId(record(id, 11)))
        // The replacing insert keeps the given addition, so it returns id unchanged.
        assertEquals(id, dao.getEntryKey(record(id, 12, interval = 5_000, entry = SettingsEntry(true, "id", "name", "tag"))))
        assertEquals(record(id, 12, interval = 5_000, entry = SettingsEntry(true, "id", "name", "tag")), dao.getEntry(0))
        assertEquals(1, dao.indexOfEntry(record(id, 13, interval = 7_000)))
        // The interval argument is read back as specs.sticky, so 7_000 shows that the update was
        // stored.
        assertEquals(7_000L, (dao.loadChunk(1)[0] as ComponentRecord).specs.sticky)

        dao.sortEntries(listOf(record(0, 40, "other")))
        assertEquals(1, dao.queryRange("other", 10).size)
        assertEquals(40L, (dao.getEntry(35) as ComponentRecord).animationRepeat)
        // After the update, the rows are at 13 and 40; positionOf(20) removes only the one at 13.
        assertEquals(1, dao.positionOf(20))
        // Only the row at time 40 is left, and countOf deletes it by its addition, which empties
        // the table.
        assertEquals(1, dao.countOf(listOf(dao.listBundles(10).map { (it as ComponentRecord).addition }.single())))
        assertEquals(0, dao.loadChunk(10).size)
    }
}
