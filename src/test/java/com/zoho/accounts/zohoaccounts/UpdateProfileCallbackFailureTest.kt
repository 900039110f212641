/*
 * Drives the photo-upload callback through a failed token fetch and checks that the photo callback
 * hears the start and then a failure carrying the token error's code.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.constants.PhotoUploadCallback
import com.zoho.accounts.zohoaccounts.constants.PhotoVisibility
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UpdateProfileCallbackFailureTest {

    @Test
    fun aFailedTokenFetchIsReportedAsAFailedPhotoUpload() {
        val context = RuntimeEnvironment.getApplication()
        val impl = IAMOAuth2SDK.getInstance(context) as IAMOAuth2SDKImpl
        val heard = mutableListOf<String>()
        val photoCallback = object : PhotoUploadCallback {
            override fun onPhotoUploadInitiated() { heard += "initiated" }
            override fun onPhotoUploadSuccess() { heard += "success" }
            override fun onPhotoUploadFailed(errorCode: IAMErrorCodes) { heard += "failed ${errorCode.name}" }
        }
        val callback = IAMOAuth2SDKImplUpdateProfileCallback(photoCallback, impl, context, byteArrayOf(1), PhotoVisibility.PUBLIC)
        // The token fetch is started before it fails, and this start is expected to reach the
        // photo callback as the upload's start.
        callback.onTokenFetchInitiated()
        callback.onTokenFetchFailed(IAMErrorCodes.no_user)
        // The list must hold exactly these two entries in this order: there is no success call,
        // and no_user reaches onPhotoUploadFailed by its name.
        assertEquals(listOf("initiated", "failed no_user"), heard)
    }
}
