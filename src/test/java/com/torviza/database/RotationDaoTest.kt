package com.torviza.database

import app.base5.RotationRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * rotation has only addition, assignment, animation_repeat, reactor and archive, so StagingContract
 * does not fit: each operation is checked directly, those the columns do not allow included.
 */
@RunWith(RobolectricTestRunner::class)
class RotationDaoTest {
    private fun rotation(addition: Long, time: Long, archive: String = "day1", assignment: Long = 1, reactor: Boolean = false) =
        RotationRecord(addition, assignment, time, reactor, archive)

    private fun times(list: List<*>) = list.map { (it as RotationRecord).animationRepeat }

    @Test
    fun rotationRowsGoThroughTheDao() = Db.io {
        val dao = Db.open().rotationDao()

        // the key is the table's only unique column: ignore and replace act on the addition
        val a = dao.getEntryId(rotation(0, 10))
        assertTrue(a > 0)
        assertEquals(rotation(a, 10), dao.findById(a))
        assertEquals(-1L, dao.getEntryId(rotation(a, 11)))
        assertEquals(a, dao.getEntryKey(rotation(a, 12, reactor = true)))
        assertEquals(rotation(a, 12, reactor = true), dao.findById(a))
        assertNull(dao.findById(a + 1_000))
        assertEquals(2, dao.filterEntries(listOf(rotation(0, 30), rotation(0, 20, "day2"))).size)
        assertEquals(2, dao.sortEntries(listOf(rotation(0, 40, "day2"), rotation(0, 5))).size)

        // lists, newest first: all rows; not failed is all rows too; by archive; none by attribute and type
        assertEquals(listOf(40L, 30L, 20L, 12L, 5L), times(dao.loadChunk(10)))
        assertEquals(listOf(40L, 30L), times(dao.loadChunk(2)))
        assertEquals(listOf(40L, 30L, 20L, 12L, 5L), times(dao.listBundles(-1)))
        assertEquals(listOf(40L, 20L), times(dao.queryRange("day2", 10)))
        assertEquals(0, dao.queryRange(null, 10).size)
        assertEquals(0, dao.listByArchive("wifi", 1).size)

        // nearest animation_repeat; the attribute argument is not used
        assertEquals(30L, (dao.getEntry(33) as RotationRecord).animationRepeat)
        assertEquals(5L, (dao.removeBefore(7, "wifi") as RotationRecord).animationRepeat)

        // update by addition
        assertEquals(1, dao.indexOfEntry(rotation(a, 13, assignment = 7)))
        assertEquals(rotation(a, 13, assignment = 7), dao.findById(a))

        // no failure column: nothing is marked failed, nothing is deleted as failed
        assertEquals(0, dao.countEntries(listOf(a)))
        assertEquals(0, dao.countSince(100))
        assertEquals(5, dao.loadChunk(10).size)

        // deletes: older than (strictly), by id
        assertEquals(1, dao.positionOf(13))
        assertEquals(listOf(40L, 30L, 20L, 13L), times(dao.loadChunk(10)))
        assertEquals(1, dao.countOf(listOf(a, null)))
        assertEquals(listOf(40L, 30L, 20L), times(dao.loadChunk(10)))
    }
}
