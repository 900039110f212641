/*
 * Implements the data contract by forwarding user status and details requests, with their
 * callbacks unchanged, to the network contract, and image requests to the image service. It holds
 * no state beyond these two injected collaborators.
 */
package com.zoho.campaigns.initialdownload.datasource

import com.zoho.campaigns.components.ZCImageService

class InitialDownloadDataManager(private val initialDownloadNetworkContract: InitialDownloadNetworkContract, private val imageService: ZCImageService) : InitialDownloadDataContract {


    override fun getUserStatus(callback: InitialDownloadDataContract.GetUserStatusCallback) {
        initialDownloadNetworkContract.getUserStatus(callback)
    }

    override fun getUserDetails(callback: InitialDownloadDataContract.GetUserDetailsCallback) {
        initialDownloadNetworkContract.getUserDetails(callback)
    }

    override fun getUserImage(zuId: String) {
        imageService.getUserImage(zuId)
    }

    companion object {

        private var instance: InitialDownloadDataContract? = null

        /**
         * Lazily creates one shared instance. After the first call, the arguments passed here are
         * ignored and the existing manager is returned.
         */
        fun newInstance(initialDownloadNetworkContract: InitialDownloadNetworkContract, imageService: ZCImageService): InitialDownloadDataContract {
            if(instance == null) {
                instance = InitialDownloadDataManager(initialDownloadNetworkContract, imageService)
            }
            return instance!!
        }
    }
}
