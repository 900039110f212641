/*
 * Robolectric test that a paused RSS campaign's configuration shows its feed URL and resumes after
 * a confirmation. It seeds the campaign as rss_master with status Paused, opens it from the list,
 * and waits for the feed and the Resume button. After confirming the dialog, it checks the toast,
 * the server's request log and record, and that Resume is gone. The configuration view is looked
 * up through a lambda each time, so a rebuilt page is found again.
 */
package com.zoho.ma.viewpresenter.campaignV3.configuration

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignConfigurationFragment
import com.zoho.ma.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ResumePausedRssCampaignTest {

    /** The shown view under [view] whose text is [text]. */
    private fun shownWithText(view: View, text: String): View? = when {
        // Matches only a TextView with exactly this text that is visible together with all its
        // parents.
        view is TextView && view.text.toString() == text && view.isShown -> view
        // Searches children depth first in index order, where the first match wins; any other kind
        // of view gives null.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownWithText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aPausedRssCampaignShowsItsFeedAndResumesFromItsConfiguration() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        // The feed URL set here is the text the first wait and assert look for. The rss_master
        // type with status Paused is the case in which Resume is expected.
        server.records.add("campaigns", JSONObject().put("id", "3301").put("org", "5001").put("campaign_key", "3301")
            .put("campaign_name", "Blog digest").put("campaigntype", "rss_master").put("campaign_status", "Paused").put("zuid", "1000")
            .put("folder_id", "7001").put("lists", JSONArray().put("8001")).put("created_time_gmt", 1765800000000L)
            .put("subject", "New on the blog").put("sender_name", "Test User").put("sender_email", "test.user@localhost")
            .put("rss_feed_url", "https://blog.localhost/feed"))
        val main = startMainActivity()
        main.signInToFirstModule()
        main.tapRow(R.id.campaignListRecyclerView, "Blog digest")

        // The configuration shows the campaign's feed and that it is paused, with Resume.
        val detail = { main.campaignDetail() }
        // Reads the configuration page from the detail's child fragments, or null while the detail
        // or that page has no view yet.
        val configuration = { detail()?.childFragmentManager?.fragments?.firstOrNull { it is CampaignConfigurationFragment }?.view }
        waitFor { configuration()?.let { "https://blog.localhost/feed" in texts(it) } == true }
        val resume = main.getString(R.string.action_resume)
        waitFor { configuration()?.let { shownWithText(it, resume) } != null }
        assertTrue(texts(configuration()!!).toString(), "https://blog.localhost/feed" in texts(configuration()!!))

        // Resume asks first; the server makes the campaign run again and the detail says so.
        shownWithText(configuration()!!, resume)!!.performClick()
        // Null until an AlertDialog is open, so runUntil can wait for the confirmation.
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        // The confirmation text is searched in the dialog's whole decor view.
        assertTrue(app.getString(R.string.confirm_are_you_sure_you_want_to_resume_the_campaign) in texts(dialog()!!.window!!.decorView))
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val resumed = app.getString(R.string.campaign_has_been_resumed_successfully)
        // The wait ends only when the success toast is shown and Resume has left the
        // configuration.
        waitFor { ShadowToast.getTextOfLatestToast() == resumed && configuration()?.let { shownWithText(it, resume) } == null }
        assertEquals(resumed, ShadowToast.getTextOfLatestToast())
        // The record goes from Paused to the lowercase value running.
        assertEquals("running", server.records.get("campaigns", "3301").optString("campaign_status"))
        // The resume is expected to go through the restartRSS path with the campaign id.
        assertTrue(server.received.contains("POST /api/v3/5001/rssCampaigns/restartRSS/3301"))
        assertEquals(null, shownWithText(configuration()!!, resume))
    }
}
