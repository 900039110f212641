/*
 * Fetches roles over the network by sending a GET to the roles URL from UrlFactory through
 * AppNetworkService. On success, the raw response, the organisation role and the workspace role go
 * to GetRolesParser, which receives the caller's callback to report to. On failure, the AppError
 * goes straight to onDataNotAvailable. newInstance keeps one shared instance.
 */
package com.zoho.campaigns.datasource.role

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.role.parser.GetRolesParser

class RoleNetworkService(
    private val appNetworkService: AppNetworkService,
    private val urlFactory: UrlFactory
) : RoleNetworkContract{

    companion object {
        /**
         * Once created, later newInstance calls return this instance and ignore the services
         * passed in.
         */
        private var instance: RoleNetworkService? = null
        fun newInstance(
            appNetworkService: AppNetworkService,
            urlFactory: UrlFactory
        ): RoleNetworkContract {
            if (instance == null) {
                instance = RoleNetworkService(appNetworkService, urlFactory)
            }
            return instance!!
        }
    }

    override fun fetchRoles(orgRole: String, workspaceRole: String?, onGetRolesFromNetworkCallback: RoleDataContract.OnGetRolesFromNetworkCallback) {

        appNetworkService.get(urlFactory.getRolesUrl(),object : AppNetworkService.OnNetworkRequestListener {

            override fun onComplete(responseString: String) {
                GetRolesParser(responseString,orgRole,workspaceRole,onGetRolesFromNetworkCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                onGetRolesFromNetworkCallback.onDataNotAvailable(appError)
            }
        })
    }
}
