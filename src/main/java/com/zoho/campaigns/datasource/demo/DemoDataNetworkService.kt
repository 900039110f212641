/*
 * Fetches demo data over the network from the URL the url factory gives. A completed response is
 * parsed by GetDemoDataParser, and a failed request's error goes straight to the callback. A
 * companion object keeps one shared service.
 */
package com.zoho.campaigns.datasource.demo

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory
import com.zoho.campaigns.datasource.demo.parser.GetDemoDataParser

class DemoDataNetworkService(private val appNetworkService: AppNetworkService, private val urlFactory: UrlFactory) : DemoDataNetworkContract {

    override fun getDemoData(demoDataCallback: DemoDataContract.DemoDataCallback) {
        appNetworkService.getResponse(urlFactory.getDemoData(), object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                // The caller's callback is handed to the parser as it is, not wrapped.
                GetDemoDataParser(responseString, demoDataCallback).parse()
            }

            override fun onFailed(appError: AppError) {
                demoDataCallback.onDataNotAvailable(appError)
            }
        }, true)
    }

    companion object {

        private var instance: DemoDataNetworkContract? = null

        /**
         * The first call fixes the network service and url factory; later calls return that
         * instance and ignore their arguments.
         */
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): DemoDataNetworkContract {
            if (instance == null) {
                instance = DemoDataNetworkService(appNetworkService, urlFactory)
            }
            return instance!!
        }
    }
}
