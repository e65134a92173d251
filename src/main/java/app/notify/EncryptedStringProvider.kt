/*
 * Returns the owner's app ID string, Base64-decoded into bytes by the device codec.
 */
package app.notify

import codec.Base64Codec

class EncryptedStringProvider(val owner: RemoteNotifier): ()->ByteArray{
    override fun invoke(): ByteArray {
        return (owner.deviceInfo as Base64Codec).decode(owner.appIdSupplier.invoke())
    }
}
