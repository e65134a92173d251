/*
 * Sends one post request through the owner, with lookup-supplied target and error text, resolving
 * names through a FilteringDns built from the given IP-family preference.
 */
package app.notify

import app.net.FilteringDns
import app.net.IpFamilyPreference
import app.sync12.KeyValueLookup
import app.outcome.OutcomeResult

class ChannelFactory(val owner: RemoteNotifier):  suspend(IpFamilyPreference) -> OutcomeResult{
    override suspend  operator fun invoke(f: IpFamilyPreference): OutcomeResult {

        val containmentStaticFail: String = KeyValueLookup.getString("network_error")
        // This literal is both the lookup key for the first post argument and the second argument
        // itself.
        val automation = "phrase"
        val triggers: String = KeyValueLookup.getString(automation)
        val wifiOnlyDefaultQuery = ""
        val headers = mapOf<String, String>()

       return owner.post( triggers, automation, wifiOnlyDefaultQuery, containmentStaticFail, headers, FilteringDns(f, false))
    }

}
