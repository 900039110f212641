// Stand-in for the sign-in service's internal callbacks (com.zoho.accounts.zohoaccounts): headers
// ready for a request, a device handshake, and the token fetch after an "already signed in" refusal.
package com.zoho.accounts.zohoaccounts

interface HeaderHandler {
    fun onHeaderFetchComplete(headers: MutableMap<String, String>)
    fun onHeaderFetchFailed(errorCode: IAMErrorCodes)
}

interface HandShakeHandler {
    fun onSuccess(handshakeId: String)
    fun onFailure(errorCode: IAMErrorCodes)
}

/**
 * After a sign-in refused because the user is already signed in: the signed-in user's token goes to
 * the waiting sign-in callback; a failure goes on with the refusal's code.
 */
class TokenAfterLoginFailure(
    private val sdk: IAMOAuth2SDKImpl,
    private val user: UserData,
    private val urlFor: String?,
    private val errorCode: IAMErrorCodes,
) : IAMTokenCallback() {
    override fun onTokenFetchComplete(iamToken: IAMToken) {
        sdk.updateActiveUser(user)
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchComplete(iamToken)
    }

    override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
        sdk.handleFailureTokenCallback(urlFor, errorCode)
    }
}

/** The sign-in service's log line. */
object Log {
    @JvmStatic
    fun d(message: String) {
        android.util.Log.d("SignIn", message)
    }
}
