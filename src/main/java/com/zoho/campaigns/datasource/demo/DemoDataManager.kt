/*
 * Serves demo data by passing each request to the network contract. It relays that contract's
 * success or failure, unchanged, to the caller's callback. A companion object keeps one shared
 * manager.
 */
package com.zoho.campaigns.datasource.demo

import com.zoho.campaigns.base.AppError

class DemoDataManager(private val demoDatabaseContract: DemoDatabaseContract,
                      private val demoNetworkContract: DemoDataNetworkContract) : DemoDataContract {

    override fun getDemoData(demoDataCallback: DemoDataContract.DemoDataCallback) {
        // A new callback wraps the caller's, so both outcomes pass through this manager before
        // reaching the caller.
        demoNetworkContract.getDemoData(object : DemoDataContract.DemoDataCallback {
            override fun onGetDemoDataSuccess(demoData: String) {
                demoDataCallback.onGetDemoDataSuccess(demoData)
            }

            override fun onDataNotAvailable(appError: AppError) {
                demoDataCallback.onDataNotAvailable(appError)
            }
        })
    }


    companion object {

        private var instance: DemoDataContract? = null

        /**
         * Only the first call builds the manager; later calls return that same instance and do not
         * use their arguments.
         */
        fun newInstance(demoDatabaseContract: DemoDatabaseContract, demoNetworkContract: DemoDataNetworkContract): DemoDataContract {
            if (instance == null) {
                instance = DemoDataManager(demoDatabaseContract, demoNetworkContract)
            }
            return instance!!
        }
    }
}
