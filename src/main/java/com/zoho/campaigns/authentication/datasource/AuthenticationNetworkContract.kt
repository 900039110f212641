/*
 * Abstracts the remote side of authentication, including clearing cached URLs during an app reset.
 */
package com.zoho.campaigns.authentication.datasource

interface AuthenticationNetworkContract {

    fun clearUrlCache()
    fun signIn(onSignInCallback: AuthenticationDataContract.OnSignInCallback)
    fun signOut(onSignOutCallback: AuthenticationDataContract.OnSignOutCallback)
}
