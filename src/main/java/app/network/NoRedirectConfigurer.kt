package app.network

import okhttp3.OkHttpClient

/**
 * Builder setup that stops OkHttp from following HTTP and HTTPS redirects
 * and enables retrying on connection failure.
 */
object NoRedirectConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // Both flags are off, so a 3xx response reaches the caller as is instead of being
        // followed.
        builder.followRedirects(false)
        builder.followSslRedirects(false)
        builder.retryOnConnectionFailure(true)
    }
}
