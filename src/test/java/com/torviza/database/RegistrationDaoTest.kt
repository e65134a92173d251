/*
 * Runs the shared StagingContract checks against the registration DAO. Each row is built as a
 * BluetoothScanKind from the values the contract passes in, and animationRepeat is read back as
 * the row's time.
 */
package com.torviza.database

import lookup.TypeLookup
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import position.Position
import scan.BluetoothScanKind

@RunWith(RobolectricTestRunner::class)
class RegistrationDaoTest {
    @Test
    fun registeredRowsGoThroughTheDao() {
        val types = TypeLookup()
        // unique on auth_token, attain and attribute: attain is filled equal
        StagingContract(Db.open().registrationDao(), { addition, attribute, authToken, time, archive, failed, type ->
            BluetoothScanKind(addition, "attain", attribute, authToken, time, archive, failed, types.findType(type), Position.Present)
        }) { it.animationRepeat }.check()
    }
}
