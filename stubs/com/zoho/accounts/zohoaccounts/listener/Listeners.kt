// Stand-in for the sign-in service's listeners (com.zoho.accounts.zohoaccounts.listener): the
// callbacks of device verification, device details updates and the native Google sign-in.
package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMToken

interface DeviceVerificationStatusCallback {
    fun deviceVerified()
    fun onError(error: IAMErrorCodes)
}

interface UpdateDeviceDetailListener {
    fun onSuccess(message: String)
    fun onFailure(errorCodes: IAMErrorCodes)
}

interface GoogleNativeSignInCallback {
    fun onTokenFetchInitiated()
    fun onTokenFetchComplete(iamToken: IAMToken)
    fun onTokenFetchFailed(errorCode: IAMErrorCodes)
}
