/*
 * Drives the campaign editor against the test server from start to end. It creates a campaign from
 * the main screen's bottom bar and names it, which puts a record on the server. It then presses
 * back and picks the dialog's negative button. The test checks three things: the editor finishes,
 * the named record is gone, and the server's campaign ids match the snapshot taken before anything
 * was created. The private done() helper searches a fragment's whole view tree for the toolbar
 * that carries the done item and fires that item the way a tap would.
 */
package com.zoho.campaigns.viewpresenter.campaign.createcampaign

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.bottomappbar.BottomAppBar
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.viewpresenter.campaign.createcampaign.compose.CampaignNameFragment
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DiscardedNewCampaignIsDeletedTest {

    @Test
    fun aNewCampaignDiscardedOnBackIsDeleted() {
        val (main, server) = signInToOlderMainScreen()
        // Snapshot of ids taken before the editor opens; the last assertion compares against it,
        // so a campaign left behind or removed by mistake fails the test.
        val before = server.records.list("campaigns").map { it.getString("id") }

        // The bottom bar creates a campaign; naming it creates it on the server.
        val bar = main.findViewById<BottomAppBar>(R.id.bottomAppBar)
        // The lambda yields null until the create item is in the bar's menu; firing the item
        // before it exists would do nothing.
        waitFor { bar.menu.findItem(R.id.create_campaign_toolbar_menu) }
        bar.menu.performIdentifierAction(R.id.create_campaign_toolbar_menu, 0)
        // The editor is built from the intent returned by nextScreen; the !! fails the test at
        // this point if that call returns null.
        val editor = Robolectric.buildActivity(CreateCampaignActivity::class.java, nextScreen(main, 5)!!).setup().get()
        editor.findViewById<View>(R.id.campaignNameAnimationContainerView).performClick()
        // lastOrNull takes the newest name fragment whose view already exists, because the text
        // field can only be reached through a created view.
        val name = waitFor { editor.supportFragmentManager.fragments.lastOrNull { it is CampaignNameFragment && it.view != null } }!!
        name.requireView().findViewById<EditText>(R.id.nameInputEditText).setText("Half-written idea")
        name.done()
        assertNotNull(waitFor { editor.findViewById<TextView>(R.id.nameValueTextView).text.toString().takeIf { it == "Half-written idea" } })
        // single throws if no campaign or more than one campaign has this name, so key refers to
        // exactly the record created by naming.
        val key = server.records.list("campaigns").single { it.optString("campaign_name") == "Half-written idea" }.getString("id")

        // Back asks whether to discard the changes; discard leaves the editor and deletes the campaign.
        waitFor(2) { null }
        // onBackPressed is deprecated, hence the suppression; it still sends back through the
        // activity as the system would.
        @Suppress("DEPRECATION") editor.onBackPressed()
        // Only a dialog that is still showing counts; an older, dismissed dialog makes the lambda
        // yield null.
        val ask = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!
        // The label is checked before the click so the test knows the negative button is the
        // discard choice.
        assertEquals(editor.getString(R.string.filter_discard), ask.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // takeIf turns false into null so the wait goes on; the comparison with true covers a null
        // result from waitFor.
        assertTrue("the editor closes", waitFor { editor.isFinishing.takeIf { it } } == true)
        // Waits until the server no longer finds the key; the next line then asserts this
        // outright.
        waitFor { true.takeIf { server.records.find("campaigns", key) == null } }
        assertNull("the campaign is deleted", server.records.find("campaigns", key))
        assertEquals(before, server.records.list("campaigns").map { it.getString("id") })
    }

    /** The editor screen's toolbar done item, as the user taps it. */
    private fun Fragment.done() {
        // Flattens a view and all of its descendants, depth first; a view that is not a ViewGroup
        // yields only itself.
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        // first throws if no toolbar in the tree has a done item, which fails the test.
        requireView().all().filterIsInstance<Toolbar>().first { it.menu.findItem(R.id.done) != null }.menu.performIdentifierAction(R.id.done, 0)
    }
}
