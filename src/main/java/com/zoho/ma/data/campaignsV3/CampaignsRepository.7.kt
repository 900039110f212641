package com.zoho.ma.data.campaignsV3

import ck.s1
import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.domain.campaignV3.model.CtorCountReports
import f7.a_2
import f7.b_2

class CampaignsRepository(
    private val campaignApi: CampaignsApi
) {

    /**
     * The collector is called once for each outcome the chosen branch produces. With
     * DATABASE_AND_NETWORK it can be called more than once.
     */
    suspend fun getTopicRecipientCount(
        requestType: RequestType,
        campaignId: String,
        fromDate: String,
        endDate: String,
        collector: suspend (Any) -> Unit
    ) {
        when(requestType) {
            RequestType.DATABASE_ONLY -> {
                /*Database operation should goes here*/
            }
            RequestType.NETWORK_ONLY -> {
                // The result is wrapped in Success tagged NETWORK_ONLY, so consumers can tell
                // which source it came from. The a_2 case is re-wrapped with its own payload and
                // passed on as is.
                when(val networkResultData = campaignApi.getTopicRecipientCount(campaignId, fromDate, endDate)) {
                    is b_2 -> {
                        collector(b_2(Success(networkResultData.a.data.campaignDetail, RequestType.NETWORK_ONLY)))
                    }

                    is a_2 -> {
                        collector(a_2(networkResultData.a))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                // The database branch runs before the network one, so anything it emits reaches
                // the collector first. Both branches share the same collector.
                getTopicRecipientCount(RequestType.DATABASE_ONLY, campaignId, fromDate, endDate, collector)
                getTopicRecipientCount(RequestType.NETWORK_ONLY, campaignId, fromDate, endDate, collector)
            }
        }
    }

    suspend fun getTopicUnAssociatedCount(
        requestType: RequestType,
        campaignId: String,
        fromDate: String,
        endDate: String,
        collector: suspend (Any) -> Unit
    ) {
        when(requestType) {
            RequestType.DATABASE_ONLY -> {
                /*Database operation should goes here*/
            }
            RequestType.NETWORK_ONLY -> {
                when(val networkResultData = campaignApi.getTopicUnAssociatedCount(campaignId, fromDate, endDate)) {
                    is b_2 -> {
                        collector(b_2(Success(networkResultData.a.data.campaignDetail, RequestType.NETWORK_ONLY)))
                    }
                    is a_2 -> {
                        collector(a_2(networkResultData.a))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getTopicUnAssociatedCount(RequestType.DATABASE_ONLY, campaignId, fromDate, endDate, collector)
                getTopicUnAssociatedCount(RequestType.NETWORK_ONLY, campaignId, fromDate, endDate, collector)
            }
        }
    }

    suspend fun getUniqueReports(
        requestType: RequestType,
        campaignId: String,
        fromDate: String,
        endDate: String,
        collector: suspend (Any) -> Unit
    ) {
        when(requestType) {
            RequestType.DATABASE_ONLY -> {
                /*Database operation should goes here*/
            }
            RequestType.NETWORK_ONLY -> {
                when(val networkResultData = campaignApi.getUniqueReportsStats(campaignId, fromDate, endDate)) {
                    is b_2 -> {
                        // Order is fixed: the unsubscribe count comes first, then the "percentage"
                        // entry, then the per-item CTOR counts. For example, three CTOR count
                        // entries give a list of five.
                        val allReports = mutableListOf<CtorCountReports>()
                        networkResultData.a.data.uniqueReports.apply {
                            // The string tags tell consumers which two entries were built here
                            // rather than taken from the response.
                            allReports.add(CtorCountReports(this.unSubReports.count, "un_sub_count"))
                            ctorReports.let { ctorReports ->
                                allReports.add(CtorCountReports(ctorReports.ctorPercentage, "percentage"))
                                allReports.addAll(ctorReports.ctorCountReports)
                            }
                        }
                        collector(b_2(Success(allReports.s1(), RequestType.NETWORK_ONLY)))
                    }
                    is a_2 -> {
                        collector(a_2(networkResultData.a))
                    }
                }
            }
            RequestType.DATABASE_AND_NETWORK -> {
                getUniqueReports(RequestType.DATABASE_ONLY, campaignId, fromDate, endDate, collector)
                getUniqueReports(RequestType.NETWORK_ONLY, campaignId, fromDate, endDate, collector)
            }
        }
    }
}
