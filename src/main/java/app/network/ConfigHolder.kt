package app.network

import io.ktor.client.engine.HttpClientEngineConfig
import okhttp3.OkHttpClient

/**
 * Engine configuration holding the block that is applied to each
 * [OkHttpClient.Builder].
 */
internal class ConfigHolder : HttpClientEngineConfig() {
    /**
     * Null until a block is assigned; readers must handle the unset case.
     */
    var configBlock: ((OkHttpClient.Builder) -> Unit)? = null
}
