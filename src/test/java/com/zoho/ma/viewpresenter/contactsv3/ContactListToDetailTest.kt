/*
 * Signs in and opens the contacts module as the nav bar would, then checks that both seeded
 * contacts appear with their names and emails. It taps Ada's row and checks that the detail
 * destination shows her field labels and values. It ends by requiring that the app requested both
 * her detail and her lead fields from the local server.
 */
package com.zoho.ma.viewpresenter.contactsv3

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.withText
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.contactdetail.ContactDetailV3Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ContactListToDetailTest {

    @Test
    fun theContactsModuleListsTheAccountsContactsAndATapOpensTheContactsDetail() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()

        // The contacts module, opened as the nav bar's click handler opens it, lists the account's contacts.
        main.navigate(NavUtil.getNavDestination("contacts"))
        val list = { main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        runUntil { list()?.withText("alan@localhost") != null }
        val shown = texts(list()!!)
        // containsAll ignores order and extra texts, so headers or other labels in the rows do not
        // matter.
        assertTrue(shown.toString(), shown.containsAll(listOf("ada@localhost", "Ada", "Lovelace", "alan@localhost", "Alan", "Turing")))

        // Tapping Ada's row opens her detail, which shows her fields.
        var row = list()!!.withText("ada@localhost")!!
        // Climbs from Ada's email text to the row view that is the list's direct child, so the
        // click lands on the row itself.
        while (row.parent != list()) row = row.parent as View
        row.performClick()
        val detail = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ContactDetailV3Fragment }?.view }
        runUntil { detail()?.withText("Lovelace") != null }
        // Confirms that navigation reached the contact detail destination, not only that a detail
        // fragment exists.
        assertEquals(R.id.contactDetailFragment, main.navHost().navController.currentDestination!!.id)
        val fields = texts(detail()!!)
        assertTrue(fields.toString(), fields.containsAll(listOf("Ada", "ada@localhost", "First Name", "Last Name", "Lovelace")))
        assertTrue(server.received.containsAll(listOf("GET /api/v3/5001/leaddetailview/9001", "GET /api/v3/5001/leaddetailview/9001/leadfields")))
    }
}
