package com.torviza.database

import android.database.sqlite.SQLiteConstraintException
import entity.InstrumentEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstrumentDaoTest {
    /** A crash report; the unique key is time, message, class, method, line and key. */
    private fun report(addition: Long = 0, time: Long, message: String = "boom", archive: String = "day1") =
        InstrumentEntity(addition, "", "-1.6", "app.id", "15", "com.example.Main", "run", message, 42,
            "java.lang.IllegalStateException: boom", false, true, time, archive, "crc-$message")

    private fun times(rows: List<*>) = rows.map { (it as InstrumentEntity).animationRepeat }.sorted()

    @Test
    fun crashReportsGoThroughTheDao() = Db.io {
        val dao = Db.open().instrumentDao()
        // insert or ignore skips a row on the same key (-1); insert or replace takes its place
        val first = report(time = 10)
        val a = dao.migrateLegacy(first)
        assertEquals("every column comes back", first.copy(addition = a), dao.findById(a))
        assertEquals(-1L, dao.migrateLegacy(report(time = 10, archive = "day2")))
        val replaced = dao.overwriteData(report(time = 10, archive = "day2"))
        assertNull("the replaced row is gone", dao.findById(a))
        assertEquals(-1L, dao.ensureIndicesEnabled(listOf(report(time = 20), report(time = 10)))[1])
        assertEquals(2, dao.synchMetadata(listOf(report(time = 30, archive = "day2"), report(time = 40))).size)

        // lists (no ORDER BY), the archive's rows, the nearest animation_repeat
        assertEquals(listOf(10L, 20L, 30L, 40L), times(dao.loadChunk(10)))
        assertEquals(2, dao.loadChunkInTransaction(2).size)
        assertEquals(1, dao.loadFirstInTransaction("no such archive", 10).size)
        assertEquals(listOf(10L, 30L), times(dao.fetchTransaction("day2", 10)))
        assertEquals(30L, dao.completeSession(33)!!.animationRepeat)
        assertEquals(40L, (dao.synchVolume(38, "ignored") as InstrumentEntity).animationRepeat)

        // update; OR ABORT when it takes another row's key
        assertEquals(1, dao.update(report(replaced, time = 11, message = "other")))
        assertThrows(SQLiteConstraintException::class.java) { dao.update(report(replaced, time = 20)) }
        assertEquals(listOf(11L, 20L, 30L, 40L), times(dao.loadChunk(10)))

        // no failure mark: those two do nothing; then older than (strictly) and by id
        assertEquals(0, dao.findAll(listOf(replaced)))
        assertEquals(0, dao.verifyReadOnly(1000))
        assertEquals(1, dao.closeHandle(20))
        assertEquals(1, dao.filterRecords(listOf(dao.completeSession(30)!!.addition, 9999L)))
        assertEquals(listOf(20L, 40L), times(dao.loadChunk(10)))
    }
}
