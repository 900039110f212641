/*
 * Builds the request and candidate-query Bundles, each from serverClientId, with auto-select
 * switched off and a type priority of 2000. It rejects an empty serverClientId.
 */
package credentials

import android.os.Bundle
import com.bumptech.glide.c_2

/**
 * @throws IllegalArgumentException If [serverClientId] is empty.
 */
class GoogleIdCredentialOption(
    val serverClientId: String
) {
    val requestData: Bundle = c_2.E(serverClientId)
    val candidateQueryData: Bundle = c_2.E(serverClientId)
    val allowedProviders: Set<Any?> = emptySet()

    init {
        requestData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false)
        candidateQueryData.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false)
        requestData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000)
        candidateQueryData.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 2000)
        // This runs after both Bundles are built and filled, so c_2.E still receives an empty id
        // before the exception is thrown.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
    }

}
