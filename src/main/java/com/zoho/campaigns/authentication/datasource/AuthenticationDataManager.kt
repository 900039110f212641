/*
 * Coordinates authentication by passing sign-in and sign-out to the network contract and clearing
 * local state through both contracts. Sign-out wraps the caller's callback so that the app is
 * reset before the caller hears the outcome, whether sign-out succeeded or failed.
 */
package com.zoho.campaigns.authentication.datasource

import com.zoho.campaigns.base.AppError

internal class AuthenticationDataManager constructor(private val authenticationDatabaseContract: AuthenticationDatabaseContract,
                                         private val authenticationNetworkContract: AuthenticationNetworkContract): AuthenticationDataContract {

    override fun signIn(onSignInCallback: AuthenticationDataContract.OnSignInCallback) {
        authenticationNetworkContract.signIn(onSignInCallback)
    }

    override fun signOut(onSignOutCallback: AuthenticationDataContract.OnSignOutCallback) {
        // resetApp runs on both branches, so a failed sign-out still clears cached URLs and the
        // database before onDataNotAvailable reaches the caller.
        authenticationNetworkContract.signOut(object: AuthenticationDataContract.OnSignOutCallback{
            override fun onSignOutSuccessful() {
                resetApp()
                onSignOutCallback.onSignOutSuccessful()
            }

            override fun onDataNotAvailable(appError: AppError) {
                resetApp()
                onSignOutCallback.onDataNotAvailable(appError)
            }

        })
    }

    override fun resetApp() {
        authenticationNetworkContract.clearUrlCache()
        authenticationDatabaseContract.resetApp()
    }

    companion object {
        private var instance: AuthenticationDataContract? = null

        /**
         * Returns the first instance created; arguments passed on later calls are ignored.
         */
        fun newInstance(authenticationDatabaseContract: AuthenticationDatabaseContract,
                        authenticationNetworkContract: AuthenticationNetworkContract
        ): AuthenticationDataContract {
            if(instance == null) {
                instance = AuthenticationDataManager(authenticationDatabaseContract, authenticationNetworkContract)
            }
            return instance!!
        }
    }
}
