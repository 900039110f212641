/*
 * Network side of authentication: sign-out goes through AuthProvider, and the listener's outcomes
 * are translated into the data-layer callback. URL-cache clearing goes to AppUrlService. The
 * constructor's dependencies are held by the single instance that newInstance returns.
 */
package com.zoho.campaigns.authentication.datasource

import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.ErrorType
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.AppUrlService
import com.zoho.campaigns.data.remote.UrlFactory

internal class AuthenticationNetworkService(private val appNetworkService: AppNetworkService,
                                            private val urlFactory: UrlFactory,
                                            private val authProvider: AuthProvider,
                                            private val appUrlService: AppUrlService
):
    AuthenticationNetworkContract {

    /**
     * Calls clearUrlCache on the AppUrlService type itself, not on the injected appUrlService
     * field.
     */
    override fun clearUrlCache() {
        AppUrlService.clearUrlCache()
    }

    override fun signIn(onSignInCallback: AuthenticationDataContract.OnSignInCallback) {
        // Sign-in is not performed through this service; nothing to do here.
    }

    override fun signOut(onSignOutCallback: AuthenticationDataContract.OnSignOutCallback) {
        authProvider.signOut(object: AuthProvider.OnSignOutListener {
            override fun onSignOutSuccessful() {
                onSignOutCallback.onSignOutSuccessful()
            }

            // Any provider failure becomes an AppError of type SERVER, because the listener gives
            // no error detail.
            override fun onSignOutFailed() {
                onSignOutCallback.onDataNotAvailable(AppError(ErrorType.SERVER))
            }

        })
    }

    companion object {
        private var instance: AuthenticationNetworkContract? = null

        /**
         * Only the first call's arguments take effect; later calls return that same instance.
         */
        fun newInstance(appNetworkService: AppNetworkService,
                        urlFactory: UrlFactory,
                        authProvider: AuthProvider,
                        appUrlService: AppUrlService
        ) : AuthenticationNetworkContract {
            if(instance == null) {
                instance = AuthenticationNetworkService(appNetworkService, urlFactory,
                    authProvider, appUrlService)
            }
            return instance!!
        }
    }
}
