package com.zoho.accounts.zohoaccounts

import android.app.Activity

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope
import com.zoho.accounts.zohoaccounts.constants.IDPProvider

import e.j

import k4.m_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleSignInActivity(private val activity: Activity, private val googleClientId: String) {
    private lateinit var credentialManager: k4.e_2
    // Request code used when starting the authorization intent
    private val requestAuth = 1099
    private var clientId:String? = null
    fun getActivity(): Activity {
        return activity
    }

    fun getGoogleClientId(): String {
        return googleClientId
    }
    /**
     * Must run before signIn, which reads the clientId and credentialManager set here.
     */
    internal fun doSignInSignOut(){
        clientId = googleClientId
        credentialManager = k4.e_2.create(activity)
        val currentUser = GoogleSignIn.getLastSignedInAccount(activity)
        if (currentUser != null) {
            // An account is already signed in: clear the credential state before signing in again
            CoroutineScope(Dispatchers.Main).launch {
                // signOut suspends until the credential state is cleared, so signIn starts only
                // afterwards.
                signOut()
                signIn()
            }
        } else {
            signIn()
        }
    }
    private fun signIn(){
        // Throws if doSignInSignOut has not set clientId; an empty id fails the require below.
        val serverClientId = clientId!!
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
        val googleIdOption = yc.a_2(serverClientId)

        val request = k4.l_2(listOf(googleIdOption))

        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = credentialManager.a(
                    activity,
                    request
                )
                handleSignIn(result)
            } catch (e: l4.d_2) {
                handleGoogleSignInErrors(e)
            }catch (e:Exception){
                handleGoogleIdpLogin()
            }
        }
    }
    fun handleGoogleSignInErrors(e: l4.d_2) {
        // Only l4.b_2 is reported as user_cancelled; every other l4.d_2 goes to the IdP fallback.
        if(e is l4.b_2){
            var iamOauth2SDKCoreError = IAMErrorCodes.user_cancelled
            iamOauth2SDKCoreError.setTrace(e)
            val googleSignInCallback = IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
            googleSignInCallback?.onTokenFetchFailed(iamOauth2SDKCoreError)
        }
        else {
            handleGoogleIdpLogin()
        }
    }
    private fun handleGoogleIdpLogin(){
        val callback=IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
        // With no native callback registered, nothing is launched and no result is reported.
        if (callback != null) {
            // Falls back to the IdP login screen and forwards its outcome to the native sign-in callback
            val internalCallback = object : IAMTokenCallback() {
                // Each override re-reads the callback when called, not the one captured above.
                override fun onTokenFetchInitiated() {
                    IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()?.onTokenFetchInitiated()
                }

                override fun onTokenFetchComplete(iamToken: IAMToken) {
                    IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()?.onTokenFetchComplete(iamToken)
                }

                override fun onTokenFetchFailed(iamErrorCodes: IAMErrorCodes) {
                    IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()?.onTokenFetchFailed(iamErrorCodes)
                }
            }
            IAMOAuth2SDK.getInstance(activity).presentIdpLoginScreen(
                activity, internalCallback,
                IDPProvider.GOOGLE
            )
        }
    }

    private suspend fun signOut(){
        // Lets signOut run on its own without reading an uninitialized lateinit.
        if(!::credentialManager.isInitialized){
            credentialManager = k4.e_2.create(activity)
        }
        val clearRequest = k4.a_2()
        credentialManager.clearCredentialState(clearRequest)
    }
    private fun handleSignIn(result: m_2) {
        val credential = result.a
        if (credential is k4.k_2) {
            // A k4.k_2 of any other type gets no callback at all.
            if (credential.m == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                val requestedScopes: List<Scope> = listOf(Scope("profile"))
                val authorizationRequest: AuthorizationRequest =
                    AuthorizationRequest.builder().setRequestedScopes(requestedScopes)
                        .requestOfflineAccess(clientId ?: "").build()
                val authorizationClient = Identity.getAuthorizationClient(activity)
                authorizationClient.authorize(authorizationRequest).addOnSuccessListener { authorizationResult ->
                    if (authorizationResult.v != null) {
                        val intentSender = authorizationResult.v?.intentSender
                        intentSender?.also {
                            val intentSenderRequest = j(intentSender, null, 0, 0)
                            activity.startIntentSenderForResult(intentSender,requestAuth,null,0,0,0)
                        }
                    } else {
                        // Without an intent, i is handed to getAuthTokenForGoogleNative; if i is
                        // null, sign-in fails.
                        if(authorizationResult.i != null) {
                            AccountsHandler.getInstance(activity).getAuthTokenForGoogleNative(activity, IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback(),authorizationResult.i!!)
                        }else{
                            val callback = IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
                            callback?.onTokenFetchFailed(IAMErrorCodes.google_sign_in_failed)
                        }
                    }
                }
            }
        }else{
            // Results that are not k4.k_2 report google_sign_in_failed.
            val callback = IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
            callback?.onTokenFetchFailed(IAMErrorCodes.google_sign_in_failed)
        }
    }
}
