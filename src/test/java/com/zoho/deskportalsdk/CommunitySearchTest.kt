/*
 * Checks that the community's toolbar search finds a topic by a word of its subject, and that the
 * result opens the topic's page. The test seeds two categories with one topic each. It initialises
 * the help centre, opens the community on its category list, searches for "dark" and clicks the
 * matching result. It then waits for the topic detail fragment to show the subject. It uses the
 * waitFor overload without a label, whose nullable result is asserted or unwrapped explicitly.
 */
package com.zoho.deskportalsdk

import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.deskportalsdk.android.fragment.DeskCommunityArchCategoryFragment
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicDetailsArchFragment
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(ProgramTestRunner::class)
class CommunitySearchTest {

    @get:Rule
    val helpCentre = HelpCentreServer()
    /**
     * The field is set inside the test; the rule, not this field, stops the server afterwards.
     */
    private var server: localserver.LocalServer? = null

    @Test
    fun aWordOfASubjectFindsTheTopicAndTheResultOpensIt() {
        val app = RuntimeEnvironment.getApplication()
        server = helpCentre.start(app)
        val records = server!!.records
        records.add("communityCategories", JSONObject().put("id", "6600001").put("portal", "7700001").put("name", "Campaigns forum").put("description", "Talk about campaigns"))
        records.add("communityCategories", JSONObject().put("id", "6600002").put("portal", "7700001").put("name", "Ideas").put("description", "What to build next"))
        // This topic shares no word with the query "dark", so a single hit must be the other
        // topic.
        records.add("communityTopics", JSONObject().put("id", "5500001").put("portal", "7700001").put("categoryId", "6600001").put("subject", "Resend to non-openers").put("content", "<p>How?</p>")
            .put("type", "QUESTION").put("status", "NOSTATUS").put("createdTime", "2026-12-04T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        records.add("communityTopics", JSONObject().put("id", "5500003").put("portal", "7700001").put("categoryId", "6600002").put("subject", "Dark mode").put("content", "<p>Please add a dark theme.</p>")
            .put("type", "IDEA").put("status", "NOSTATUS").put("createdTime", "2026-12-06T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        // What the program does at start (BaseApplication.onCreate).
        ASAPInstanceProvider.init(app)

        // The settings' community row (HelpAndSupportFragment) opens the community on its categories.
        val help = openCommunity(server)
        val community = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskCommunityArchCategoryFragment }!!
        // The categories must load before the search; results are read from a separate recycler
        // view, deskCommunity_search_recycleView.
        assertNotNull("the categories are listed", waitFor { community.view?.findViewById<RecyclerView>(R.id.deskCommunity_recycleView)?.row("Ideas") })

        // The toolbar's search: a word of a topic's subject finds it (in a category not opened), and the result opens it.
        val search = help.openSearch()
        // Passing true submits the query, as the keyboard's search key would, instead of only
        // typing it.
        search.setQuery("dark", true)
        val result = waitFor { community.view?.findViewById<RecyclerView>(R.id.deskCommunity_search_recycleView)?.row("Dark mode") }
        assertNotNull("the topic is found", result)
        // The request line must be in the server's received list, so the result came from the
        // server's search endpoint and not from filtering rows already loaded.
        assertTrue("GET /portal/api/communityTopics/search" in server!!.received)
        // The click goes to the view that tapped() returns from the row, and each !! turns a
        // missing row or view into a test failure.
        result!!.tapped()!!.performClick()
        val topic = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskCommunityTopicDetailsArchFragment }!!
        // The subject is looked for in the comments list, where the topic's page is expected to
        // show it.
        assertNotNull("the topic's page shows its subject", waitFor { topic.view?.findViewById<RecyclerView>(R.id.desk_community_tpoics_comments)?.row("Dark mode") })
    }
}
