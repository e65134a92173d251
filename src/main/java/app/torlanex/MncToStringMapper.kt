/*
 * Maps a WCDMA cell identity to its integer MNC written as decimal text, never null.
 */
package app.torlanex

import android.telephony.CellIdentityWcdma

object MncToStringMapper : (CellIdentityWcdma) -> String {
    override fun invoke(identity: CellIdentityWcdma): String {
        return identity.mnc.toString()
    }
}
