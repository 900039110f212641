/*
 * Signs in, takes the first campaign's id from the server records, removes the active network, and
 * asks a new InAppNotificationViewModel to pause that campaign. The view model's
 * updateCampaignStatusLiveData must end up holding a DataState.Error.
 */
package com.zoho.campaigns.viewpresenter.inappnotificationhandlers

import android.content.Context
import android.net.ConnectivityManager
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.campaign.CampaignAction
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.DataState
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class OfflineStatusUpdateIsToldTest {

    @Test
    fun pausingACampaignWithoutNetworkReportsTheFailure() {
        val (main, server) = signInToOlderMainScreen()
        // first() throws if the server holds no campaigns.
        val key = server.records.list("campaigns").first().getString("id")

        // The device goes offline; the notification's pause fails and its observers are told.
        shadowOf(main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // The view model is built straight from the application, with no screen observing it.
        val viewModel = InAppNotificationViewModel(main.application)
        viewModel.updateCampaignStatus(key, CampaignAction.PAUSE)
        // The as? cast gives null for any other state, so the wait ends only on an Error value.
        assertNotNull(waitFor(10) { viewModel.updateCampaignStatusLiveData.value as? DataState.Error })
    }
}
