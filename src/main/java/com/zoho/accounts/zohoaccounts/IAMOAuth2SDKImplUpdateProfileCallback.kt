/*
 * Adapts a token fetch into a profile photo upload. The initiated event is forwarded as
 * upload-initiated, and a fetched token is passed to impl.updateProfile along with the photo
 * bytes, visibility and upload callback. The upload callback is nullable, and when it is null
 * these events reach no listener.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility

internal class IAMOAuth2SDKImplUpdateProfileCallback(
    private val photoUploadCallback: PhotoUploadCallback?,
    private val impl: IAMOAuth2SDKImpl,
    private val context: Context,
    private val photo: ByteArray,
    private val visibility: PhotoVisibility,
) : IAMTokenCallback() {

    override fun onTokenFetchInitiated() {
        photoUploadCallback?.onPhotoUploadInitiated()
    }

    override fun onTokenFetchComplete(iamToken: IAMToken) {
        impl.updateProfile(context, iamToken, photo, visibility, photoUploadCallback)
    }

    /**
     * The error is wrapped in a token for invalid-token handling, then photoUploadCallback hears of
     * the failure.
     */
    override fun onTokenFetchFailed(errorCode: IAMErrorCodes) {
        val iamToken = IAMToken(errorCode)
        // Uses the shared currentUserData as read at failure time, since no user is captured at
        // construction.
        impl.internalHandleInvalidToken(IAMOAuth2SDKImpl.currentUserData, iamToken, null)
        photoUploadCallback?.onPhotoUploadFailed(errorCode)
    }
}
