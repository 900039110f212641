package com.zoho.ma.viewpresenter.whatsapp.ui

import android.content.Context
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.util.FeatureFlagManager
import com.zoho.ma.viewpresenter.sms.ui.EditSmsCampaignNameFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WhatsappCampaignCreateTest {

    @Test
    fun aCampaignNamedInTheCreateSheetOpensAsADraftAndIsListedFirstAndABlankNameIsRefused() {
        val app = RuntimeEnvironment.getApplication()
        // The remote feature flag that offers creation, as an earlier fetch stored it on this device.
        app.getSharedPreferences("com.zoho.campaigns_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean(FeatureFlagManager.CREATE_WHATSAPP, true).commit()
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("whatsapp_campaigns")
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        runUntil { list()?.let { "Holiday greetings" in texts(it) } == true }

        // The create button opens the name sheet; its Create sends the name.
        main.findViewById<android.view.View>(R.id.floatingActionButton).performClick()
        val sheet = { main.navHost().childFragmentManager.fragments.firstOrNull { it is EditSmsCampaignNameFragment }?.view }
        runUntil { sheet() != null }

        // A blank name is refused by the sheet, and nothing is sent.
        sheet()!!.findViewById<android.view.View>(R.id.update).performClick()
        runUntil { "Campaign name cannot be empty" in texts(sheet()!!.rootView) }
        assertTrue(server.received.none { it.startsWith("POST ") && it.endsWith("/whatsapp/campaigns") })

        sheet()!!.findViewById<EditText>(R.id.campNameEditText).setText("Spring launch")
        sheet()!!.findViewById<android.view.View>(R.id.update).performClick()

        // The created draft's detail opens under its name.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? WhatsappCampaignDetailContainerFragment }
        runUntil { detail()?.view?.let { "Spring launch" in texts(it) } == true }
        assertTrue(server.received.contains("POST /api/v3/5001/whatsapp/campaigns"))
        val created = server.records.list("whatsappCampaigns").single { it.optString("name") == "Spring launch" }
        assertTrue(server.received.contains("GET /api/v3/5001/whatsapp/campaigns/${created.getString("id")}"))

        // Back on the list, the new campaign is the newest.
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { main.navHost().navController.currentDestination!!.id == R.id.whatsappListFragment && list()?.let { "Spring launch" in texts(it) } == true }
        val shown = texts(list()!!)
        assertTrue(shown.toString(), shown.indexOf("Spring launch") in 0 until shown.indexOf("New year offer"))
    }
}
