package app.network

import com.zoho.ma.kmp.Folder.FolderResultMapper
import com.zoho.ma.network.configureRetry
import okhttp3.OkHttpClient

/**
 * Runs the given builder block first, then applies [configureRetry] to the
 * same builder. The [marker] argument is accepted but not used.
 */
internal class ChainedClientConfigurer(
    private val first: (OkHttpClient.Builder) -> Unit,
    @Suppress("UNUSED_PARAMETER") marker: FolderResultMapper?,
) : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // configureRetry runs after first on the same builder, so any setting both touch ends with
        // configureRetry's value.
        first(builder)
        configureRetry(builder)
    }
}
