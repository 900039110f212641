/*
 * Declares fetching demo data from the network, answering through a callback.
 */
package com.zoho.campaigns.datasource.demo

interface DemoDataNetworkContract {

    fun getDemoData(demoDataCallback: DemoDataContract.DemoDataCallback)
}
