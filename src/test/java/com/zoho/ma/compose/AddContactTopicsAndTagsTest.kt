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
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapNode
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.main.ShowMoreActionsBottomSheetFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class AddContactTopicsAndTagsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    private fun list() = main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    private fun screen() = main.navHost().childFragmentManager.fragments.firstOrNull { it is AddContactsFragment }?.view

    /** The semantics nodes of the add contact screen's Compose content, laid out first. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(): List<SemanticsNode> {
        return composeRoots(screen() ?: return emptyList()).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    private fun SemanticsNode.shows(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows(text) }

    /** The add contact screen's clickable row that shows [label]. */
    private fun row(label: Int) = nodes().firstOrNull { SemanticsActions.OnClick in it.config && it.shows(app.getString(label)) }

    /** The open picker (a sheet over the add contact screen): its semantics labels and its views' texts. */
    private fun picker(): List<String> = shownSheet()?.let { (root, nodes) -> nodes.map { it.label() } + texts(root) }.orEmpty()

    /** Taps the picker's toolbar tick (its rightmost top clickable) and waits for the add contact screen. */
    private fun pickerDone() {
        tapNode(shownSheet()!!.second.filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top < 300f }.maxBy { it.boundsInRoot.left })
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.addContactFragment }
    }

    /** Types [text] into the field whose placeholder is [placeholder]. */
    private fun type(placeholder: Int, text: String) {
        nodes().first { SemanticsActions.SetText in it.config && it.shows(app.getString(placeholder)) }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    /** Taps the add contact screen's toolbar tick (the rightmost clickable of the top bar). */
    private fun tapDone() {
        nodes().filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top < 300f }.maxBy { it.boundsInRoot.left }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theTopicsAndTagsPickersListThePortalsTopicsAndTagsAndAPickedTagIsSaved() {
        val server = localserver.startLocalServer(app)
        // Topics are offered on a GDPR portal.
        server.records.update("portals", "5001", JSONObject().put("is_gdpr", true))
        server.records.add("tags", JSONObject().put("org", "5001").put("tag_name", "Volunteer").put("tag_color", "#1565C0"))
        main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        runUntil { list()?.withText("alan@localhost") != null }

        main.navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.addFab).performClick()
        val sheet = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ShowMoreActionsBottomSheetFragment } as ShowMoreActionsBottomSheetFragment? }
        runUntil { sheet()?.view != null }
        sheet()!!.binding.addContactsConstraintLayout.performClick()
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.addContactFragment && nodes().isNotEmpty() }
        runUntil { server.received.containsAll(listOf("GET /api/v3/5001/topic", "GET /api/v3/5001/tag")) }

        // The topics picker lists the portal's topic.
        runUntil { row(R.string.app_label_topics) != null }
        tapNode(row(R.string.app_label_topics)!!)
        runUntil { "Product news" in picker() }
        assertTrue(picker().toString(), "Product news" in picker())
        ShadowDialog.getLatestDialog().onBackPressed()
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.addContactFragment && shownSheet() == null }

        // The tags picker lists the portal's tags; one picked there is shown on the form and saved with the contact.
        tapNode(row(R.string.label_tags)!!)
        runUntil { picker().containsAll(listOf("Speaker", "Volunteer")) }
        assertTrue(picker().toString(), picker().containsAll(listOf("Speaker", "Volunteer")))
        // A tag row shows its name in a view of its own; the tap lands on the row.
        tapNode(shownSheet()!!.second.first { SemanticsActions.OnClick in it.config && it.boundsInRoot.top > 60f })
        pickerDone()
        runUntil { nodes().any { it.shows("Speaker") } }
        assertTrue(nodes().any { it.shows("Speaker") })

        type(R.string.enter_email, "ada@lovelace.example")
        tapDone()
        runUntil { main.navHost().navController.currentDestination!!.id == NavUtil.getNavDestination("contacts") }
        val added = server.records.list("contacts").first { it.optString("email") == "ada@lovelace.example" }.getString("id")
        val speaker = server.records.list("tags").first { it.optString("tag_name") == "Speaker" }.getJSONArray("contacts")
        assertEquals(listOf("9001", added), (0 until speaker.length()).map { speaker.getString(it) })
        assertTrue(server.records.list("tags").first { it.optString("tag_name") == "Volunteer" }.optJSONArray("contacts") == null)
    }
}
