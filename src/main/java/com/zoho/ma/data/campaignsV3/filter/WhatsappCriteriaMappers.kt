/*
 * Turns the saved WhatsApp filter preference into a list request. A folder id of "all" is sent as
 * null, and a known status key becomes a single status condition nested inside an "and" group.
 */
package com.zoho.ma.data.campaignsV3.filter

import com.zoho.ma.viewpresenter.filter.filterv2.FilterHelperV3
import com.zoho.ma.viewpresenter.filter.filterv2.SMSFilterPreference

/**
 * The default argument is evaluated on each call, so the stored WhatsApp preference is read fresh
 * unless a caller passes its own pref.
 */
fun buildWhatsappCampaignListRequest(
    fromIndex: Int,
    limit: Int,
    pref: SMSFilterPreference = FilterHelperV3.getWhatsAppFilterPreference(),
): WhatsappCampaignListRequest =
    WhatsappCampaignListRequest(
        fromIndex = fromIndex,
        limit = limit,
        folderId = pref.folderId.takeIf { it != "all" },
        criteria = buildWhatsappCriteria(pref),
    )

/**
 * Builds criteria from status. Only the status field (field_id -1000002002) is used here.
 */
fun buildWhatsappCriteria(pref: SMSFilterPreference): CriteriaGroup? {
    // Any status key not handled by the mapper returns null here, so the request is sent with no
    // criteria.
    val statusCriteria = whatsappStatusKeyToCriteriaValue(pref.status) ?: return null
    return CriteriaGroup(
        operand = "and",
        conditions = listOf(
            CriteriaItem(
                conditions = listOf(
                    CriteriaCondition(
                        fieldId = -1000002002L,
                        value = listOf(statusCriteria),
                    )
                ),
            )
        ),
    )
}

/**
 * Maps a preference key to a display name and a comma-separated list of status codes; for example,
 * "draft" gives name Draft with value "0,1". Keys must match exactly, case included.
 */
fun whatsappStatusKeyToCriteriaValue(statusKey: String): CriteriaValue? =
    when (statusKey) {
        // in_progress covers the status values 2, 4 and 7
        "draft" -> criteriaValue(name = "Draft", value = "0,1")
        "scheduled" -> criteriaValue(name = "Scheduled", value = "3")
        "in_progress" -> criteriaValue(name = "In progress", value = "2,4,7")
        // 5 → Sent
        "sent" -> criteriaValue(name = "Sent", value = "5")
        // 6 → Paused
        "paused" -> criteriaValue(name = "Paused", value = "6")
        // 8 → Stopped
        "stopped" -> criteriaValue(name = "Stopped", value = "8")
        else -> null
    }
