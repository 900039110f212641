/*
 * Builds the email campaign list request from the saved email filter preference.
 * buildEmailCampaignListRequest copies the paging values and search text, maps the folder through
 * FilterHelperV3, and hands the criteria to buildEmailCriteria. That function looks up the type
 * and status keys in two fixed tables. Each key that matches becomes one single-condition item
 * inside a single group.
 */
package com.zoho.ma.data.campaignsV3.filter

import com.zoho.ma.viewpresenter.filter.filterv2.EmailFilterPreference
import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3

fun buildEmailCampaignListRequest(
    start: Int,
    limit: Int,
    search: String?,
    pref: EmailFilterPreference = FilterHelperV3.getEmailFilterPreference()
): CampaignListRequest {
    // A blank or whitespace-only search becomes null, so a search of " " sends no searchString.
    return CampaignListRequest(
        fromIndex = start,
        limit = limit,
        folderId = FilterHelperV3.getApiFolderIdEmail(pref.folderId),
        searchString = search?.takeIf { it.isNotBlank() },
        criteria = buildEmailCriteria(pref)
    )
}

/**
 * Returns null when neither key matches, so the request carries no criteria instead of an empty
 * group.
 */
fun buildEmailCriteria(pref: EmailFilterPreference): CriteriaGroup? {
    val conditions = arrayListOf<CriteriaItem>()
    // The type item is added first, so with both set the group holds type then status; for
    // example, "AB" plus "Sent" gives two items in that order.
    typeKeyToCriteriaValue(pref.type)?.let { typeValue ->
        conditions.add(
            CriteriaItem(
                conditions = listOf(
                    CriteriaCondition(
                        // Field id of the campaign type
                        fieldId = -1000000002L,
                        value = listOf(typeValue)
                    )
                )
            )
        )
    }
    statusKeyToCriteriaValue(pref.status)?.let { statusValue ->
        conditions.add(
            CriteriaItem(
                conditions = listOf(
                    CriteriaCondition(
                        // Field id of the campaign status
                        fieldId = -1000000003L,
                        value = listOf(statusValue)
                    )
                )
            )
        )
    }
    return if (conditions.isEmpty()) null else CriteriaGroup(conditions = conditions)
}

/**
 * Keys must match exactly, so only the lowercase "running" matches its entry. Any other key
 * returns null and adds no status condition.
 */
fun statusKeyToCriteriaValue(statusKey: String): CriteriaValue? = when (statusKey) {
    "InProgress" -> criteriaValue("In Progress", "InProgress")
    "Paused" -> criteriaValue("Paused", "Paused")
    "Stopped" -> criteriaValue("Stopped", "Stopped")
    "Canceled" -> criteriaValue("Canceled", "Canceled")
    "Sent" -> criteriaValue("Sent", "Sent")
    "Draft" -> criteriaValue("Draft", "Draft")
    "running" -> criteriaValue("Running", "Running")
    "Scheduled" -> criteriaValue("Scheduled", "Scheduled")
    "ABTesting" -> criteriaValue("A/B Testing", "ABTesting")
    else -> null
}

/**
 * Only these three type keys map to a value; any other key returns null and adds no type
 * condition.
 */
fun typeKeyToCriteriaValue(typeKey: String): CriteriaValue? = when (typeKey) {
    "simple_email" -> criteriaValue("Regular", "normal")
    "AB" -> criteriaValue("A/B Campaign", "abtesting")
    "RSS" -> criteriaValue("RSS Campaign", "rss_master")
    else -> null
}
