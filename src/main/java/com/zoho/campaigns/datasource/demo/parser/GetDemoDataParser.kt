/*
 * On success, passes the raw response string unchanged to the demo-data callback; a callback of
 * any other type makes the cast throw.
 */
package com.zoho.campaigns.datasource.demo.parser

import com.zoho.campaigns.base.AppDataSource
import com.zoho.campaigns.data.remote.parser.BaseParser
import com.zoho.campaigns.datasource.demo.DemoDataContract

class GetDemoDataParser(responseString: String, callback: AppDataSource.AppCallback) : BaseParser(responseString, callback) {

    override fun parseSuccess() {
        (callback as DemoDataContract.DemoDataCallback).onGetDemoDataSuccess(responseString)
    }

}
