/*
 * Fetches one page of recent activities from the URL built for the given fromIndex and range, and
 * passes the raw response to GetRecentActivitiesParser, which calls back with the parsed page or a
 * no-data error. Network failures go straight to the callback.
 */
package com.zoho.campaigns.recentactivities.datasource

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.data.remote.AppNetworkService
import com.zoho.campaigns.data.remote.UrlFactory

class RecentActivityNetworkService(val appNetworkService: AppNetworkService, val urlFactory: UrlFactory) : RecentActivityNetworkContract {

    override fun getRecentActivities(fromIndex: Int, range: Int, callback : RecentActivityDataContract.GetRecentActivitiesCallback) {

        val url = urlFactory.getRecentActivitiesUrl(fromIndex, range)
        appNetworkService.getResponse(url, object : AppNetworkService.OnNetworkRequestListener {
            override fun onComplete(responseString: String) {
                // The parser needs the same fromIndex and range to judge emptiness and whether
                // another page exists.
                GetRecentActivitiesParser(responseString,fromIndex,range,callback).parse()
            }
        
            override fun onFailed(appError: AppError) {
                callback.onDataNotAvailable(appError)
            }
        })
    }

    private fun executeParserIfResponseNotNull(responseString: String?, block: (String) -> Unit) {
        if (responseString != null) {
            block.invoke(responseString)
        }
    }

    companion object {

        private var instance: RecentActivityNetworkContract? = null

        /**
         * Returns the first service ever created; later arguments are ignored.
         */
        fun newInstance(appNetworkService: AppNetworkService, urlFactory: UrlFactory): RecentActivityNetworkContract {
            if (instance == null) {
                instance = RecentActivityNetworkService(appNetworkService, urlFactory)
            }
            return instance!!
        }

    }
}
