/*
 * Mutable pair of load states for engagement reports and unique stats, each reassignable
 * independently.
 */
package com.zoho.ma.domain.campaignV3.model

import com.zoho.ma.viewpresenter.DataState

data class EngagementStatsDataModel (
    var reports : DataState<EngagementReports>,
    var uniqueStat: DataState<UniqueStatDataModel>
)
