/*
 * Seeds the local server with a community category, one topic and two comments on it, then opens
 * that topic. It hands the comments adapter an edit result shaped like the one the comment screen
 * returns. Only the comment whose row position the result carries may change, and the other must
 * keep its content. The topic's rich-text summary is marked loaded before the comment rows are
 * looked for.
 */
package com.zoho.deskportalsdk

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import com.zoho.deskportalsdk.android.adapter.DeskCommunityTopicsCommentAdapter
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicDetailsArchFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProgramTestRunner::class)
class TopicCommentEditResultUpdatesThatCommentTest {

    @get:Rule
    val helpCentre = HelpCentreServer()

    @Test
    fun anEditResultForACommentRowChangesThatComment() {
        val app = RuntimeEnvironment.getApplication()
        val server = helpCentre.start(app)
        // The records link by id: the topic names category 6600001, and each comment names topic
        // 5500001.
        server.records.add("communityCategories", JSONObject().put("id", "6600001").put("portal", "7700001").put("name", "Campaigns forum").put("description", "Talk about campaigns"))
        server.records.add("communityTopics", JSONObject().put("id", "5500001").put("portal", "7700001").put("categoryId", "6600001").put("subject", "Resend to non-openers")
            .put("content", "<p>How do I resend?</p>").put("type", "QUESTION").put("status", "NOSTATUS")
            .put("createdTime", "2026-12-04T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        server.records.add("communityComments", JSONObject().put("id", "4400001").put("topic", "5500001").put("content", "<p>Use the resend option.</p>")
            .put("createdTime", "2026-12-05T10:00:00.000Z").put("creator", JSONObject().put("id", "1001").put("name", "Help Agent")))
        server.records.add("communityComments", JSONObject().put("id", "4400002").put("topic", "5500001").put("content", "<p>It worked for me.</p>")
            .put("createdTime", "2026-12-06T10:00:00.000Z").put("creator", JSONObject().put("id", "1002").put("name", "Other User")))
        ASAPInstanceProvider.init(app)
        val help = openCommunity(server)
        waitFor { help.row(R.id.desk_community_topic_recyleview, "Resend to non-openers") }!!.tapped()!!.performClick()
        val topic = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskCommunityTopicDetailsArchFragment }!!
        val text = waitFor { topic.view?.findViewById<ZDRichTextEditor>(R.id.topicsSummary) }!!
        // The comments list first shows a row with the topic's subject. The comment rows are
        // awaited only after contentLoaded is called on the summary's deskSDK JavaScript
        // interface.
        waitFor { help.row(R.id.desk_community_tpoics_comments, "Resend to non-openers") }
        (shadowOf(text).getJavascriptInterface("deskSDK") as ZDRichTextEditor.TicketThreadJSInterface).contentLoaded()
        // The Help Agent row shows comment 4400001, so its adapter position is the one the edit
        // result points at.
        val row = waitFor { help.row(R.id.desk_community_tpoics_comments, "Help Agent") }!!
        val list = topic.requireView().findViewById<RecyclerView>(R.id.desk_community_tpoics_comments)
        val adapter = list.adapter as DeskCommunityTopicsCommentAdapter

        // The comment screen's result for an edit of the "Help Agent" row carries that row's adapter position.
        val result = Intent().putExtra("isEdited", true).putExtra("position", list.getChildAdapterPosition(row))
            .putExtra("comment", JSONObject().put("id", "4400001").put("content", "<p>Edited answer.</p>").put("attachments", org.json.JSONArray()).toString())
        // The adapter is called directly with request code 1 and RESULT_OK, bypassing the
        // fragment.
        adapter.onActivityResult(1, Activity.RESULT_OK, result)

        // Keying content by creator name checks both comments in one assertion. Help Agent must
        // take the edited content, and Other User must keep its original text.
        val contents = adapter.commentsList.associate { it.creator.name to it.content }
        assertEquals(mapOf("Help Agent" to "<p>Edited answer.</p>", "Other User" to "<p>It worked for me.</p>"), contents)
    }
}
