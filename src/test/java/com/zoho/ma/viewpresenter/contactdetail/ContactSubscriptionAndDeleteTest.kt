/*
 * Changes a contact's subscription type from its detail and checks that deleting it needs
 * confirmation. The fields start the local server as each test instance is built. The helpers
 * share main, which openAdasDetail assigns, so list() and detail() may be called only after it.
 * tapInSheet drives Compose dialog nodes through their semantics click action. The test checks
 * both the header text and the server's stored record, and checks the delete request only after
 * confirmation.
 */
package com.zoho.ma.viewpresenter.contactdetail

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.withText
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.dialogNodes
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ContactSubscriptionAndDeleteTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created when the test instance is built, so the server is running before any activity
     * starts.
     */
    private val server = localserver.startLocalServer(app)
    /**
     * lateinit, so calling list() or detail() before openAdasDetail throws.
     */
    private lateinit var main: MainActivity

    /**
     * The RecyclerView of the nav host's primary fragment, meaning the contacts list while it is
     * on screen.
     */
    private fun list() = main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    private fun detail() = main.navHost().childFragmentManager.fragments.firstOrNull { it is ContactDetailV3Fragment } as ContactDetailV3Fragment?

    /** Signs in, opens the contacts module and Ada's detail, and waits for its header. */
    private fun openAdasDetail(): ContactDetailV3Fragment {
        main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        runUntil { list()?.withText("ada@localhost") != null }
        var row = list()!!.withText("ada@localhost")!!
        while (row.parent != list()) row = row.parent as View
        row.performClick()
        // Waits until the header's subscription label is shown and not empty, so later reads see
        // loaded data.
        runUntil { detail()?.view?.findViewById<TextView>(R.id.subscriptionType)?.let { it.isShown && it.text.isNotEmpty() } == true }
        return detail()!!
    }

    /**
     * Finds the first dialog semantics node whose Text includes the label and invokes its OnClick
     * action. It throws if no node matches or the node has no click action.
     */
    private fun tapInSheet(label: String) {
        dialogNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aContactsSubscriptionTypeIsChangedAndTheContactIsDeletedOnlyOnceConfirmed() {
        val detail = openAdasDetail()
        val subscription = { detail.requireView().findViewById<TextView>(R.id.subscriptionType).text.toString() }
        // The seeded contact starts out as marketing.
        assertEquals(app.getString(R.string.label_marketing), subscription())

        // The toolbar's change-subscription item opens the sheet; non-marketing is picked and done.
        detail.binding.toolbar.menu.performIdentifierAction(R.id.changeSubscriptionType, 0)
        val sheet = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ChangeSubscriptionTypeBottomSheet }?.view }
        runUntil { sheet() != null }
        // Picks non-marketing in the sheet, and the Done menu item on the next line submits the
        // choice.
        sheet()!!.findViewById<View>(R.id.nonMarketingLayout).performClick()
        sheet()!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.tagsToolbar).menu.performIdentifierAction(R.id.done, 0)

        // The server changes Ada's record and the reloaded header shows the new type.
        runUntil { subscription() == app.getString(R.string.label_non_marketing) }
        assertEquals(app.getString(R.string.label_non_marketing), subscription())
        // Checks the server's stored record as well as the UI, so the change must have been sent
        // and saved.
        assertEquals("non_marketing", server.records.get("contacts", "9001").getString("status"))

        // Cancelling the delete sheet keeps the contact.
        detail.binding.toolbar.menu.performIdentifierAction(R.id.delete, 0)
        runUntil { dialogNodes().isNotEmpty() }
        tapInSheet(app.getString(R.string.action_cancel))
        runUntil { dialogNodes().isEmpty() }
        // Cancelling must send no bulkdelete request, and the record must still exist.
        assertTrue(server.received.none { it.endsWith("/bulkdelete") } && server.records.find("contacts", "9001") != null)

        // Confirming deletes it: the detail closes and the list no longer shows it.
        detail.binding.toolbar.menu.performIdentifierAction(R.id.delete, 0)
        runUntil { dialogNodes().isNotEmpty() }
        tapInSheet(app.getString(R.string.action_delete))
        // Waiting for the other contact as well as for 9001's absence ensures the list has
        // reloaded, not just emptied.
        runUntil { list()?.withText("alan@localhost") != null && list()?.withText("ada@localhost") == null }
        assertEquals(NavUtil.getNavDestination("contacts"), main.navHost().navController.currentDestination!!.id)
        assertTrue(server.received.contains("PUT /api/v3/5001/lead/bulkdelete"))
        val shown = texts(list()!!)
        // Counting the remaining contact exactly once confirms the reload did not add duplicate
        // rows.
        assertTrue(shown.toString(), "alan@localhost" in shown && "ada@localhost" !in shown && shown.count { it == "alan@localhost" } == 1)
    }
}
