/*
 * Runs Google sign-in through Credential Manager and reports every outcome to the native sign-in
 * callback held by IAMOAuth2SDKImpl. doSignInSignOut is the entry point: it sets clientId and
 * credentialManager, which signIn relies on, and clears the credential state first when an earlier
 * Google account is still signed in. A Google ID token credential leads to an authorization
 * request for the profile scope with offline access. That request either launches a consent screen
 * under request code 1099 or yields a server auth code, which is handed to AccountsHandler.
 * Credential errors other than cancellation, and unexpected exceptions, fall back to the IdP login
 * screen for Google.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity

import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.Scope
import com.zoho.accounts.zohoaccounts.constants.IDPProvider

import androidx.activity.result.IntentSenderRequest
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GoogleSignInActivity(private val activity: Activity, private val googleClientId: String) {
    /**
     * Assigned in doSignInSignOut; signOut creates it when missing, but signIn assumes it is
     * already set.
     */
    private lateinit var credentialManager: CredentialManager
    // Request code used when starting the authorization intent
    private val requestAuth = 1099
    /**
     * Stays null until doSignInSignOut copies googleClientId into it, and signIn dereferences it
     * with !!, so signIn must only run after that copy.
     */
    private var clientId:String? = null
    fun getActivity(): Activity {
        return activity
    }

    fun getGoogleClientId(): String {
        return googleClientId
    }
    internal fun doSignInSignOut(){
        clientId = googleClientId
        credentialManager = CredentialManager.create(activity)
        // Returns null when no Google account is remembered for this app, so a first-time sign-in
        // skips the sign-out step.
        val currentUser = GoogleSignIn.getLastSignedInAccount(activity)
        if (currentUser != null) {
            // An account is already signed in: clear the credential state before signing in again
            CoroutineScope(Dispatchers.Main).launch {
                // signOut suspends until clearCredentialState finishes, so signIn only starts once
                // the old state is cleared.
                signOut()
                signIn()
            }
        } else {
            signIn()
        }
    }
    private fun signIn(){
        val serverClientId = clientId!!
        // An empty client id throws IllegalArgumentException here, before any credential request
        // is built.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
        val googleIdOption = GetSignInWithGoogleOption.Builder(serverClientId).build()

        val request = GetCredentialRequest(listOf(googleIdOption))

        // getCredential suspends while the system account picker is shown, so it runs in a
        // coroutine on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val result = credentialManager.getCredential(
                    activity,
                    request
                )
                handleSignIn(result)
            } catch (e: GetCredentialException) {
                handleGoogleSignInErrors(e)
            }catch (e:Exception){
                handleGoogleIdpLogin()
            }
        }
    }
    fun handleGoogleSignInErrors(e: GetCredentialException) {
        // Only a cancellation is reported as user_cancelled; every other failure goes to the IdP fallback.
        if(e is GetCredentialCancellationException){
            var iamOauth2SDKCoreError = IAMErrorCodes.user_cancelled
            iamOauth2SDKCoreError.setTrace(e)
            val googleSignInCallback = IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
            googleSignInCallback?.onTokenFetchFailed(iamOauth2SDKCoreError)
        }
        else {
            handleGoogleIdpLogin()
        }
    }
    /**
     * Does nothing when no native sign-in callback is registered, so no fallback screen is shown
     * in that case.
     */
    private fun handleGoogleIdpLogin(){
        val callback=IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
        if (callback != null) {
            // Falls back to the IdP login screen and forwards its outcome to the native sign-in callback
            val internalCallback = object : IAMTokenCallback() {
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

    /**
     * Creates the manager when needed, so it does not depend on doSignInSignOut having run first.
     */
    private suspend fun signOut(){
        if(!::credentialManager.isInitialized){
            credentialManager = CredentialManager.create(activity)
        }
        val clearRequest = ClearCredentialStateRequest()
        credentialManager.clearCredentialState(clearRequest)
    }
    private fun handleSignIn(result: GetCredentialResponse) {
        val credential = result.credential
        if (credential is CustomCredential) {
            // A custom credential of any other type gets no callback at all.
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                // Asking for offline access with the client id makes the authorization result
                // carry a server auth code for the backend to exchange.
                val requestedScopes: List<Scope> = listOf(Scope("profile"))
                val authorizationRequest: AuthorizationRequest =
                    AuthorizationRequest.builder().setRequestedScopes(requestedScopes)
                        .requestOfflineAccess(clientId ?: "").build()
                val authorizationClient = Identity.getAuthorizationClient(activity)
                authorizationClient.authorize(authorizationRequest).addOnSuccessListener { authorizationResult ->
                    if (authorizationResult.pendingIntent != null) {
                        val intentSender = authorizationResult.pendingIntent?.intentSender
                        intentSender?.also {
                            val intentSenderRequest = IntentSenderRequest.Builder(intentSender).setFillInIntent(null).setFlags(0, 0).build()
                            activity.startIntentSenderForResult(intentSender,requestAuth,null,0,0,0)
                        }
                    } else {
                        // The server auth code is exchanged by AccountsHandler, which reports to
                        // the same native sign-in callback.
                        if(authorizationResult.serverAuthCode != null) {
                            AccountsHandler.getInstance(activity).getAuthTokenForGoogleNative(activity, IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback(),authorizationResult.serverAuthCode!!)
                        }else{
                            val callback = IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
                            callback?.onTokenFetchFailed(IAMErrorCodes.google_sign_in_failed)
                        }
                    }
                }.addOnFailureListener {
                    // The authorization task itself failed, so no consent screen or auth code was
                    // produced.
                    val callback = IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
                    callback?.onTokenFetchFailed(IAMErrorCodes.google_sign_in_failed)
                }
            }
        }else{
            // Results that are not a custom credential report google_sign_in_failed.
            val callback = IAMOAuth2SDKImpl.getGoogleNativeSIgnInCallback()
            callback?.onTokenFetchFailed(IAMErrorCodes.google_sign_in_failed)
        }
    }
}
