/*
 * Uploads a profile photo by calling putImage on the IO dispatcher, then hands the result and
 * callback to impl.evaluatePhotoUpdate on the main dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateProfileInBackground(
    accountsHandler: AccountsHandler,
    context: Context,
    authToken: IAMToken,
    photo: ByteArray,
    visibility: PhotoVisibility,
    impl: IAMOAuth2SDKImpl,
    callback: PhotoUploadCallback?
) {
    val result =
        withContext(Dispatchers.IO) {
            // The user is read from the shared currentUserData when the upload runs, since it is
            // not a parameter.
            accountsHandler.putImage(context, IAMOAuth2SDKImpl.currentUserData, authToken, photo, visibility)
        }
    withContext(Dispatchers.Main) { impl.evaluatePhotoUpdate(result, callback) }
}
