/*
 * Checks that when SurveyRecipientRecyclerViewAdapter receives a final page, the notifications it
 * sends add up to its new item count and the load-more footer leaves the list. A bare
 * AppCompatActivity hosts a RecyclerView driven by a LoadMoreController. The adapter starts with
 * two recipients, so the list shows three children including the footer. The test then appends two
 * more recipients with the flag false and compares the count implied by observer callbacks with
 * itemCount.
 */
package com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.surveyrecipientlist

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.R
import com.zoho.campaigns.components.LoadMoreController
import com.zoho.campaigns.subscribers.subscriber.list.domain.model.SurveyRecipient
import com.zoho.campaigns.subscribers.subscriber.list.viewpresenter.SubscriberListRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyRecipientLastPageTest {

    /**
     * Every recipient gets two empty fields, the given email and 1, so only the email differs
     * between rows.
     */
    private fun recipients(vararg emails: String) = ArrayList(emails.map { SurveyRecipient("", "", it, 1) })

    @Test
    fun theLastPageTakesTheLoadMoreFooterAway() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val activity = screen.get()
        // Set before any view is made, so the RecyclerView and its rows use this theme.
        activity.setTheme(R.style.ASAPLightTheme)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        // The callback does nothing; the test appends pages itself.
        val controller = LoadMoreController(list, true, object : LoadMoreController.LoadMoreControllerCallback { override fun onLoadMore() {} })
        val adapter = SurveyRecipientRecyclerViewAdapter(activity, recipients("a@x", "b@x"), object : SubscriberListRecyclerViewAdapter.OnSubscriberItemClickedListener {
            override fun onSubscriberItemClicked(emailAddress: String) {}
        }, controller)
        list.adapter = adapter
        screen.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idle()
        // Two recipient rows plus the load-more footer.
        assertEquals(3, list.childCount)

        // The last page: two rows come, no more are available, the footer goes.
        var told = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { told = adapter.itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        adapter.appendSurveyRecipientList(recipients("c@x", "d@x"), false)
        // A mismatch means the adapter changed its data without the matching notify call.
        assertEquals("rows the list was told of", adapter.itemCount, told)
        shadowOf(Looper.getMainLooper()).idle()
        // Four recipient rows and no footer.
        assertEquals(4, list.childCount)
    }
}
