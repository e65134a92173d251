package com.torviza.database

import entity.NearbyScanKind
import lookup.TypeLookup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoadDaoTest {
    @Test
    fun loadRowsGoThroughTheDao() {
        val types = TypeLookup()
        // unique on auth_token, attribute, duration and sleeping: the last two are filled equal and
        // non-null, since SQLite lets rows whose key holds a NULL coexist
        StagingContract(Db.open().loadDao(), { addition, attribute, authToken, time, archive, failed, type ->
            NearbyScanKind(addition, attribute, authToken, "bssid", "ssid", time, archive, failed, types.findType(type))
        }) { it.animationRepeat }.check()
    }
}
