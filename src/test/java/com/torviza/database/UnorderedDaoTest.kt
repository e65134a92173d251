/*
 * Runs the shared StagingContract checks against the unordered DAO, where each generated value
 * maps straight onto a CellItem field and animationRepeat is read back as the row's time.
 */
package com.torviza.database

import app.alpha.CellItem
import lookup.TypeLookup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UnorderedDaoTest {
    @Test
    fun unorderedRowsGoThroughTheDao() {
        val types = TypeLookup()
        StagingContract(Db.open().unorderedDao(), { addition, attribute, authToken, time, archive, failed, type ->
            CellItem(addition, attribute, authToken, time, archive, failed, types.findType(type))
        }) { it.animationRepeat }.check()
    }
}
