/*
 * Runs the shared StagingContract checks against the slot DAO. Each generated value goes into a
 * SlotRecord whose other columns hold fixed values, and animationRepeat is read back as the row's
 * time.
 */
package com.torviza.database

import app.backup.SlotRecord
import lookup.TypeLookup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlotDaoTest {
    @Test
    fun slotRowsGoThroughTheDao() {
        val types = TypeLookup()
        // unique on auth_token, details, promotion, entropy, safe_browsing and uncompressed
        StagingContract(Db.open().slotDao(), { addition, attribute, authToken, time, archive, failed, type ->
            SlotRecord(addition, attribute, authToken, archive, "details", 7, 1, null, "sb", "raw", time, failed, types.findType(type))
        }) { it.animationRepeat }.check()
    }
}
