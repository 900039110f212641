// Stand-in for the sign-in service's constants (com.zoho.accounts.zohoaccounts.constants): the
// identity providers a sign-in can go through, and the profile photo's visibility and upload callback.
package com.zoho.accounts.zohoaccounts.constants

import com.zoho.accounts.zohoaccounts.IAMErrorCodes

enum class IDPProvider {
    GOOGLE
}

enum class PhotoVisibility {
    PUBLIC,
    PRIVATE
}

interface PhotoUploadCallback {
    fun onPhotoUploadInitiated()
    fun onPhotoUploadSuccess()
    fun onPhotoUploadFailed(errorCode: IAMErrorCodes)
}
