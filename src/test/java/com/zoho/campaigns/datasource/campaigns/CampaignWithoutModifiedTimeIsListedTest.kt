/*
 * Inserts a draft campaign that has a created time but no modified time into the local campaign
 * store from Injection. It reads the campaigns back through getCampaigns and checks which section
 * header the stored campaign is listed under.
 */
package com.zoho.campaigns.datasource.campaigns

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.base.From
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignStatus
import com.zoho.campaigns.domain.campaign.model.Campaign
import com.zoho.campaigns.signInToOlderMainScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignWithoutModifiedTimeIsListedTest {

    @Test
    fun aStoredCampaignWithNoModifiedTimeIsListedUnderItsCreatedMonth() {
        val (main, _) = signInToOlderMainScreen()
        val database = Injection.provideCampaignLocalDataService(main)
        // A campaign created on 15 June 2023 that has never been modified.
        database.insertCampaigns(listOf(Campaign("never-modified", "Never modified", "normal", CampaignStatus.Draft,
            "10:00 AM", "15 Jun 2023", createdTimeInMillis = 1686823200000L)))

        var listed: List<Campaign>? = null
        // listed is checked straight after the call, so the local store must answer synchronously.
        // onDataNotAvailable leaves listed null, and the !! below then fails.
        database.getCampaigns(null, getCampaignsCallBack = object : CampaignDataContract.GetCampaignsCallBack {
            override fun onCampaignsLoaded(campaigns: List<Campaign>, isLoadMoreAvailable: Boolean, from: From) { listed = campaigns }
            override fun onDataNotAvailable(appError: AppError) {}
        })
        // single on the key fails if the campaign is missing or listed twice. The header must be
        // the month and year of the created date, because there is no modified time.
        assertEquals("Jun 2023", listed!!.single { it.key == "never-modified" }.sectionHeaderString)
    }
}
