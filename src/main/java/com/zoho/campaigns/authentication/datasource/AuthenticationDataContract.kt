/*
 * Declares the authentication operations and their callbacks; both callbacks extend
 * AppDataSource.AppCallback, which supplies the onDataNotAvailable failure path.
 */
package com.zoho.campaigns.authentication.datasource

import com.zoho.campaigns.base.AppDataSource

interface AuthenticationDataContract {

    fun signIn(onSignInCallback: OnSignInCallback)
    fun signOut(onSignOutCallback: OnSignOutCallback)
    fun resetApp()

    interface OnSignInCallback: AppDataSource.AppCallback {
        fun onSignInSuccessful()
    }

    interface OnSignOutCallback: AppDataSource.AppCallback {
        fun onSignOutSuccessful()
    }
}
