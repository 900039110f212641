/*
 * Signs in, opens the contacts module and reaches the add contact screen through the add button's
 * actions sheet. It then drives that screen's Compose content through its semantics tree. Done on
 * an empty form must show the e-mail-or-mobile notice and send no bulk lead request. After an
 * e-mail and a name are typed, Done must return to the contacts module with a success toast. The
 * server must then hold the contact, and the list must show it once the module is reopened.
 */
package com.zoho.ma.compose

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.withText
import com.zoho.ma.BaseApplication
import com.zoho.ma.NavUtil
import com.zoho.ma.R
import com.zoho.ma.composeRoots
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.main.ShowMoreActionsBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class AddContactTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    /**
     * The primary navigation fragment's recycler view, or null while that fragment or its view is
     * not there yet.
     */
    private fun list() = main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    private fun screen() = main.navHost().childFragmentManager.fragments.firstOrNull { it is AddContactsFragment }?.view

    /** The semantics nodes of the add contact screen's Compose content, laid out first. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        // Returns nothing while the screen is absent; each root is measured and laid out first so
        // bounds and nodes are current, and false asks for the unmerged tree, where each text
        // keeps its own node.
        return composeRoots(screen() ?: return emptyList()).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    /** Types [text] into the field whose placeholder is [placeholder]. */
    private fun type(placeholder: Int, text: String) {
        val label = app.getString(placeholder)
        // The placeholder text may sit on the field or on one of its direct children, so both are
        // checked; first throws if no field shows the label yet.
        nodes().first { node -> SemanticsActions.SetText in node.config &&
            (node.children + node).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Taps the toolbar's tick (the rightmost clickable of the top bar). */
    private fun tapDone() {
        // Clickable nodes whose top is above 300 px count as the top bar, and the rightmost of
        // them is the tick; maxBy throws if none are there.
        nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top < 300f }.maxBy { it.boundsInRoot.left }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aContactAddedOnTheAddContactScreenIsListedAndAFormWithoutEmailOrMobileIsRefused() {
        val server = localserver.startLocalServer(app)
        main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        // A contact the server already holds; seeing it means the list has loaded.
        runUntil { list()?.withText("alan@localhost") != null }

        // The list's add button opens the actions sheet, whose Add contact card opens the add contact screen.
        main.navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.addFab).performClick()
        // A lambda, so each call looks the sheet up again, as it is added only after the click.
        val sheet = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ShowMoreActionsBottomSheetFragment } as ShowMoreActionsBottomSheetFragment? }
        runUntil { sheet()?.view != null }
        sheet()!!.binding.addContactsConstraintLayout.performClick()
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.addContactFragment && nodes().isNotEmpty() }
        // The form is not used until its field and lawful basis requests have gone out.
        runUntil { server.received.containsAll(listOf("GET /api/v3/5001/field", "GET /api/v3/5001/topic/lawful_basis")) }

        // Done on a form with neither e-mail nor mobile shows the notice and sends nothing.
        runUntil { nodes().any { SemanticsActions.OnClick in it.config } }
        tapDone()
        val notice = app.getString(R.string.either_email_address_or_mobile_number_should_be_filled_to_add_contact)
        runUntil { screen()?.withText(notice) != null }
        assertTrue(screen()?.withText(notice) != null)
        // No request may end in /lead/bulk while the form is refused.
        assertTrue(server.received.none { it.endsWith("/lead/bulk") })

        // With an e-mail and a name, Done adds the contact: the screen closes and the list shows it.
        type(R.string.enter_email, "grace@hopper.example")
        type(R.string.enter_first_name, "Grace")
        type(R.string.enter_last_name, "Hopper")
        tapDone()
        runUntil { main.navHost().navController.currentDestination!!.id == NavUtil.getNavDestination("contacts") }
        assertEquals(app.getString(R.string.contact_added_successfully), ShadowToast.getTextOfLatestToast())
        // The list shows it when the contacts module is opened again.
        main.navigate(NavUtil.getNavDestination("email_campaigns"))
        // Moving to another module and back makes the contacts list load again.
        main.navigate(NavUtil.getNavDestination("contacts"))
        runUntil { list()?.withText("grace@hopper.example") != null }
        assertTrue(server.received.contains("POST /api/v3/5001/lead/bulk"))
        assertEquals("Hopper", server.records.list("contacts").first { it.optString("email") == "grace@hopper.example" }.optString("lastname"))
        assertTrue(texts(list()!!).containsAll(listOf("grace@hopper.example", "Grace", "Hopper")))
    }
}
