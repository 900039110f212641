package com.zoho.ma.data.campaignsV3

import com.zoho.ma.data.RequestType
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.campaignsV3.responsemodel.EngagementStatusResponse
import com.zoho.ma.data.campaignsV3.responsemodel.EstimatedCountResponse
import com.zoho.ma.data.campaignsV3.responsemodel.LocationStatsResponse
import com.zoho.ma.util.DateTimeContract
import dagger.hilt.android.scopes.ViewModelScoped
import f7.ApiFailure
import f7.ApiResult
import f7.ApiResultSuccess
import javax.inject.Inject

/**
 * One instance is shared within a single ViewModel scope.
 */
@ViewModelScoped
class CampaignsRepository @Inject constructor(
    private val campaignApi: CampaignsApi,
    private val dateTimeContract: DateTimeContract,
) {
    /**
     * The collector is awaited inline, so this call does not return until the collector has
     * finished.
     */
    suspend fun getEngagementStats(
        type: RequestType,
        campaignId: String,
        durationValue: String,
        durationType: String,
        collector: suspend (ApiResult<*>) -> Unit,
    ) {
        when (type) {
            // Does nothing here, so the collector is never called for this type.
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                // The payload is cast to EngagementStatusResponse. Any other type throws
                // ClassCastException instead of reaching the collector as a failure.
                when (val result = campaignApi.getEngagementStats(
                    campaignId = campaignId,
                    durationValue = durationValue,
                    durationType = durationType,
                )) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success(
                                data = (result.value.data as EngagementStatusResponse).engagementReports,
                                requestType = RequestType.NETWORK_ONLY,
                            ),
                        ),
                    )

                    is ApiFailure -> {
                        // The error is passed on unchanged, so callers see failures only through
                        // the collector.
                        collector(ApiFailure(result.error))
                    }
                }
            }

            // Runs the database pass, then the network pass, with the same collector. The database
            // pass never calls it, so this case gives the same result as NETWORK_ONLY.
            RequestType.DATABASE_AND_NETWORK -> {
                getEngagementStats(
                    type = RequestType.DATABASE_ONLY,
                    campaignId = campaignId,
                    durationValue = durationValue,
                    durationType = durationType,
                    collector = collector,
                )
                getEngagementStats(
                    type = RequestType.NETWORK_ONLY,
                    campaignId = campaignId,
                    durationValue = durationValue,
                    durationType = durationType,
                    collector = collector,
                )
            }
        }
    }

    suspend fun getEstimatedCount(
        type: RequestType,
        campaignId: String,
        durationValue: String,
        durationType: String,
        collector: suspend (ApiResult<*>) -> Unit,
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                // The same cast rule as in getEngagementStats applies, here to
                // EstimatedCountResponse.
                when (val result =
                    campaignApi.getEstimatedCount(
                            campaignId = campaignId,
                            durationValue = durationValue,
                            durationType = durationType,
                        )) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success(
                                data = (result.value.data as EstimatedCountResponse).campaignDetail,
                                requestType = RequestType.NETWORK_ONLY,
                            ),
                        ),
                    )

                    is ApiFailure -> {
                        collector(ApiFailure(result.error))
                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getEstimatedCount(
                    type = RequestType.DATABASE_ONLY,
                    campaignId = campaignId,
                    durationValue = durationValue,
                    durationType = durationType,
                    collector = collector,
                )
                getEstimatedCount(
                    type = RequestType.NETWORK_ONLY,
                    campaignId = campaignId,
                    durationValue = durationValue,
                    durationType = durationType,
                    collector = collector,
                )
            }
        }
    }

    /**
     * Throws NumberFormatException when dateInMillis is empty or not a whole number. The returned
     * millis is parsed back from the "dd MMM" text alone, so any part of the input finer than day
     * and month never reaches it.
     */
    fun getFormattedDateAndMillis(dateInMillis: String): Pair<String?, Long?> {
        dateTimeContract.getTimeAndDateFromMillis(dateInMillis.toLong(), "dd MMM").first?.let { date ->
            val millis = dateTimeContract.getMillisFromFormattedDateString(date, "dd MMM")
            // The date text is split onto two lines, e.g. "05 Mar" becomes "05\nMar".
            return Pair(
                date.replace(" ", "\n"),
                millis,
            )
        } ?: run {
            // Both halves are null together whenever no date text could be formatted.
            return Pair(null, null)
        }
    }

    suspend fun getLocationStats(
        type: RequestType,
        campaignId: String,
        durationValue: String,
        durationType: String,
        collector: suspend (ApiResult<*>) -> Unit,
    ) {
        when (type) {
            RequestType.DATABASE_ONLY -> {}
            RequestType.NETWORK_ONLY -> {
                // The same cast rule applies, here to LocationStatsResponse.
                when (val result =
                    campaignApi.getLocationStats(
                            campaignId = campaignId,
                            durationValue = durationValue,
                            durationType = durationType,
                        )) {
                    is ApiResultSuccess -> collector(
                        ApiResultSuccess(
                            Success(
                                data = (result.value.data as LocationStatsResponse).locationStats,
                                requestType = RequestType.NETWORK_ONLY,
                            ),
                        ),
                    )

                    is ApiFailure -> {
                        collector(ApiFailure(result.error))
                    }
                }
            }

            RequestType.DATABASE_AND_NETWORK -> {
                getLocationStats(
                    type = RequestType.DATABASE_ONLY,
                    campaignId = campaignId,
                    durationValue = durationValue,
                    durationType = durationType,
                    collector = collector,
                )
                getLocationStats(
                    type = RequestType.NETWORK_ONLY,
                    campaignId = campaignId,
                    durationValue = durationValue,
                    durationType = durationType,
                    collector = collector,
                )
            }
        }
    }
}
