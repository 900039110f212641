package app.network

import okhttp3.OkHttpClient

/**
 * Builds an OkHttp client with default settings.
 */
internal object DefaultHttpClientFactory : () -> OkHttpClient {
    /**
     * Each call builds a new client; nothing is cached or shared.
     */
    override fun invoke(): OkHttpClient = OkHttpClient.Builder().build()
}
