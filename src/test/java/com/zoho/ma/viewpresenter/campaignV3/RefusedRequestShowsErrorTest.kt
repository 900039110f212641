/*
 * Makes the local server fail the campaign list's request and checks that the list screen shows
 * its error state instead of campaigns. It then lets the server answer again and retries from that
 * state. Counting the list's PUT requests, one before the retry and two after, shows that the
 * retry made exactly one more request.
 */
package com.zoho.ma.viewpresenter.campaignV3

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.base.EmptyStateViewV2
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class RefusedRequestShowsErrorTest {

    @Test
    fun aRefusedCampaignListRequestShowsTheErrorStateAndRetryListsTheCampaigns() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // The server fails the campaign list's request (the sign-in's requests still answer).
        server.refused += "PUT /api/v3/5001/campaigns"
        val main = startMainActivity()
        main.signInToFirstModule()

        // The campaign list shows its error state, with the program's server error text and a retry.
        val errorView = { main.findViewById<EmptyStateViewV2>(R.id.empty_state_view)?.takeIf { it.isShown } }
        // A non-empty title is taken as the sign that the error state has been filled in.
        runUntil { errorView()?.findViewById<TextView>(R.id.title)?.text?.isNotEmpty() == true }
        val shown = texts(errorView()!!)
        assertTrue(shown.toString(), app.getString(R.string.error_server_error) in shown &&
            app.getString(R.string.we_encountered_an_issue_retrieving_data_please_try_again_later) in shown)
        assertTrue(server.received.contains("PUT /api/v3/5001/campaigns"))
        val list = { main.findViewById<RecyclerView>(R.id.campaignListRecyclerView) }
        // Passes if the list is missing or hidden, or if it is shown without the account's
        // campaigns.
        assertTrue(list()?.isShown != true || "January offers" !in texts(list()!!))

        // Once the server answers again, the error's retry lists the account's campaigns.
        server.refused.clear()
        errorView()!!.findViewById<View>(R.id.retryCardView)!!.performClick()
        runUntil { list()?.let { it.isShown && "January offers" in texts(it) } == true }
        assertTrue(texts(list()!!).toString(), "December news" in texts(list()!!))
        // One request was refused and one came from the retry.
        assertEquals(2, server.received.count { it == "PUT /api/v3/5001/campaigns" })
    }
}
