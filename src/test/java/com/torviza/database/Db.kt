package com.torviza.database

import app.db.staging.StagingDao
import model.Item
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Opens PpbDatabase as the SDK's start does, and runs DAO calls off the main thread, as Room requires. */
object Db {
    private val worker = Executors.newSingleThreadExecutor()

    fun open(): PpbDatabase = PpbDatabase.prepare(RuntimeEnvironment.getApplication(), true)

    fun <T> io(block: () -> T): T = worker.submit(Callable(block)).get()
}

/**
 * The StagingDao operations of a table with attribute, auth_token, animation_repeat, archive,
 * authentication_failure and battery_background columns, as the SDK calls them. row(addition,
 * attribute, authToken, time, archive, failed, type) builds the table's entity; time(row) reads
 * its animation_repeat back.
 */
class StagingContract<T : Item>(
    private val dao: StagingDao,
    private val row: (Long, String, Long, Long, String, Boolean, Int) -> T,
    private val time: (T) -> Long,
) {
    private fun times(list: List<*>) = list.map { @Suppress("UNCHECKED_CAST") time(it as T) }

    fun check() = Db.io {
        // insert or ignore: a row on the same unique key is skipped (-1), insert or replace takes its place
        val a = dao.getEntryId(row(0, "wifi", 100, 10, "day1", false, 1))
        assertTrue(a > 0)
        assertEquals(-1L, dao.getEntryId(row(0, "wifi", 100, 11, "day1", false, 1)))
        val replaced = dao.getEntryKey(row(0, "wifi", 100, 12, "day1", false, 1))
        assertNull("the replaced row is gone", dao.findById(a))
        assertEquals(listOf(12L), times(dao.loadChunk(10)))
        val ids = dao.filterEntries(listOf(row(0, "wifi", 200, 30, "day1", false, 1), row(0, "cell", 300, 20, "day2", false, 2)))
        assertEquals(2, ids.size)
        assertEquals(2, dao.sortEntries(listOf(row(0, "cell", 400, 40, "day2", true, 2), row(0, "cell", 500, 5, "day2", false, 2))).size)

        // lists: not failed newest first; all newest first; by attribute and type; by archive
        assertEquals(listOf(30L, 20L, 12L, 5L), times(dao.listBundles(10)))
        assertEquals(listOf(40L, 30L), times(dao.loadChunk(2)))
        assertEquals(listOf(40L), times(dao.listByArchive("cell", 2)))
        assertEquals(emptyList<Long>(), times(dao.listByArchive("cell", 1)))
        assertEquals(listOf(30L, 12L), times(dao.queryRange("day1", 10)))

        // nearest auth_token, overall and within an attribute
        assertEquals(20L, time(dao.getEntry(290) as T))
        @Suppress("UNCHECKED_CAST")
        assertEquals(30L, time(dao.removeBefore(290, "wifi") as T))
        assertEquals(12L, time(dao.findById(replaced) as T))

        // update, mark failed, then the deletes: failed and old, older than, by id
        assertEquals(1, dao.indexOfEntry(row(replaced, "wifi", 100, 13, "day1", false, 1)))
        assertEquals(13L, time(dao.findById(replaced) as T))
        assertEquals(1, dao.countEntries(listOf(ids[0])))
        assertEquals(listOf(20L, 13L, 5L), times(dao.listBundles(10)))
        assertEquals("only failed rows older than 35", 1, dao.countSince(35))
        assertEquals(listOf(40L, 20L, 13L, 5L), times(dao.loadChunk(10)))
        assertEquals(1, dao.positionOf(6))
        assertEquals(listOf(40L, 20L, 13L), times(dao.loadChunk(10)))
        assertEquals(1, dao.countOf(listOf(replaced)))
        assertEquals(listOf(40L, 20L), times(dao.loadChunk(10)))
    }
}
