/*
 * Seeds two community topics in one category, waits for both rows in the topic list, then hands
 * the topics adapter an edit result for one row. The expected list comes from the adapter itself
 * before the call, with only topic 5500001's subject swapped. The check therefore fails if the
 * edit moves, adds or drops any other topic, not only if the subject is wrong.
 */
package com.zoho.deskportalsdk

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.waitFor
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsAdapter
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicsListArchFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(ProgramTestRunner::class)
class TopicEditResultReplacesThatTopicTest {

    @get:Rule
    val helpCentre = HelpCentreServer()

    @Test
    fun anEditResultForATopicRowReplacesThatTopic() {
        val app = RuntimeEnvironment.getApplication()
        val server = helpCentre.start(app)
        server.records.add("communityCategories", JSONObject().put("id", "6600001").put("portal", "7700001").put("name", "Campaigns forum").put("description", "Talk about campaigns"))
        server.records.add("communityTopics", JSONObject().put("id", "5500001").put("portal", "7700001").put("categoryId", "6600001").put("subject", "Resend to non-openers").put("content", "<p>How?</p>")
            .put("type", "QUESTION").put("createdTime", "2026-12-04T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        server.records.add("communityTopics", JSONObject().put("id", "5500002").put("portal", "7700001").put("categoryId", "6600001").put("subject", "A/B test results").put("content", "<p>Where?</p>")
            .put("type", "DISCUSSION").put("createdTime", "2026-12-05T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        ASAPInstanceProvider.init(app)
        val help = openCommunity(server)
        val topics = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskCommunityTopicsListArchFragment }!!
        // Both rows are awaited so the adapter holds the full list before the expectation is built
        // from it.
        waitFor { help.row(R.id.desk_community_topic_recyleview, "A/B test results") }
        val row = waitFor { help.row(R.id.desk_community_topic_recyleview, "Resend to non-openers") }!!
        val list = topics.requireView().findViewById<RecyclerView>(R.id.desk_community_topic_recyleview)
        val adapter = list.adapter as DeskCommunityTopicsAdapter
        // Built from the adapter's current order rather than a fixed list, so the test does not
        // depend on how the server sorts topics.
        val expected = adapter.forumResponseList.map { if (it.id == 5500001L) "Resend to people who did not open" else it.subject }

        // The edit screen's result for the "Resend to non-openers" row carries that row's adapter position.
        val result = Intent().putExtra("isEdited", true).putExtra("position", list.getChildAdapterPosition(row))
            .putExtra("topic", JSONObject().put("id", 5500001).put("subject", "Resend to people who did not open").put("content", "<p>How?</p>")
                .put("type", "QUESTION").put("creator", JSONObject().put("id", 1000).put("name", "Test User")).toString())
        // This topic JSON uses numeric ids, while the server records use string ids; the subject
        // is the only field that differs from the seeded topic.
        adapter.onActivityResult(1, Activity.RESULT_OK, result)

        assertEquals(expected, adapter.forumResponseList.map { it.subject })
    }
}
