package app.network

import engine.EngineConfig
import okhttp3.OkHttpClient

/**
 * Engine configuration holding the block that is applied to each
 * [OkHttpClient.Builder].
 */
internal class ConfigHolder : EngineConfig() {
    /**
     * Null until a block is assigned; readers must handle the unset case.
     */
    var configBlock: ((OkHttpClient.Builder) -> Unit)? = null
}
