/*
 * Declares the demo-data request and its callback, which receives demo data as a string.
 */
package com.zoho.campaigns.datasource.demo

import com.zoho.campaigns.base.AppDataSource

interface DemoDataContract {

    fun getDemoData(demoDataCallback: DemoDataCallback)

    interface DemoDataCallback : AppDataSource.AppCallback {

        fun onGetDemoDataSuccess(demoData: String)
    }
}
