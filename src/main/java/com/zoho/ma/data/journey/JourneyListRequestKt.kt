/*
 * Turns a JourneyListParameter into a JourneyListRequest. The folder id is mapped to its API form,
 * paging values pass through unchanged, and the status string becomes criteria through
 * buildJourneyCriteria. That criteria is a single-condition group when the status maps to a
 * criteria value, and null otherwise.
 */
@file:JvmName("JourneyListRequestKt")

package com.zoho.ma.data.journey

import com.zoho.ma.data.campaignsV3.filter.CriteriaCondition
import com.zoho.ma.data.campaignsV3.filter.CriteriaGroup
import com.zoho.ma.data.campaignsV3.filter.CriteriaItem
import com.zoho.ma.data.campaignsV3.filter.CriteriaValue
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.jouney.JourneyStatus

/**
 * A null folderId stays null and never reaches getApiFolderId.
 */
fun buildJourneyListRequest(parameter: JourneyListParameter) = JourneyListRequest(
    folderId = parameter.folderId?.let { FilterHelperV3.getApiFolderId(it) },
    fromIndex = parameter.fromIndex,
    limit = parameter.limit,
    criteria = buildJourneyCriteria(parameter.status),
)

fun buildJourneyCriteria(status: String?): CriteriaGroup? {
    // No status means no criteria, so the request lists journeys unfiltered.
    status ?: return null
    // A status the mapper can't convert also yields null, not an empty group.
    val stateValue: CriteriaValue = JourneyStatus.journeyStatusKeyToCriteriaValue(status) ?: return null
    // Nests the one status condition inside one item inside one group.
    return CriteriaGroup(
        conditions = listOf(
            CriteriaItem(
                conditions = listOf(
                    CriteriaCondition(
                        // field id of the journey status criterion
                        fieldId = -1000006002L,
                        value = listOf(stateValue),
                    ),
                ),
            ),
        ),
    )
}
