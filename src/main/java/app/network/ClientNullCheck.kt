package app.network

import okhttp3.OkHttpClient

object ClientNullCheck : (OkHttpClient) -> Unit {
    /**
     * Leaves the client unchanged; fits anywhere a client callback is required.
     */
    override fun invoke(client: OkHttpClient) {
        // Takes no action on the client.
    }
}
