/*
 * Runs the shared StagingContract against the bundle DAO, with each row built as a TimerEntry. The
 * type number is resolved through TypeLookup, and the time is read back with TimerEntry::duration.
 */
package com.torviza.database

import app.beta.TimerEntry
import lookup.TypeLookup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleDaoTest {
    @Test
    fun bundlesRowsGoThroughTheDao() {
        val types = TypeLookup()
        StagingContract(Db.open().bundleDao(), { addition, attribute, authToken, time, archive, failed, type ->
            TimerEntry(addition, attribute, authToken, archive, "perm", "prev", time, failed, types.findType(type), "friendly")
        }, TimerEntry::duration).check()
    }
}
