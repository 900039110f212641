/*
 * Holds a suspending call and runs it inside a coroutine scope, returning its result.
 */
package com.zoho.ma.viewpresenter.websiteanalytics

import kotlinx.coroutines.CoroutineScope

class WebsiteAnalyticsFragmentSuspendApiCall(val onResult : suspend () -> Any?) {
    suspend fun CoroutineScope.invoke(): Any? {
        return onResult()
    }

}
