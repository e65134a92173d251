/*
 * Returns the given OkHttp builder unchanged, so the shared instance acts as a no-op builder
 * customizer.
 */
package app.notify

import okhttp3.OkHttpClient

class ClientBuilderIdentity
constructor():(OkHttpClient.Builder)->OkHttpClient.Builder{
    override fun invoke(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
    companion object {
        val instance = ClientBuilderIdentity()
    }
}
