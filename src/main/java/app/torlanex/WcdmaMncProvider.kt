/*
 * Gives the MNC string of the constructor's cell identity through invokeIfApi28; the argument to
 * invoke is not read.
 */
package app.torlanex

import android.telephony.CellIdentityWcdma
import telephony.cell.invokeIfApi28

class WcdmaMncProvider(
    private val cellIdentity: CellIdentityWcdma
) : (CellIdentityWcdma) -> String? {

    override fun invoke(identity: CellIdentityWcdma): String? {
        return cellIdentity.invokeIfApi28(MncStringMapper)
    }
}
