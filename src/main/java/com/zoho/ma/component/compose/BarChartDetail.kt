/*
 * Holds the Compose state behind a bar chart section, the chart data plus optional header and
 * footer stats, and moves all of them into one shared state at once.
 */
package com.zoho.ma.component.compose

import androidx.compose.runtime.MutableState
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError

data class BarChartDetail(
    val chartConfig: MutableState<DataState<ChartDetails>>,
    val headerLabelStat: List<LabelledStatDetail>? = null,
    val footerDetails: List<LabelledStatDetail>? = null
) {
    /**
     * Writes NoReportGeneratedError with no payload to the chart and to each stat; a null stat
     * list is skipped.
     */
    fun setError() {
        chartConfig.value = NoReportGeneratedError(null)
        headerLabelStat?.forEach {
            it.statTextDetail.value = NoReportGeneratedError(null)
        }
        footerDetails?.forEach {
            it.statTextDetail.value = NoReportGeneratedError(null)
        }
    }

    /**
     * Puts the chart and every present stat back into Loading together.
     */
    fun setLoading() {
        chartConfig.value = DataState.Loading()
        headerLabelStat?.forEach {
            it.statTextDetail.value = DataState.Loading<Any?>()
        }
        footerDetails?.forEach {
            it.statTextDetail.value = DataState.Loading<Any?>()
        }
    }
}
