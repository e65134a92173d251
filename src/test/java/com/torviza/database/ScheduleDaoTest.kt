/*
 * Checks the schedule DAO on BeaconScanKind rows, one operation after another inside Db.io: single
 * and batch inserts, list and nearest-row queries, update by addition, the failure operations, and
 * deletes by age and by id. Each assertion depends on the rows the earlier steps left behind, so
 * the order of the steps matters.
 */
package com.torviza.database

import detail.DetailLevel
import entity.BeaconScanKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScheduleDaoTest {
    private fun row(addition: Long, latency: Long, time: Long, archive: String) =
        BeaconScanKind(addition, latency, time, DetailLevel(0), null, "s", archive)

    /**
     * Sorting makes the time assertions independent of the order in which a query returns its
     * rows.
     */
    private fun times(list: List<*>) = list.map { (it as BeaconScanKind).animationRepeat }.sorted()

    @Test
    fun scheduleRowsGoThroughTheDao() = Db.io {
        val dao = Db.open().scheduleDao()
        // animation_repeat is the unique key: ignore skips a second row at 10, replace takes its place
        val a = dao.getEntryId(row(0, 1, 10, "day1"))
        assertEquals(-1L, dao.getEntryId(row(0, 2, 10, "day1")))
        val replaced = dao.getEntryKey(row(0, 3, 10, "day1"))
        // The replace removed the first row at time 10 and inserted a new one, so the old addition
        // no longer finds a row while the new key holds latency 3.
        assertNull(dao.findById(a))
        assertEquals(3L, (dao.findById(replaced) as BeaconScanKind).latency)
        assertEquals(2, dao.filterEntries(listOf(row(0, 1, 20, "day1"), row(0, 1, 30, "day2"))).size)
        assertEquals(1, dao.sortEntries(listOf(row(0, 1, 40, "day2"))).size)

        // After the batch inserts the table holds times 10, 20, 30 and 40, and a limit of 10
        // returns all four.
        assertEquals(listOf(10L, 20L, 30L, 40L), times(dao.listBundles(10)))
        // A single row comes back although four exist and the limit is 5.
        assertEquals(1, dao.listByArchive("any", 5).size)
        assertEquals(listOf(30L, 40L), times(dao.queryRange("day2", 10)))
        // The nearest to 33 is 30, which is 3 away, rather than 40, which is 7 away.
        assertEquals(30L, (dao.getEntry(33) as BeaconScanKind).animationRepeat)
        // The nearest to 38 is 40, which is 2 away, against 30, which is 8 away.
        assertEquals(40L, (dao.removeBefore(38, "any") as BeaconScanKind).animationRepeat)

        assertEquals(1, dao.indexOfEntry(row(replaced, 9, 10, "day1")))
        assertEquals(9L, (dao.findById(replaced) as BeaconScanKind).latency)
        // the table has no failure flag: marking and the failed-and-old delete do nothing
        assertEquals(0, dao.countEntries(listOf(replaced)))
        assertEquals(0, dao.countSince(100))
        // This removes the rows at 10 and 20 and leaves 30 and 40.
        assertEquals("only rows strictly older than 30", 2, dao.positionOf(30))
        assertEquals(listOf(30L, 40L), times(dao.loadChunk(10)))
        // The row at 40 is looked up only to get its addition, which is then deleted by id.
        assertEquals(1, dao.countOf(listOf((dao.getEntry(40) as BeaconScanKind).addition)))
        assertEquals(listOf(30L), times(dao.loadChunk(10)))
    }
}
