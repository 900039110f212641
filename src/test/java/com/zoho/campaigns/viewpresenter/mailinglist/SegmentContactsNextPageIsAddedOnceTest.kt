/*
 * Tests SegmentContactListRecyclerViewAdapter on its own, with no screen. The adapter is built on
 * a first page of two contacts. swapItems then hands it a ContactListData whose list already holds
 * that first page plus the next contact. The adapter must end up with all three contacts once each
 * and in order, which means taking the new list as its whole content. Appending that list to the
 * two contacts already held would give five.
 */
package com.zoho.campaigns.viewpresenter.mailinglist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.base.From
import com.zoho.campaigns.components.OnLoadMoreListener
import com.zoho.campaigns.domain.contacts.model.Subscriber
import com.zoho.campaigns.viewpresenter.mailinglist.detail.ContactListData
import com.zoho.campaigns.viewpresenter.mailinglist.detail.SegmentContactListRecyclerViewAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SegmentContactsNextPageIsAddedOnceTest {

    @Test
    fun theSecondPageShowsEachContactOnce() {
        val context = RuntimeEnvironment.getApplication()
        // The adapter gets this recycler view, which is never attached to a window or laid out.
        val rows = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Contact n has the last name n and the email address the asserts compare. Its last two
        // arguments are null.
        fun contact(n: Int) = Subscriber("Contact", "$n", "contact$n@localhost", null, null)

        // SegmentContactListViewModel posts its one list of the contacts loaded so far: first page 1 and 2.
        val loaded = arrayListOf(contact(1), contact(2))
        // Both listeners do nothing, since nothing scrolls or clicks here. The third
        // ContactListData argument is true here and false on the swap.
        val adapter = SegmentContactListRecyclerViewAdapter(context, ContactListData(loaded, From.NETWORK, true), rows,
            object : OnLoadMoreListener { override fun onLoadMore(fromIndex: Int) {} },
            object : SegmentContactListRecyclerViewAdapter.OnSubscriberListItemClickedListener { override fun onContactItemClicked(contact: Subscriber) {} })

        // The second page (contact 3) comes: the list now holds all three.
        loaded.add(contact(3))
        // The same list object, now three long, is passed in again.
        adapter.swapItems(ContactListData(loaded, From.NETWORK, false))

        assertEquals(listOf("contact1@localhost", "contact2@localhost", "contact3@localhost"),
            adapter.contactListData.viewItemList.map { it.emailAddress })
        // The item count must equal the list's size, 3, with no extra row.
        assertEquals(3, adapter.itemCount)
    }
}
