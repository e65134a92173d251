/*
 * Runs StagingContract against the offline DAO with CellSnapshot rows. Each row gets
 * Position.Present and a type resolved through TypeLookup, and its time is read back from
 * animationRepeat.
 */
package com.torviza.database

import app.cell.CellSnapshot
import lookup.TypeLookup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import position.Position

@RunWith(RobolectricTestRunner::class)
class OfflineDaoTest {
    @Test
    fun offlineRowsGoThroughTheDao() {
        val types = TypeLookup()
        StagingContract(Db.open().offlineDao(), { addition, attribute, authToken, time, archive, failed, type ->
            CellSnapshot(addition, attribute, authToken, Position.Present, time, archive, failed, types.findType(type))
        }) { it.animationRepeat }.check()
    }
}
