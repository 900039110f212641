/*
 * Follows the community from the program's settings page. The help-and-support fragment's
 * community row starts the help centre, which lists both categories. Opening one category lists
 * only its own topics. The test seeds two categories and three topics and initialises analytics
 * and the help centre as the program's start does. It hosts the settings fragment in a themed
 * activity, clicks the row and checks the started intent before building the help centre's
 * activity from it.
 */
package com.zoho.deskportalsdk

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zoho.accounts.clientframework.IAMClientSDK
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.viewpresenter.settings.HelpAndSupportFragment
import com.zoho.deskportalsdk.android.activity.DeskNavigationActivity
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicsListArchFragment
import com.zoho.campaigns.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    @get:Rule
    val helpCentre = HelpCentreServer()
    private var server: localserver.LocalServer? = null

    @Test
    fun theSettingsCommunityRowListsACategorysTopics() {
        val app = RuntimeEnvironment.getApplication()
        server = helpCentre.start(app)
        val records = server!!.records
        records.add("communityCategories", JSONObject().put("id", "6600001").put("portal", "7700001").put("name", "Campaigns forum").put("description", "Talk about campaigns"))
        records.add("communityCategories", JSONObject().put("id", "6600002").put("portal", "7700001").put("name", "Ideas").put("description", "What to build next"))
        records.add("communityTopics", JSONObject().put("id", "5500001").put("portal", "7700001").put("categoryId", "6600001").put("subject", "Resend to non-openers").put("content", "<p>How?</p>")
            .put("type", "QUESTION").put("createdTime", "2026-12-04T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        records.add("communityTopics", JSONObject().put("id", "5500002").put("portal", "7700001").put("categoryId", "6600001").put("subject", "A/B test results").put("content", "<p>Where?</p>")
            .put("type", "DISCUSSION").put("createdTime", "2026-12-05T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        // The third topic sits in the other category and has no creator; it must not show up in
        // the first category's list.
        records.add("communityTopics", JSONObject().put("id", "5500003").put("portal", "7700001").put("categoryId", "6600002").put("subject", "Dark mode").put("content", "<p>Please</p>")
            .put("type", "IDEA").put("createdTime", "2026-12-06T10:00:00.000Z"))
        // What the program does at start (BaseApplication.onCreate): analytics (the settings' rows log their taps) and the help centre.
        AppticsAnalytics.init(app)
        ASAPInstanceProvider.init(app)

        // The settings' help and support page (on the main screen's theme): its community row opens the help centre's community.
        val settings = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(com.zoho.campaigns.R.style.campaignTheme) }.setup().get()
        val page = HelpAndSupportFragment.newInstance()
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        settings.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.requireView().findViewById<View>(com.zoho.campaigns.R.id.communityRowView)!!.performClick()
        val intent = waitFor("the community started", server) { shadowOf(settings).nextStartedActivity }
        assertEquals(DeskNavigationActivity::class.java.name, intent.component!!.className)
        // -1 is only the default when the extra is missing, so an absent extra fails this check as
        // clearly as a wrong value.
        assertEquals(1, intent.getIntExtra("moduleToBeOpened", -1))
        // Robolectric records started activities without launching them, so the help centre is
        // built from the captured intent.
        val help = Robolectric.buildActivity(DeskNavigationActivity::class.java, intent).setup().visible().get()

        // The categories are listed; opening one lists its topics, and not the other category's.
        waitFor("the category Ideas", server) { help.row(R.id.deskCommunity_recycleView, "Ideas") }
        // Both categories are listed before one is clicked.
        waitFor("the category Campaigns forum", server) { help.row(R.id.deskCommunity_recycleView, "Campaigns forum") }.performClick()
        waitFor("the topics screen", server) { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskCommunityTopicsListArchFragment }
        // Each topic is awaited separately, so their order in the list is not checked.
        waitFor("the newest topic", server) { help.row(R.id.desk_community_topic_recyleview, "A/B test results") }
        waitFor("the older topic", server) { help.row(R.id.desk_community_topic_recyleview, "Resend to non-openers") }
        // Checked directly, without waiting: by now the first category's topics are shown, so null
        // means the other category's topic was left out.
        assertNull(help.row(R.id.desk_community_topic_recyleview, "Dark mode"))
        // The match is exact, so a request line with a query string or another path would not
        // count.
        assertTrue(server!!.received.any { it == "GET /portal/api/communityTopics" })
        // Read as a guest: the help centre's sign-in never started, so it was given no sign-in address.
        assertNull(IAMClientSDK.getInstance(app).accountsPortalBaseUrl)
    }
}
