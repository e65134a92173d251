/*
 * Runs StagingContract against the detector DAO with TaskRecord rows that all carry the same two
 * CellIdKey values. It then checks that a loaded row's airPressure equals that list after passing
 * through the JSON column.
 */
package com.torviza.database

import app.sync.TaskRecord
import app.torlanex.CellIdKey
import lookup.TypeLookup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetectorDaoTest {
    @Test
    fun detectorRowsGoThroughTheDao() {
        val types = TypeLookup()
        // Every row shares this list, so whichever row loadChunk(1) returns, its cells must match.
        val cells = listOf(CellIdKey(208, "Orange", 4711), CellIdKey(208, "Free", 12))
        val dao = Db.open().detectorDao()
        StagingContract(dao, { addition, attribute, authToken, time, archive, failed, type ->
            TaskRecord(addition, attribute, authToken, time, archive, failed, types.findType(type), cells)
        }) { it.animationRepeat }.check()
        // the cells come back from their JSON column as they went in
        assertEquals(cells, Db.io { (dao.loadChunk(1)[0] as TaskRecord).airPressure })
    }
}
