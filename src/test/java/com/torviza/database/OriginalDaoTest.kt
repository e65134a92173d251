/*
 * Exercises the original DAO with CellSnapshotDraft rows whose addition, time, archive and collect
 * value vary. The results depend only on the addition key: a repeated addition is skipped or
 * replaced, and the two failure operations delete nothing.
 */
package com.torviza.database

import app.cell.CellSnapshotDraft
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OriginalDaoTest {
    private fun draft(addition: Long, time: Long, archive: String = "day1", collect: String? = "scan") =
        CellSnapshotDraft(addition, collect, time, archive, 5L, "30s", null, true)

    /**
     * Sorted, so the checks do not depend on the order in which the DAO returns rows.
     */
    private fun times(list: List<*>) = list.map { (it as CellSnapshotDraft).animationRepeat }.sorted()

    @Test
    fun originalRowsGoThroughTheDao() = Db.io {
        val dao = Db.open().originalDao()
        // the table has no unique column but its key: ignore and replace act on the addition
        val first = dao.getEntryId(draft(0, 10))
        // draft(first, 11) repeats the first row's key, so the ignoring insert returns -1.
        assertEquals(-1L, dao.getEntryId(draft(first, 11)))
        // Replacing on the same addition keeps the key and stores collect as null.
        assertEquals(first, dao.getEntryKey(draft(first, 12, collect = null)))
        assertNull((dao.findById(first) as CellSnapshotDraft).collect)
        assertEquals(2, dao.filterEntries(listOf(draft(0, 30), draft(0, 20, "day2"))).size)
        dao.sortEntries(listOf(draft(0, 40, "day2")))

        assertEquals(listOf(12L, 20L, 30L, 40L), times(dao.loadChunk(10)))
        assertEquals(listOf(20L, 40L), times(dao.queryRange("day2", 10)))
        assertEquals(30L, (dao.getEntry(33) as CellSnapshotDraft).animationRepeat)
        assertEquals(0, dao.countEntries(listOf(first)))
        assertEquals(0, dao.countSince(100))

        // the update slot deletes the row, as the DAO is written; then older than, and by id
        assertEquals(1, dao.indexOfEntry(draft(first, 12)))
        // With 12 gone, 20 is the only time below 25.
        assertEquals(1, dao.positionOf(25))
        assertEquals(listOf(30L, 40L), times(dao.loadChunk(10)))
        assertEquals(2, dao.countOf(dao.loadChunk(10).map { (it as CellSnapshotDraft).addition }))
    }
}
