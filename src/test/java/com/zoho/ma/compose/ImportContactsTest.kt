/*
 * Writes a three-column CSV to the cache directory, signs in and opens the import screen from the
 * contacts actions sheet. It then hands the file back through the document picker's result.
 * Columns are mapped to contact fields one by one through the field list screen. With the e-mail
 * unmapped, Done must show the mandatory-fields notice and send no import PUT. Once the e-mail is
 * mapped and the Customers list chosen, Done must return to contacts with a toast, and the
 * server's record and the reopened list are then checked.
 */
package com.zoho.ma.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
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
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class ImportContactsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    private fun list() = main.navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * The last fragment of type T in the child manager, so a screen added later wins over an
     * earlier one of the same type; null until one exists.
     */
    private inline fun <reified T : Fragment> screen() = main.navHost().childFragmentManager.fragments.lastOrNull { it is T }?.view

    /** The semantics nodes of [view]'s Compose content, laid out first. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: View?): List<SemanticsNode> {
        return composeRoots(view ?: return emptyList()).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(false) }
    }

    /**
     * Checks the node and then its children recursively, so a row counts as showing a text that
     * any of its descendants holds.
     */
    private fun SemanticsNode.shows(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows(text) }

    /** Taps the clickable of [view]'s Compose content that shows [text], once it shows. */
    private fun tap(view: () -> View?, text: String) {
        // A lambda, so every poll reads the screen anew; the last matching clickable in the list
        // is the one tapped.
        val clickable = { nodes(view()).lastOrNull { SemanticsActions.OnClick in it.config && it.shows(text) } }
        runUntil { clickable() != null }
        clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the toolbar's tick (the rightmost clickable beside the topmost one). */
    private fun tapDone(view: View?) {
        // Zero-height nodes are dropped so they cannot set the toolbar line; the bottom of the
        // topmost remaining clickable marks that line.
        val clickables = nodes(view).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.height > 0f }
        val toolbar = clickables.minOf { it.boundsInRoot.bottom }
        // Keeps clickables that start above that line and taps the rightmost: with a back button
        // and a tick both spanning 0 to 56 and a row at 120, the line is 56, the row drops out and
        // the tick, further right, is chosen.
        clickables.filter { it.boundsInRoot.top < toolbar }.maxBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** On the import screen, maps the file's [column] to the contact field [field] through the field list. */
    private fun map(column: String, field: String) {
        tap({ screen<ImportContactsFragment>() }, column)
        tap({ screen<ComposeListFragment>() }, field)
        // The mapping counts as done only once the import screen is back and shows the field's
        // name.
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.importContactsFragment && nodes(screen<ImportContactsFragment>()).any { it.shows(field) } }
    }

    @Test
    fun contactsOfACsvFileWithItsColumnsMappedAreImportedIntoTheChosenListAndNotWithoutTheEmailMapped() {
        val server = localserver.startLocalServer(app)
        val file = File(app.cacheDir, "people.csv").apply {
            // A header plus two rows; the header names become the columns offered for mapping.
            writeText("Email,Given name,Family name\ngrace@hopper.example,Grace,Hopper\nkatherine@johnson.example,Katherine,Johnson\n")
        }
        main = startMainActivity()
        main.signInToFirstModule()
        main.navigate(NavUtil.getNavDestination("contacts"))
        runUntil { list()?.withText("alan@localhost") != null }

        // The list's add button opens the actions sheet, whose Import card opens the import screen.
        main.navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.addFab).performClick()
        val sheet = { main.navHost().childFragmentManager.fragments.firstOrNull { it is ShowMoreActionsBottomSheetFragment } as ShowMoreActionsBottomSheetFragment? }
        runUntil { sheet()?.view != null }
        sheet()!!.binding.importFileContactsConstraintLayout.performClick()
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.importContactsFragment }

        // The file picker hands back the CSV file; its upload lists the file's columns.
        tap({ screen<ImportContactsFragment>() }, app.getString(R.string.compose_choose_file))
        // The choose file tap must start an open-document intent for a result, which is then
        // answered with the file's URI.
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        runUntil { nodes(screen<ImportContactsFragment>()).any { it.shows("Given name") } }
        // By the time the columns show, the file must have been posted to the imports endpoint.
        assertTrue(server.received.contains("POST /api/v3/5001/contacts/imports"))

        // With the names mapped but not the e-mail, Done asks for the mandatory field and sends no import.
        map("Given name", "First Name")
        map("Family name", "Last Name")
        tapDone(screen<ImportContactsFragment>())
        val notice = app.getString(R.string.compose_mandatory_fields_unmapped)
        runUntil { nodes(screen<ImportContactsFragment>()).any { it.shows(notice) } }
        assertTrue(nodes(screen<ImportContactsFragment>()).any { it.shows(notice) })
        // No PUT to the imports endpoint may go out while the e-mail column is unmapped.
        assertTrue(server.received.none { it.startsWith("PUT /api/v3/5001/contacts/imports") })

        // With the e-mail mapped too, the contacts go into the Customers list.
        map("Email", "Contact Email")
        tap({ screen<ImportContactsFragment>() }, app.getString(R.string.choose_lists))
        tap({ screen<ComposeListFragment>() }, "Customers")
        // The list screen's own tick confirms the chosen list and returns to the import screen.
        tapDone(screen<ComposeListFragment>())
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.importContactsFragment && nodes(screen<ImportContactsFragment>()).any { it.shows("Customers") } }
        assertTrue(nodes(screen<ImportContactsFragment>()).any { it.shows("Customers") })

        tapDone(screen<ImportContactsFragment>())
        runUntil { main.navHost().navController.currentDestination!!.id == NavUtil.getNavDestination("contacts") }
        assertEquals(app.getString(R.string.compose_contacts_imported), ShadowToast.getTextOfLatestToast())
        val imported = server.records.list("contacts").first { it.optString("email") == "katherine@johnson.example" }
        assertEquals("Johnson", imported.optString("lastname"))
        // The imported contact must carry the chosen list's id first in its lists array.
        assertEquals("8001", imported.getJSONArray("lists").getString(0))

        // The contacts module, opened again, lists them.
        main.navigate(NavUtil.getNavDestination("email_campaigns"))
        // Reopening the module reloads the list, which must show both imported contacts.
        main.navigate(NavUtil.getNavDestination("contacts"))
        runUntil { list()?.withText("katherine@johnson.example") != null }
        assertTrue(texts(list()!!).containsAll(listOf("grace@hopper.example", "Grace", "Katherine", "Johnson")))
    }
}
