/*
 * Opens a sent campaign's detail on the main screen so the device holds its data. It then attaches
 * a recording view to the clone presenter from Injection, starts the presenter with that
 * campaign's key and waits for the detail the presenter pushes. After the active network is
 * cleared, cloneCampaign must report the no-network message and nothing else.
 */
package com.zoho.campaigns.campaign.detail.viewpresenter.clonecampaign

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.base.Injection
import com.zoho.campaigns.campaign.CampaignType
import com.zoho.campaigns.campaign.detail.domain.model.ABSplitDetail
import com.zoho.campaigns.campaign.detail.domain.model.CampaignDetail
import com.zoho.campaigns.openCampaignFromList
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class OfflineCloneIsToldTest {

    /** The clone screen, as the presenter tells it. */
    private class Screen : CloneCampaignContract.View {
        /**
         * Set by updateViewWithCampaignData. The test waits for it before cloning, and passes it
         * to cloneCampaign as the parent.
         */
        var detail: CampaignDetail? = null
        /**
         * Every other view callback adds a label here, so the final check can tell the no-network
         * report apart from a timeout, a sign-out or a completed clone.
         */
        val told = mutableListOf<String>()
        override fun updateViewWithCampaignData(campaignDetail: CampaignDetail, abSplitDetail: ABSplitDetail?) { detail = campaignDetail }
        override fun onCloneCampaignComplete(clonedCampaignKey: String, campaignType: CampaignType) { told += "cloned" }
        override fun signOut(isManuallySignedOut: Boolean) { told += "signed out" }
        override fun showTimeoutSnackBar() { told += "timeout" }
        override fun showNoNetworkSnackBar() { told += "no network" }
    }

    @Test
    fun aCloneSavedWithoutNetworkTellsTheUser() {
        // Signed in; the sent campaign's detail has been opened, so the device holds it.
        val (main, server) = signInToOlderMainScreen()
        val detail = openCampaignFromList(main, "December news")
        // Waiting until the delivered count is shown means the detail has finished loading before
        // the clone presenter reads the campaign.
        waitFor { detail.view?.findViewById<View>(R.id.mailsDeliveredCount)?.takeIf { it.isShown } }!!
        // The key is taken from the server's record with that name, so the presenter loads the
        // same campaign the detail screen opened.
        val key = server.records.list("campaigns").single { it.optString("campaign_name") == "December news" }.getString("id")

        // The clone form's presenter loads it.
        val screen = Screen()
        val presenter = Injection.provideCloneCampaignPresenter(main)
        presenter.attach(screen)
        presenter.start(Bundle().apply { putString("campaign_key", key); putString("campaign_type", "NORMAL") }, true)
        val parent = waitFor { screen.detail }!!

        // The device goes offline; saving the clone tells the user so.
        shadowOf(main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        presenter.cloneCampaign(parent, null, "December news again", parent.subjectOfA, null, "not yet synced")
        // Copies the list once it is non-empty, with a limit of 10. Because the whole list must
        // equal one entry, an extra report such as a timeout or a sign-out also fails the test.
        assertEquals(listOf("no network"), waitFor(10) { screen.told.toList().takeIf { it.isNotEmpty() } })
    }
}
