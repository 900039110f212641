/*
 * Builds a DeskCommunityTopicsCommentAdapter by hand for three comments, with no topic data, in a
 * RecyclerView of its own. It checks that each commenter's name is shown, in the given order. The
 * community screen is opened first only to have a running help activity to use as the context; the
 * adapter is never attached to that screen.
 */
package com.zoho.deskportalsdk.android.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zoho.campaigns.ASAPInstanceProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.waitFor
import com.zoho.deskportalsdk.HelpCentreServer
import com.zoho.deskportalsdk.R
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse
import com.zoho.deskportalsdk.android.util.DeskUtil
import com.zoho.deskportalsdk.openCommunity
import com.zoho.deskportalsdk.row
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(ProgramTestRunner::class)
class CommentsWithoutTopicDataShowEveryCommentTest {

    @get:Rule
    val helpCentre = HelpCentreServer()

    @Test
    fun commentsAreListedInOrderBeforeTheTopicDataArrives() {
        val app = RuntimeEnvironment.getApplication()
        val server = helpCentre.start(app)
        server.records.add("communityCategories", JSONObject().put("id", "6600001").put("portal", "7700001").put("name", "Campaigns forum").put("description", "Talk about campaigns"))
        server.records.add("communityTopics", JSONObject().put("id", "5500001").put("portal", "7700001").put("categoryId", "6600001").put("subject", "Resend to non-openers").put("content", "<p>How?</p>")
            .put("type", "QUESTION").put("createdTime", "2026-12-04T10:00:00.000Z").put("creator", JSONObject().put("id", "1000").put("name", "Test User")))
        ASAPInstanceProvider.init(app)
        val help = openCommunity(server)
        waitFor { help.row(R.id.desk_community_topic_recyleview, "Resend to non-openers") }!!

        // A topic's comments adapter given its comments but no topic data (yet).
        val names = listOf("Help Agent", "Other User", "Third User")
        // Ids, reply text and creator ids step with the index: Third User, at i = 2, gets comment
        // id 4400003, creator id 1003 and "Reply 2".
        val comments = names.mapIndexed { i, name ->
            Gson().fromJson(JSONObject().put("id", 4400001 + i).put("content", "<p>Reply $i</p>").put("attachments", JSONArray())
                .put("createdTime", "2026-12-05T10:00:00.000Z").put("creator", JSONObject().put("id", 1001 + i).put("name", name)).toString(), DeskForumCommentResponse::class.java)
        }
        val list = RecyclerView(help).apply { layoutManager = LinearLayoutManager(help) }
        // Created directly rather than through the topic page, with DeskUtil's colour map and
        // topic id 5500001.
        list.adapter = DeskCommunityTopicsCommentAdapter(list, null, null, comments, help, DeskUtil.getColorMap(), null, 5500001L, null, false)
        // The last name's row is looked up before the children are read; the lookup's result
        // itself is not used.
        list.row("Third User")

        // mapNotNull drops children that lack the name view, so only comment rows are compared
        // with the names, in on-screen order.
        val shown = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.desk_community_topics_comments_riser_name)?.text?.toString() }
        assertEquals(names, shown)
    }
}
