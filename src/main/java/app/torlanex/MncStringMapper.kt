/*
 * Maps a WCDMA cell identity to its MNC as a nullable string.
 */
package app.torlanex

import android.telephony.CellIdentityWcdma

object MncStringMapper : (CellIdentityWcdma) -> String? {
    override fun invoke(identity: CellIdentityWcdma): String? {
        return identity.mncString
    }
}
