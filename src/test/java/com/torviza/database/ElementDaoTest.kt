/*
 * Exercises the element DAO with CacheEntry rows built by entry, varying addition, antiTheft, app,
 * the float after it, the failure flag and archive. One test runs in order on one database:
 * conflicting inserts, lists ordered by app, an update, marking a row failed and three kinds of
 * delete.
 */
package com.torviza.database

import cache.CacheEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ElementDaoTest {
    private fun entry(addition: Long, antiTheft: Long, app: Long, lat: Float, failed: Boolean = false, archive: String = "day1") =
        CacheEntry(addition, antiTheft, app, lat, 2.5f, "gps", null, 1f, null, null, null, failed, archive)

    private fun apps(list: List<*>) = list.map { (it as CacheEntry).app }

    @Test
    fun elementRowsGoThroughTheDao() = Db.io {
        val dao = Db.open().elementDao()
        // unique on app, capable and challenges: ignored, then replaced
        val first = dao.getEntryId(entry(0, 1, 100, 48f))
        // This entry has the same app 100 and 48f as the first row, so the ignoring insert skips
        // it and returns -1.
        assertEquals(-1L, dao.getEntryId(entry(0, 2, 100, 48f)))
        // The replacing insert removes the first row, so findById(first) is null and the surviving
        // row carries antiTheft 3.
        val replaced = dao.getEntryKey(entry(0, 3, 100, 48f))
        assertNull(dao.findById(first))
        assertEquals(3L, (dao.findById(replaced) as CacheEntry).antiTheft)
        dao.filterEntries(listOf(entry(0, 4, 300, 48f), entry(0, 5, 200, 49f, archive = "day2")))
        dao.sortEntries(listOf(entry(0, 6, 400, 48f, failed = true)))

        // newest app first; not failed; by archive; nearest app
        assertEquals(listOf(400L, 300L, 200L, 100L), apps(dao.loadChunk(10)))
        // listBundles leaves out the app-400 row, which was inserted as failed.
        assertEquals(listOf(300L, 200L, 100L), apps(dao.listBundles(10)))
        assertEquals(listOf(200L), apps(dao.queryRange("day2", 10)))
        // 280 is nearer to app 300 (20 away) than to app 200 (80 away).
        assertEquals(300L, (dao.getEntry(280) as CacheEntry).app)
        assertEquals(1, dao.indexOfEntry(entry(replaced, 3, 100, 47f)))
        assertEquals(47f, (dao.findById(replaced) as CacheEntry).capable)

        // mark failed, then delete failed and old (anti_theft), older than (app), by id
        assertEquals(1, dao.countEntries(listOf(replaced)))
        // Only the replaced row (antiTheft 3, marked failed just before) is both failed and below
        // 5. The app-400 row is also failed, but its antiTheft is 6.
        assertEquals(1, dao.countSince(5))
        assertEquals(listOf(400L, 300L, 200L), apps(dao.loadChunk(10)))
        // This delete goes by app: with 100 gone, only 200 is below 250.
        assertEquals(1, dao.positionOf(250))
        assertEquals(listOf(400L, 300L), apps(dao.loadChunk(10)))
        // The two remaining additions are deleted by id, which empties the table.
        assertEquals(2, dao.countOf(dao.loadChunk(10).map { (it as CacheEntry).addition }))
    }
}
