/*
 * Turns a Base64 string into text by decoding it with the owner's device codec, decrypting it with
 * the payload key under that key's own algorithm, then gunzipping and reading it as UTF-8.
 */
package app.notify

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream
import crypto2.CipherHelper
import payload.EncryptedPayload
import codec.Base64Codec

class DeleteByAdditionStatements(
    val keySource:EncryptedPayload,
    val owner: RemoteNotifier,
): (String) -> String{
    override fun invoke(ss: String): String {
        val key: java.security.Key = keySource.key
        val decrypted = CipherHelper.decrypt(
            key, (owner.deviceInfo as Base64Codec).decode(ss), key.algorithm
        )
        // the decrypted payload is gzip-compressed
        return GZIPInputStream(ByteArrayInputStream(decrypted)).use { it.readBytes() }.decodeToString()
    }
}
