package com.zoho.deskportalsdk

import android.view.View
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicDetailsArchFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProgramTestRunner::class)
class CommunityTopicTest {

    @get:Rule
    val helpCentre = HelpCentreServer()
    private var server: localserver.LocalServer? = null

    private fun ZDRichTextEditor.html(): Any? = ZDRichTextEditor::class.java.getDeclaredField("htmlContent").apply { isAccessible = true }.get(this)

    @Test
    fun aTopicOpensWithItsTextAndItsComments() {
        val app = RuntimeEnvironment.getApplication()
        server = helpCentre.start(app)
        val records = server!!.records
        records.add("communityCategories", JSONObject().put("id", "6600001").put("portal", "7700001").put("name", "Campaigns forum").put("description", "Talk about campaigns"))
        records.add("communityTopics", JSONObject().put("id", "5500001").put("portal", "7700001").put("categoryId", "6600001").put("subject", "Resend to non-openers")
            .put("content", "<p>How do I resend a campaign to those who did not open it?</p>").put("type", "QUESTION").put("status", "NOSTATUS")
            .put("createdTime", "2026-12-04T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        records.add("communityComments", JSONObject().put("id", "4400001").put("topic", "5500001").put("content", "<p>Use the resend option of the report.</p>")
            .put("createdTime", "2026-12-05T10:00:00.000Z").put("creator", JSONObject().put("id", "1001").put("name", "Help Agent")))
        // What the program does at start (BaseApplication.onCreate).
        ASAPInstanceProvider.init(app)

        // The settings' community row (HelpAndSupportFragment) opens the help centre's community, on its one category's topics.
        val help = openCommunity(server)
        waitFor { help.row(R.id.desk_community_topic_recyleview, "Resend to non-openers") }!!.tapped()!!.performClick()

        // The topic's page shows its subject and text, then its comment.
        val topic = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskCommunityTopicDetailsArchFragment }!!
        assertNotNull("the subject", waitFor { help.row(R.id.desk_community_tpoics_comments, "Resend to non-openers") })
        val text = waitFor { topic.view?.findViewById<ZDRichTextEditor>(R.id.topicsSummary)?.takeIf { it.html() != null } }
        assertEquals("<p>How do I resend a campaign to those who did not open it?</p>", text!!.html())
        // The editor's page has written the text: on a device its script tells the page's "deskSDK" interface, and the comments follow.
        (shadowOf(text).getJavascriptInterface("deskSDK") as ZDRichTextEditor.TicketThreadJSInterface).contentLoaded()
        val comment = waitFor { help.row(R.id.desk_community_tpoics_comments, "Help Agent") }
        assertNotNull("the comment's author", comment)
        assertEquals("<p>Use the resend option of the report.</p>", comment!!.findViewById<ZDRichTextEditor>(R.id.desk_community_topics_comments).html())
        assertTrue("GET /portal/api/communityTopics/5500001/comments" in server!!.received)
        // A guest (the older program never signs in to the help centre) gets no button to add a comment.
        assertFalse(topic.requireView().findViewById<View>(R.id.desk_community_topic_add_comment).isShown)
    }
}
