/*
 * Takes a draft, "January offers" (id 3002), through its detail's toolbar actions. It duplicates
 * the draft, cancels and then confirms deleting the copy, and finally deletes the original after
 * the server has dropped it. Private extensions on MainActivity read the list's rows, open a row's
 * detail and wait for its menu, answer a confirmation dialog, and hold the server while an
 * action's progress sheet is checked. Each step checks both what the screen shows and what the
 * local server received or now stores.
 */
package com.zoho.ma.viewpresenter.campaignV3

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.ActionStateBottomSheet
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.campaignDetail
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.waitFor
import com.zoho.ma.viewpresenter.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CloneAndDeleteCampaignTest {

    /**
     * A getter, so each use calls RuntimeEnvironment instead of caching one application in the
     * field.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.campaignListRecyclerView)

    /**
     * Counts only texts equal to the whole name; returns 0 when the list is not on screen.
     */
    private fun MainActivity.rowsNamed(name: String) = list()?.let { texts(it).count { it == name } } ?: 0

    /** Opens the draft's detail from its row and waits for its toolbar to offer [action] (and, the draft loaded, Send). */
    private fun MainActivity.openDetailOffering(name: String, action: Int): Toolbar {
        // Clicks the first laid-out row whose texts include the name, so when two rows share a
        // name the first one on screen is opened.
        val list = list()!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
        val toolbar = { campaignDetail()?.view?.findViewById<Toolbar>(R.id.toolbar) }
        waitFor { toolbar()?.menu?.let { it.findItem(action)?.isVisible == true && it.findItem(R.id.sendEmailCampaign)?.isVisible == true } == true }
        return toolbar()!!
    }

    /** Picks [action] on [toolbar]; its confirmation asks [question] and is answered with [button]. */
    private fun pick(toolbar: Toolbar, action: Int, question: Int, button: Int) {
        toolbar.menu.performIdentifierAction(action, 0)
        // The lambda is evaluated again on each call and skips dismissed dialogs, so a dialog left
        // over from an earlier pick cannot pass for the new confirmation.
        val dialog = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        runUntil { dialog() != null }
        // The question is checked before answering, so an unexpected dialog fails here rather than
        // being clicked.
        assertTrue(app.getString(question) in texts(dialog()!!.window!!.decorView))
        dialog()!!.getButton(button).performClick()
    }

    /**
     * Runs the main thread's tasks until the action sheet shows [title] as its progress, the server
     * holding its answer meanwhile (its records are locked).
     */
    private fun MainActivity.progressShown(server: localserver.LocalServer, title: Int): Boolean = synchronized(server.records) {
        // Compares the title of the nav host's ActionStateBottomSheet with the expected progress
        // string; false while no such sheet or title exists.
        val shown = {
            navHost().childFragmentManager.fragments.firstOrNull { it is ActionStateBottomSheet }?.view
                ?.findViewById<TextView>(R.id.title)?.text?.toString() == app.getString(title)
        }
        runUntil(shown)
        // The result is read again after runUntil for the caller to assert on, and the records
        // stay locked until this returns.
        shown()
    }

    @Test
    fun aDraftIsDuplicatedAndDeletedThroughItsDetailsConfirmationsAndTheListFollows() {
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        waitFor { main.rowsNamed("January offers") == 1 }

        // Duplicate asks, shows its progress; the copy is stored and listed beside the original.
        pick(main.openDetailOffering("January offers", R.id.cloneEmailCampaign), R.id.cloneEmailCampaign,
            R.string.confirm_are_you_sure_you_want_to_clone_the_campaign, DialogInterface.BUTTON_POSITIVE)
        // The progress title must show while progressShown holds the server's records, which is
        // before the clone's answer can come back.
        assertTrue(main.progressShown(server, R.string.cloning_in_progress))
        val cloned = app.getString(R.string.campaign_cloned_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == cloned }
        assertEquals(cloned, ShadowToast.getTextOfLatestToast())
        // Goes back from the detail to the list, where the copy should appear as a second row with
        // the same name.
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.rowsNamed("January offers") == 2 }
        assertEquals(2, main.rowsNamed("January offers"))
        // The server stores the copy under the same campaign_name as the original.
        assertEquals(2, server.records.list("campaigns").count { it.optString("campaign_name") == "January offers" })

        // Delete asks; Cancel keeps the copy.
        val copy = server.records.list("campaigns").first { it.optString("campaign_name") == "January offers" && it.optString("id") != "3002" }.getString("id")
        val toolbar = main.openDetailOffering("January offers", R.id.deleteEmailCampaign)
        pick(toolbar, R.id.deleteEmailCampaign, R.string.confirm_are_you_sure_you_want_to_delete_the_campaign, DialogInterface.BUTTON_NEGATIVE)
        // The condition never holds, so runUntil runs as long as it allows, giving any DELETE that
        // Cancel might trigger time to reach the server.
        runUntil { false }
        assertTrue(server.received.none { it.startsWith("DELETE ") })
        // After Cancel the user stays on the detail screen.
        assertEquals(R.id.campaignDetailContainerFragment, main.navHost().navController.currentDestination!!.id)

        // Confirmed, it goes from the server and the list shows one again.
        pick(toolbar, R.id.deleteEmailCampaign, R.string.confirm_are_you_sure_you_want_to_delete_the_campaign, DialogInterface.BUTTON_POSITIVE)
        assertTrue(main.progressShown(server, R.string.deleting_in_progress))
        waitFor { main.navHost().navController.currentDestination!!.id == R.id.campaignListFragment && main.rowsNamed("January offers") == 1 }
        assertEquals(1, main.rowsNamed("January offers"))
        assertEquals(app.getString(R.string.campaign_deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(server.received.toString(), server.received.any { it.startsWith("DELETE /api/v3/5001/campaigns/") })
        // These two checks show that the first matching row opened was the copy: the copy is gone
        // and 3002 remains.
        assertEquals(null, server.records.find("campaigns", copy))
        assertTrue(server.records.find("campaigns", "3002") != null)

        // A campaign that the server no longer holds: deleting it tells so, and the list drops it.
        val original = main.openDetailOffering("January offers", R.id.deleteEmailCampaign)
        // The record is removed only after the detail has loaded, so the screen still offers
        // Delete for a campaign the server no longer holds.
        server.records.remove("campaigns", "3002")
        pick(original, R.id.deleteEmailCampaign, R.string.confirm_are_you_sure_you_want_to_delete_the_campaign, DialogInterface.BUTTON_POSITIVE)
        val gone = app.getString(R.string.request_record_deleted_param0, app.getString(R.string.email_campaign))
        // All three conditions are awaited together: the not-found toast naming an email campaign,
        // the return to the list, and no row left with the name.
        waitFor { ShadowToast.getTextOfLatestToast() == gone && main.navHost().navController.currentDestination!!.id == R.id.campaignListFragment && main.rowsNamed("January offers") == 0 }
        assertEquals(gone, ShadowToast.getTextOfLatestToast())
        assertEquals(0, main.rowsNamed("January offers"))
    }
}
