/*
 * Describes a labelled statistic: label text with its own styling, plus a stat value held in a
 * shared MutableState of DataState. Anything that writes to that state changes what its readers
 * show.
 */
package com.zoho.ma.component.compose

import androidx.compose.runtime.MutableState
import com.zoho.ma.R
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoReportGeneratedError
import com.zoho.zohomarketingfocas.font.ZohoMarketingGardetiaTextStyle

data class LabelledStatDetail(
    val labelTextDetail: TextDetails,
    val labelTextConfiguration: TextConfiguration = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.secondary_regular,
        textColor = R.color.sys_content_primary
    ),
    var statTextDetail: MutableState<DataState<*>>,
    val statTextConfiguration: TextConfiguration = TextConfiguration(
        textStyle = ZohoMarketingGardetiaTextStyle.subheading_3_medium,
        textColor = R.color.sys_content_primary
    )
){
    /**
     * Writes into the shared state, so every holder of the same MutableState sees the loading
     * value.
     */
    fun setLoading() {
        statTextDetail.value = DataState.Loading<Any?>()
    }

    /**
     * Replaces the stat with NoReportGeneratedError carrying null.
     */
    fun setError() {
        statTextDetail.value = NoReportGeneratedError(null)
    }
}
