package com.zoho.ma.viewpresenter.contactcontainer.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.report.RecipientAssociationFragment
import com.zoho.ma.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ListDetailTest {

    @Test
    fun aListsDetailCountsItsContactsAndEngagementAndListsItsContacts() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("lists")

        // A tap on the Customers row opens the list's detail.
        val lists = { main.findViewById<RecyclerView>(R.id.listRecyclerView) }
        runUntil { lists()?.let { "Customers" in texts(it) } == true }
        val row = (0 until lists()!!.childCount).map { lists()!!.getChildAt(it) }.first { "Customers" in texts(it) }
        row.performClick()
        val detail = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ListDetailContainerFragment }?.view }
        val card = { id: Int -> detail()?.findViewById<View>(R.id.listDetailLayout)?.findViewById<View>(id) }

        // Its figures are counted from the records: Ada active, Alan unsubscribed; the sent
        // campaign reached both and was opened by one.
        waitFor { card(R.id.totalContactsCardView)?.let { "2" in texts(it) } == true && card(R.id.recipientsItem)?.let { "2" in texts(it) } == true }
        assertTrue(server.received.contains("GET /api/v3/5001/list/8001"))
        assertTrue(server.received.contains("PUT /api/v3/5001/list/8001/overview/groupreports"))
        assertTrue(texts(detail()!!).toString(), "Customers" in texts(detail()!!))
        assertTrue(texts(card(R.id.reachableContactsCardView)!!).toString(), "1" in texts(card(R.id.reachableContactsCardView)!!))
        assertTrue(texts(card(R.id.openRateItem)!!).toString(), "50%" in texts(card(R.id.openRateItem)!!))

        // The total contacts card opens the list's contacts.
        (card(R.id.totalContactsCardView) as ViewGroup).getChildAt(0).performClick()
        val recipients = { main.navHost().childFragmentManager.fragments.firstOrNull { it is RecipientAssociationFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { recipients()?.let { "alan@localhost" in texts(it) } == true }
        val shown = texts(recipients()!!)
        assertTrue(shown.toString(), "ada@localhost" in shown && "alan@localhost" in shown)
        assertTrue(server.received.contains("PUT /api/v3/5001/list/8001/lead"))
    }
}
