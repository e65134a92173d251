/*
 * Converts a string pair to a nullable payload by delegating to the request mapper.
 */
package app.payload

import app.key.StringPair
import app.requests.RequestMapper

object EntityMapper : (StringPair) -> StringPayload? {
    override fun invoke(pair: StringPair): StringPayload? = RequestMapper.toPayload(pair)
}
