/*
 * Checks that DeskCommunityTopicsAdapter announces a further page of topics in observer events
 * that add up to its new itemCount. It waits until the first page has loaded and no further page
 * is pending, then starts a counter at itemCount. It then passes setForumResponseList the whole
 * list so far plus three new topics. The observer's callbacks must bring the counter to the
 * adapter's final count.
 */
package com.zoho.deskportalsdk.android.adapter

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.waitFor
import com.zoho.deskportalsdk.HelpCentreServer
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.fragment.DeskCommunityTopicsListArchFragment
import com.zoho.deskportalsdk.android.network.DeskForumResponse
import com.zoho.deskportalsdk.openCommunity
import com.zoho.deskportalsdk.row
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(ProgramTestRunner::class)
class TopicsPageLoadedAnnouncesEveryAddedRowTest {

    @get:Rule
    val helpCentre = HelpCentreServer()

    /**
     * Builds topic JSON with numeric ids. The first topic goes to the server with portal and
     * category ids added, and the rest are parsed into DeskForumResponse.
     */
    private fun topic(id: Long, subject: String) = JSONObject().put("id", id).put("subject", subject).put("content", "<p>?</p>").put("type", "QUESTION")
        .put("createdTime", "2026-12-04T10:00:00.000Z").put("creator", JSONObject().put("id", 1000).put("name", "Test User"))

    @Test
    fun aFurtherPageOfTopicsIsAnnouncedRowByRow() {
        val app = RuntimeEnvironment.getApplication()
        val server = helpCentre.start(app)
        server.records.add("communityCategories", JSONObject().put("id", "6600001").put("portal", "7700001").put("name", "Campaigns forum").put("description", "Talk about campaigns"))
        server.records.add("communityTopics", topic(5500001, "Resend to non-openers").put("portal", "7700001").put("categoryId", "6600001"))
        ASAPInstanceProvider.init(app)
        val help = openCommunity(server)
        val topics = waitFor { help.supportFragmentManager.findFragmentById(R.id.content_container) as? DeskCommunityTopicsListArchFragment }!!
        waitFor { help.row(R.id.desk_community_topic_recyleview, "Resend to non-openers") }!!
        val adapter = topics.requireView().findViewById<RecyclerView>(R.id.desk_community_topic_recyleview).adapter as DeskCommunityTopicsAdapter
        // isLoading and hasLoadMoreData must both be false, so no first-page load or load-more
        // request can still change the rows once counting begins.
        waitFor { adapter.takeIf { !it.isLoading && !it.hasLoadMoreData() } }!!

        // The row count as the list learns it from the adapter's announcements.
        var announced = adapter.itemCount
        // Example: from 2 rows, one insert of 3 makes 5; a change event instead resets the counter
        // to itemCount.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { announced = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { announced -= itemCount }
        })
        // A further page of three topics, handed on as the list's load-more does: every topic so far.
        val page = listOf(topic(5500002, "A/B test results"), topic(5500003, "Dark mode"), topic(5500004, "Bounce reasons"))
            .map { Gson().fromJson(it.toString(), DeskForumResponse::class.java) }
        // The old list plus the page, so exactly the three new topics are beyond what the adapter
        // holds.
        adapter.setForumResponseList(adapter.forumResponseList + page, false)

        assertEquals(adapter.itemCount, announced)
    }
}
