package com.torviza.database

import app.core.DeviceScanRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * termination has no attribute, auth_token or battery_background column, so StagingContract does
 * not fit: each operation's SQL is checked directly. The unique key is (fast, probed, surveillance,
 * authentication_failed, compromise, error_report); the nearest row is sought by probed.
 */
@RunWith(RobolectricTestRunner::class)
class TerminationDaoTest {
    private fun scan(addition: Long, time: Long, probed: Long, archive: String = "day1", failed: Boolean = false, fast: String = "aa:01") =
        DeviceScanRecord(addition, time, "none", "open", -61, fast, 12L, 1L, probed, true, "ble", failed, archive)

    private fun times(list: List<*>) = list.map { (it as DeviceScanRecord).animationRepeat }

    @Test
    fun terminationRowsGoThroughTheDao() = Db.io {
        val dao = Db.open().terminationDao()

        // insert or ignore: every column comes back; a row on the same unique key is skipped (-1)
        val a = dao.getEntryId(scan(0, 10, 100))
        assertTrue(a > 0)
        assertEquals(scan(a, 10, 100), dao.findById(a))
        assertEquals(-1L, dao.getEntryId(scan(0, 11, 100)))
        // the nullable columns come back null; NULLs never clash on the unique key
        val nulls = DeviceScanRecord(0, 15, null, null, null, "cc:03", null, 2L, 150, false, null, false, "day3")
        val n = dao.getEntryId(nulls)
        assertEquals(nulls.copy(addition = n), dao.findById(n))
        assertEquals(1, dao.countOf(listOf(n)))

        // insert or replace takes the place of the row on the same unique key
        val r = dao.getEntryKey(scan(0, 12, 100))
        assertNull("the replaced row is gone", dao.findById(a))
        assertEquals(12L, (dao.findById(r) as DeviceScanRecord).animationRepeat)
        val ids = dao.filterEntries(listOf(scan(0, 30, 300), scan(0, 20, 200, "day2"), scan(0, 31, 300)))
        assertEquals(-1L, ids[2])
        assertEquals(2, dao.sortEntries(listOf(scan(0, 40, 400, "day2", failed = true), scan(0, 5, 50, fast = "bb:02"))).size)

        // lists: not failed, newest probed first; all; one row for attribute and type; by archive
        assertEquals(listOf(30L, 20L, 12L, 5L), times(dao.listBundles(10)))
        assertEquals(listOf(5L, 12L, 20L, 30L, 40L), times(dao.loadChunk(10)).sorted())
        assertEquals(2, dao.loadChunk(2).size)
        assertEquals(1, dao.listByArchive("wifi", 2).size)
        assertEquals(listOf(20L, 40L), times(dao.queryRange("day2", 10)).sorted())
        assertEquals(0, dao.queryRange(null, 10).size)

        // nearest probed, overall and in a transaction (the archive argument is not used)
        assertEquals(30L, dao.getEntry(290)!!.animationRepeat)
        assertEquals(5L, (dao.removeBefore(60, "day2") as DeviceScanRecord).animationRepeat)

        // update by addition; an absent addition updates nothing
        assertEquals(1, dao.indexOfEntry(scan(r, 13, 100)))
        assertEquals(13L, (dao.findById(r) as DeviceScanRecord).animationRepeat)
        assertEquals(0, dao.indexOfEntry(scan(9_999, 13, 999)))

        // mark failed takes any List (listOf of one element is no ArrayList)
        assertEquals(1, dao.countEntries(listOf(ids[0])))
        assertEquals(listOf(20L, 13L, 5L), times(dao.listBundles(10)))
        assertTrue((dao.findById(ids[0]) as DeviceScanRecord).authenticationFailure)

        // deletes: failed and older than, older than, by id
        assertEquals("only failed rows older than 35", 1, dao.countSince(35))
        assertEquals(listOf(5L, 13L, 20L, 40L), times(dao.loadChunk(10)).sorted())
        assertEquals(1, dao.positionOf(6))
        assertEquals(listOf(13L, 20L, 40L), times(dao.loadChunk(10)).sorted())
        assertEquals(1, dao.countOf(listOf(r, null)))
        assertEquals(listOf(20L, 40L), times(dao.loadChunk(10)).sorted())
    }
}
