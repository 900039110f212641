/*
 * Builds one ABSplitDetail from a database cursor and attaches it to the CampaignDetail given at
 * construction. The class is itself a function of Cursor, so it can be passed wherever a (Cursor)
 * -> Unit is expected. Its only output is the change to that shared CampaignDetail.
 */
package com.zoho.campaigns.datasource.campaigns

import android.database.Cursor

import com.zoho.campaigns.campaign.ABTestType
import com.zoho.campaigns.domain.campaign.model.ABSplitDetail
import com.zoho.campaigns.domain.campaign.model.CampaignDetail
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.getStringOrNull

internal class ABSplitDetailLoader(private val campaignDetail: CampaignDetail) : (Cursor) -> Unit {
    override fun invoke(abSplitDetailCursor: Cursor) {
        // Only the first row is read; any further rows are ignored.
        abSplitDetailCursor.moveToFirst()
        // Arguments are positional, so their order must match the ABSplitDetail constructor;
        // swapping two columns of the same type would still compile but store values in the wrong
        // fields. testing_with must hold the exact name of an ABTestType constant, because valueOf
        // throws IllegalArgumentException otherwise.
        val abSplitDetail = ABSplitDetail(
            abSplitDetailCursor.getString("a_child_campaign_key"),
            abSplitDetailCursor.getString("b_child_campaign_key"),
            abSplitDetailCursor.getString("split_percentage"),
            abSplitDetailCursor.getString("a_percentage"),
            abSplitDetailCursor.getString("b_percentage"),
            abSplitDetailCursor.getString("remaining_percentage"),
            abSplitDetailCursor.getString("test_duration"),
            ABTestType.valueOf(abSplitDetailCursor.getString("testing_with")),
            abSplitDetailCursor.getString("winner_type"),
            abSplitDetailCursor.getStringOrNull("winner"),
            abSplitDetailCursor.getStringOrNull("tie_preference"),
            abSplitDetailCursor.getStringOrNull("testing_status"),
            abSplitDetailCursor.getStringOrNull("a_sent_time_gmt"),
            abSplitDetailCursor.getStringOrNull("b_sent_time_gmt"),
            abSplitDetailCursor.getInt(abSplitDetailCursor.getColumnIndex("a_sent_count")),
            abSplitDetailCursor.getInt(abSplitDetailCursor.getColumnIndex("a_opens_count")),
            abSplitDetailCursor.getInt(abSplitDetailCursor.getColumnIndex("a_clicks_count")),
            abSplitDetailCursor.getInt(abSplitDetailCursor.getColumnIndex("b_sent_count")),
            abSplitDetailCursor.getInt(abSplitDetailCursor.getColumnIndex("b_opens_count")),
            abSplitDetailCursor.getInt(abSplitDetailCursor.getColumnIndex("b_clicks_count"))
        )
        campaignDetail.abSplitDetail = abSplitDetail
    }
}
