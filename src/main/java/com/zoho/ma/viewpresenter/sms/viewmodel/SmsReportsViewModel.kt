/*
 * Fetches one SMS campaign report in viewModelScope. On success it posts the raw report, a sorted
 * click series and the countries ranked by clicks. On failure it posts only an error pair, so the
 * data fields keep their last values.
 */
package com.zoho.ma.viewpresenter.sms.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.charts.model.data.Entry
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import com.zoho.ma.data.sms.SmsCampaignReportCountry
import com.zoho.ma.data.sms.SmsCampaignReportResponse
import com.zoho.ma.data.sms.SmsCampaignsRepository
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.coroutines.launch

class SmsReportsViewModel(
    private val smsCampaignsRepository: SmsCampaignsRepository
) : ViewModel() {
    var reportData = MutableLiveData<SmsCampaignReportResponse>()

    var clickHistory = MutableLiveData<List<Entry>?>()

    var locationHistory = MutableLiveData<List<SmsCampaignReportCountry>>()

    var errorOccurred = MutableLiveData<Pair<ReportsError, Error>>()

    fun fetchReport(
        portalId: String,
        workSpaceId: String,
        campId: String
    ) {

        viewModelScope.launch {

            when (val reportResponse =
                smsCampaignsRepository.getSmsReport(portalId, workSpaceId, campId)) {
                is ApiResultSuccess -> {

                    // Expects a Success that wraps SmsCampaignReportResponse; any other type
                    // throws a ClassCastException inside the coroutine.
                    val response = (reportResponse.value as Success<*>).data as SmsCampaignReportResponse

                    reportData.value = response

                     if (response.reports?.time?.isNotEmpty() == true) {

                    // Keys are parsed as Long and entries with unparseable keys are dropped; for
                    // example {"300": click 5, "x": click 2} gives one Entry(300.0, 5).
                    val clickHistoryList = response.reports!!.time!!.asIterable().mapNotNull {
                        val time = it.key.toLongOrNull()
                        val value = it.value.click
                        // A missing click count becomes 0, so the point still appears on the
                        // chart.
                        time?.let { Entry(time.toDouble(), value ?: 0) }
                    }

                    // Map order is not reliable, so the points are sorted by x to get a
                    // time-ordered series.
                    val sorted = clickHistoryList.sortedBy { it.x }

                    // Null rather than an empty list means "no chart", including when every key
                    // failed to parse.
                    clickHistory.value =
                        if (sorted.isEmpty()) null else sorted
                     }else clickHistory.value = null


                    val locationData = response.reports?.countries

                    if (locationData?.isNotEmpty() == true) {
                        // Null click counts rank as 0, so those countries end up last.
                        val sorted = locationData.sortedByDescending { it.click ?: 0 }

                        locationHistory.value = sorted
                    } else {
                        locationHistory.value = emptyList()
                    }

                }

                is ApiFailure -> {
                    // Every fetch failure is reported under RECIPIENT_COUNT, together with the
                    // repository's Error.
                    errorOccurred.value = Pair(ReportsError.RECIPIENT_COUNT, reportResponse.value as Error)
                }
            }

        }

    }

    enum class ReportsError {
        RECIPIENT_COUNT,
        LOCATION_HISTORY,
        CLICK_HISTORY
    }
}
