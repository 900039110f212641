/*
 * Checks that DeskCommunityTopicsCommentAdapter announces a further page of comments to its
 * observers. The announced events must add up to the new item count. A counter starts at itemCount
 * and follows the callbacks: onChanged resets it, inserts add to it and removals subtract from it.
 * setCommentsList gets every comment so far plus the new page. If that whole list were announced
 * as inserted, or some inserts went unannounced, the counter would not match itemCount.
 */
package com.zoho.deskportalsdk.android.adapter

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.tapped
import com.zoho.campaigns.waitFor
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor
import com.zoho.deskportalsdk.HelpCentreServer
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicDetailsArchFragment
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse
import com.zoho.deskportalsdk.openCommunity
import com.zoho.deskportalsdk.row
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProgramTestRunner::class)
class CommentsPageLoadedAnnouncesEveryAddedRowTest {

    @get:Rule
    val helpCentre = HelpCentreServer()

    /**
     * Builds comment JSON with numeric ids and an empty attachments array. The first comment is
     * stored on the server under topic 5500001, and the later ones are parsed with Gson into
     * DeskForumCommentResponse.
     */
    private fun comment(id: Long, name: String) = JSONObject().put("id", id).put("content", "<p>Thanks.</p>").put("attachments", JSONArray())
        .put("createdTime", "2026-12-05T10:00:00.000Z").put("creator", JSONObject().put("id", 1001).put("name", name))

    @Test
    fun aFurtherPageOfCommentsIsAnnouncedRowByRow() {
        val app = RuntimeEnvironment.getApplication()
        val server = helpCentre.start(app)
        server.records.add("communityCategories", JSONObject().put("id", "6600001").put("portal", "7700001").put("name", "Campaigns forum").put("description", "Talk about campaigns"))
        server.records.add("communityTopics", JSONObject().put("id", "5500001").put("portal", "7700001").put("categoryId", "6600001").put("subject", "Resend to non-openers")
            .put("content", "<p>How do I resend?</p>").put("type", "QUESTION").put("status", "NOSTATUS")
            .put("createdTime", "2026-12-04T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        server.records.add("communityComments", comment(4400001, "Help Agent").put("topic", "5500001"))
        ASAPInstanceProvider.init(app)
        val help = openCommunity(server)
        waitFor { help.row(R.id.desk_community_topic_recyleview, "Resend to non-openers") }!!.tapped()!!.performClick()
        val topic = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskCommunityTopicDetailsArchFragment }!!
        val text = waitFor { topic.view?.findViewById<ZDRichTextEditor>(R.id.topicsSummary) }!!
        // contentLoaded is called on the summary's deskSDK interface once the topic's own row is
        // listed, and the Help Agent comment is awaited only after that.
        waitFor { help.row(R.id.desk_community_tpoics_comments, "Resend to non-openers") }
        (shadowOf(text).getJavascriptInterface("deskSDK") as ZDRichTextEditor.TicketThreadJSInterface).contentLoaded()
        waitFor { help.row(R.id.desk_community_tpoics_comments, "Help Agent") }!!
        val adapter = topic.requireView().findViewById<RecyclerView>(R.id.desk_community_tpoics_comments).adapter as DeskCommunityTopicsCommentAdapter
        // Waiting for isLoading to clear keeps the first page's own load from sending events after
        // the counter starts.
        waitFor { adapter.takeIf { !it.isLoading } }!!

        // The row count as the list learns it from the adapter's announcements.
        var announced = adapter.itemCount
        // Registered only now, so only the setCommentsList call below moves the counter. Example:
        // from an itemCount of 3, one insert of 2 brings the counter to 5, which must then equal
        // itemCount.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { announced = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { announced -= itemCount }
        })
        // A further page of two comments, handed on as the topic page's load-more does: every comment so far.
        val page = listOf(comment(4400002, "Other User"), comment(4400003, "Third User"))
            .map { Gson().fromJson(it.toString(), DeskForumCommentResponse::class.java) }
        // The adapter's current comments plus the page, so exactly the two new comments are
        // unknown to the adapter.
        adapter.setCommentsList(adapter.commentsList + page, false, -1)

        // The expected value is itemCount after the call, and the actual value is the sum the
        // observer callbacks produced.
        assertEquals(adapter.itemCount, announced)
    }
}
