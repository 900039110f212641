/*
 * Opens Ada's contact detail and deletes her from the toolbar with the delete sheet's permanent
 * switch turned on, then checks both the screen and the local server's records. The Compose sheet
 * is driven through its semantics nodes. The switch is found by its toggleable state and clicked,
 * and the test waits until a fresh read reports it on before invoking the delete action.
 * Afterwards the right-to-forgotten request must have been sent and no bulk delete. Every record
 * naming contact 9001 must be gone, while contact 9002 stays.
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
import com.zoho.ma.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DeleteContactCompletelyTest {

    @Test
    fun deletingAContactCompletelyRemovesItAndWhatNamesIt() {
        val app = RuntimeEnvironment.getApplication()
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        val list = { main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        waitFor { list()?.withText("ada@localhost") != null }
        var row = list()!!.withText("ada@localhost")!!
        while (row.parent != list()) row = row.parent as View
        row.performClick()
        // The cast to a nullable type lets the lambda return null while no detail fragment exists
        // yet.
        val detail = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ContactDetailV3Fragment } as ContactDetailV3Fragment? }
        // The delete action is used only once the detail shows a non-empty subscription type, so
        // the detail has rendered its data first.
        waitFor { detail()?.view?.findViewById<TextView>(R.id.subscriptionType)?.let { it.isShown && it.text.isNotEmpty() } == true }

        // The delete sheet's "Delete permanently" switch is turned on and the deletion confirmed.
        detail()!!.binding.toolbar.menu.performIdentifierAction(R.id.delete, 0)
        runUntil { dialogNodes().isNotEmpty() }
        val switch = dialogNodes().first { SemanticsProperties.ToggleableState in it.config }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        // Reads the nodes again instead of reusing the switch found above, so the check sees the
        // state after recomposition.
        runUntil { dialogNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsProperties.ToggleableState] == androidx.compose.ui.state.ToggleableState.On }
        dialogNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.action_delete) } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The contact leaves the list, and the server holds neither it nor its note, tag, opens or journey entries.
        waitFor { list()?.withText("alan@localhost") != null && list()?.withText("ada@localhost") == null }
        assertEquals(NavUtil.getNavDestination("contacts"), main.navHost().navController.currentDestination!!.id)
        assertTrue(server.received.contains("PUT /api/v3/5001/leaddetailview/9001/righttoforgotten"))
        // Together with the assertion above, a permanent delete must use the right-to-forgotten
        // call and never a bulk delete.
        assertTrue(server.received.none { it.endsWith("/bulkdelete") })
        assertTrue(texts(list()!!).toString(), "ada@localhost" !in texts(list()!!))
        assertEquals(null, server.records.find("contacts", "9001"))
        assertEquals(null, server.records.find("notes", "12001"))
        // The tag record itself stays, but its contacts array must be empty.
        assertEquals(0, server.records.get("tags", "13001").getJSONArray("contacts").length())
        assertTrue(server.records.list("journeyEntries").none { it.optString("contact") == "9001" })
        assertTrue(server.records.list("campaignOpens").none { it.optString("contact") == "9001" })
        // Another contact survives, so the deletion did not wipe every contact.
        assertTrue(server.records.find("contacts", "9002") != null)
    }
}
