/*
 * Survey completed and clicked series, each decoded as a list of ChartDetail entries.
 */
package com.zoho.ma.domain.campaignV3.model

import kotlinx.serialization.Serializable

@Serializable
data class SurveyTimeLineDetail(val completed:List<ChartDetail>,val clicked:List< ChartDetail>)
