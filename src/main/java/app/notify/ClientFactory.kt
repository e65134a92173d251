/*
 * Builds an OkHttp client with a SessionHost interceptor for the owner's current locale and the
 * owner's API timeouts in milliseconds.
 */
package app.notify

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class ClientFactory(val owner: RemoteNotifier): () -> OkHttpClient{

    override fun invoke(): OkHttpClient {

        var t = OkHttpClient()

        var b = t
                .newBuilder()
               .addInterceptor(SessionHost(owner.localeSupplier.invoke()))

                // timeouts
                .readTimeout(owner.api.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(owner.api.writeTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(owner.api.connectTimeout, TimeUnit.MILLISECONDS)

        // let the owner customize the builder
        b=owner.callback(b)

        // build the client
        val y =  b.build()
        return y


    }


}
