/*
 * Renames the draft "Spring reminder" through its name sheet and follows the change to the server
 * record, the detail's title, and the campaign list. Each step waits on a condition before it
 * acts: first the loaded detail, then the sheet, then the PUT and the stored name, then the view
 * model's Success state. Only after that are the values asserted and the list shown again with a
 * back press.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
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
class SmsRenameTest {

    @Test
    fun aDraftSmsCampaignRenamedFromItsDetailKeepsItsNewNameInTheList() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("sms_campaigns")
        main.tapRow(R.id.smsCampListRecyclerView, "Spring reminder")

        // A tap on the draft's name opens the name sheet; Save sends the new name.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment }
        val name = { detail()?.view?.findViewById<TextView>(R.id.createSmsCampaignNameTextView) }
        // The click waits for both the shown name and the configuration request, so the sheet
        // opens on a loaded campaign.
        waitFor { name()?.text?.toString() == "Spring reminder" && server.received.contains("GET /api/v3/5001/smscampaigns/3102/configuration/view") }
        name()!!.performClick()
        // The sheet is looked up among the nav host's fragments by type, because it is not the
        // primary navigation fragment.
        val sheet = { main.navHost().childFragmentManager.fragments.firstOrNull { it is EditSmsCampaignNameFragment }?.view }
        runUntil { sheet() != null }
        sheet()!!.findViewById<EditText>(R.id.campNameEditText).setText("Spring sale reminder")
        // The new name is typed first, then sent with the update button.
        sheet()!!.findViewById<android.view.View>(R.id.update).performClick()

        // The server keeps the new name, the detail takes in its answer, and the list, shown again, lists the campaign under it.
        waitFor { server.received.contains("PUT /api/v3/5001/smscampaigns/3102") && server.records.get("smsCampaigns", "3102").optString("name") == "Spring sale reminder" }
        // A Success value on updateSmsCampaignNameAndGateway shows that the detail has taken in
        // the server's answer, so the title asserted below is the updated one.
        waitFor { detail()?.createSmsViewModel?.updateSmsCampaignNameAndGateway?.value is com.zoho.ma.viewpresenter.DataState.Success }
        assertEquals("Spring sale reminder", server.records.get("smsCampaigns", "3102").getString("name"))
        assertEquals("Spring sale reminder", name()!!.text.toString())
        main.onBackPressedDispatcher.onBackPressed()
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        waitFor { list()?.let { "Spring sale reminder" in texts(it) } == true }
        val shown = texts(list()!!)
        // The old name must be gone and the other campaign still listed, which rules out a
        // duplicated row or a list that was emptied.
        assertTrue(shown.toString(), "Spring sale reminder" in shown && "Spring reminder" !in shown && "Winter sale texts" in shown)
    }
}
