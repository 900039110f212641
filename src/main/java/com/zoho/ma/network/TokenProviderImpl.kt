/*
 * Produces the credential string for API calls from the accounts SDK's current user and wraps it
 * in an ApiResult. A token becomes a success value prefixed with "Zoho-oauthtoken ". A missing
 * token goes to handleSSOFailureException, which logs the error code and chooses the failure.
 */
package com.zoho.ma.network

import android.content.Context
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.ma.base.AppError
import com.zoho.ma.base.ErrorType
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.ApiResultSuccess

internal class TokenProviderImpl(private val context: Context): NetworkService.TokenProvider {
    override suspend fun getAccessToken(): ApiResult<String, AppError> {
        val iamoAuth2SDK: IAMOAuth2SDK =
            IAMOAuth2SDK.getInstance(context)
        val currentUser = iamoAuth2SDK.currentUser
        return if (currentUser != null) {
            val token =
                iamoAuth2SDK.getToken(currentUser)
            // A null token object makes both accessToken and errorCode null.
            val accessToken = token?.token
            val errorCode = token?.status
            if (accessToken != null) {
                ApiResultSuccess(
                    value = "Zoho-oauthtoken $accessToken",
                )
            } else {
                handleSSOFailureException(errorCode, iamoAuth2SDK)
            }
        } else {
            LogHelper.write(LogType.ERROR,"getOathToken - current user is null")
            ApiFailure(AppError())
        }
    }

    private fun handleSSOFailureException(errorCode: IAMErrorCodes?, iamoAuth2SDK:IAMOAuth2SDK): ApiResult<String, AppError> {
        LogHelper.write(LogType.ERROR,"SSO authentication error — ErrorCode: $errorCode")
        val isSignedIn = iamoAuth2SDK.isUserSignedIn
        val isSignOutRequired =
            errorCode == IAMErrorCodes.invalid_mobile_code
                    || errorCode == IAMErrorCodes.no_user
                    || errorCode == IAMErrorCodes.inactive_refreshtoken

        // An invalid access token is reported only for a signed-out user without an error code
        val shouldForceSignOut = isSignedIn || isSignOutRequired

        // If errorCode is null, isSignOutRequired is false, so only a signed-out user with no code
        // reaches INVALID_ACCESS_TOKEN. For example, signed in with no code gives a default
        // AppError, and signed out with no code gives INVALID_ACCESS_TOKEN.
        return if (shouldForceSignOut) {
           ApiFailure(AppError())
        }  else {
           if(errorCode == null){
               ApiFailure(AppError(errorType = ErrorType.INVALID_ACCESS_TOKEN))
           }else{
               ApiFailure(AppError())
           }
        }
    }
}
