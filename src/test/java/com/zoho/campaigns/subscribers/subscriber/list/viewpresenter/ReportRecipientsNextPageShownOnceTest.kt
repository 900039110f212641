package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter

import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.subscribers.subscriber.SubscriberListType
import com.zoho.campaigns.subscribers.subscriber.SubscriberType
import com.zoho.campaigns.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ReportRecipientsNextPageShownOnceTest {

    @Test
    fun theSecondPageOfDeliveredContactsShowsEachContactOnce() {
        // The sent campaign "December news" (3001) went to list 8001: its 2 contacts and 58 more, 60 delivered.
        val (main, server) = signInToOlderMainScreen { server ->
            for (n in 10..67) server.records.add("contacts", JSONObject("""{"id": "95$n", "org": "5001", "email": "reader$n@localhost",
                "firstname": "Reader", "lastname": "$n", "lists": ["8001"], "status": "active", "subscribed_time_gmt": 1765000000000}"""))
        }

        // The campaign report's delivered contacts: a first page of 50 with the load-more footer. (This build's
        // activity_subscriber is a stand-in without the fragment's container, and the manifest gives the screen no
        // Material theme, so the test gives it both.)
        val controller = Robolectric.buildActivity(SubscriberActivity::class.java, Intent(main, SubscriberActivity::class.java)
            .putExtra(SubscriberActivity.SUBSCRIBER_LIST_TYPE, SubscriberListType.REPORT_STAT_SUBSCRIBERS.name)
            .putExtra(SubscriberActivity.CAMPAIGN_KEY, "3001")
            .putExtra(SubscriberActivity.SUBSCRIBER_TYPE, SubscriberType.DELIVERED.name))
        controller.get().setTheme(R.style.campaignTheme)
        controller.create()
        val screen = controller.get().apply { setContentView(FrameLayout(this).apply { id = R.id.container }) }
        controller.start().resume().visible()
        val rows = waitFor("the first page", server) {
            screen.findViewById<RecyclerView>(R.id.subscriber_list_recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val adapter = rows.adapter as SubscriberListRecyclerViewAdapter
        assertEquals(50, adapter.subscriberList.size)

        // Scrolled to the end, the next page (the last 10) comes; every contact is listed once.
        waitFor("the second page", server) {
            adapter.takeIf { !it.loadMoreController.isLoadMoreAvailable } ?: null.also { rows.scrollBy(0, rows.height) }
        }
        assertEquals(60, adapter.subscriberList.size)
        assertEquals(60, adapter.subscriberList.map { it.emailAddress }.distinct().size)
    }
}
