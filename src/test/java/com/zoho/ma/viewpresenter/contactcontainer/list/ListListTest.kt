/*
 * Checks that the Lists module, reached through the bottom bar's More item and MoreActivity's
 * result, shows the account's lists newest first along with their contact counts. A second list is
 * added to the server's records before the activity starts, and it must appear above the seeded
 * Customers list.
 */
package com.zoho.ma.viewpresenter.contactcontainer.list

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.MoreActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ListListTest {

    @Test
    fun theListsModuleShowsTheAccountsListsWithTheirCounts() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        server.records.add("lists", JSONObject().put("id", "8002").put("org", "5001").put("listkey", "8002")
            .put("listname", "Newsletter readers").put("zuid", "1000").put("list_folder_id", "7002").put("created_time_gmt", 1765100000000L))
        val main = startMainActivity()
        main.signInToFirstModule()

        // The nav bar's More opens the module list; picking Lists there comes back to the main screen.
        val bar = main.findViewById<BottomNavigationView>(R.id.navView)
        // The last menu item is More. Selecting it starts MoreActivity for a result, which
        // Robolectric records instead of launching.
        bar.selectedItemId = bar.menu.getItem(bar.menu.size() - 1).itemId
        // Pops the recorded start so that its intent can be checked and answered.
        val more = shadowOf(main).nextStartedActivityForResult
        assertEquals(MoreActivity::class.java.name, more.intent.component!!.className)
        // Delivers a result for that intent straight to the activity, with 100 as the result code
        // and "lists" as the selected module, in place of choosing it on the More screen.
        shadowOf(main).receiveResult(more.intent, 100, Intent().putExtra(MainActivity.SELECTED_MODULE, "lists"))
        // NavUtil maps the module name to a destination id, and the next line pins that id to
        // listListFragment.
        runUntil { main.navHost().navController.currentDestination!!.id == NavUtil.getNavDestination("lists") }
        assertEquals(R.id.listListFragment, main.navHost().navController.currentDestination!!.id)

        // The lists come from the stand-in, newest first, with their names and the counts of their contacts.
        runUntil { main.findViewById<RecyclerView>(R.id.listRecyclerView)?.let { "Newsletter readers" in texts(it) } == true }
        assertTrue(server.received.contains("GET /api/v3/5001/list"))
        val shown = texts(main.findViewById<RecyclerView>(R.id.listRecyclerView)!!)
        // Newsletter readers at an index from 0 up to Customers' index means it is listed first.
        assertTrue(shown.toString(), "Customers" in shown && shown.indexOf("Newsletter readers") in 0 until shown.indexOf("Customers"))
        // Customers holds one active and one unsubscribed contact of the records.
        val customers = shown.subList(shown.indexOf("Customers"), shown.size)
        // Only the five texts from the Customers row onward are searched, so the counts are tied
        // to that row and not a later one.
        assertTrue(shown.toString(), "Contacts: 1" in customers.take(5) && "Unsubscribed: 1" in customers.take(5))
    }
}
