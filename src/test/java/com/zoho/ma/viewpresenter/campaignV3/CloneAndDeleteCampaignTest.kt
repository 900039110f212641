package com.zoho.ma.viewpresenter.campaignV3

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.waitFor
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CloneAndDeleteCampaignTest {

    private fun MainActivity.list() = findViewById<RecyclerView>(R.id.campaignListRecyclerView)

    private fun MainActivity.rowsNamed(name: String) = list()?.let { texts(it).count { it == name } } ?: 0

    /** Opens the draft's detail from its row and waits for its toolbar to offer [action] (and, the draft loaded, Send). */
    private fun MainActivity.openDetailOffering(name: String, action: Int): Toolbar {
        val list = list()!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
        val toolbar = { (navHost().childFragmentManager.primaryNavigationFragment as? CampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        waitFor { toolbar()?.menu?.let { it.findItem(action)?.isVisible == true && it.findItem(R.id.sendEmailCampaign)?.isVisible == true } == true }
        return toolbar()!!
    }

    @Test
    fun aDraftIsDuplicatedFromItsDetailAndTheCopyIsDeletedTheListFollows() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        val main = startMainActivity()
        main.signInToFirstModule()
        waitFor { main.rowsNamed("January offers") == 1 }

        // The draft's detail offers Clone; the copy is stored and listed beside the original.
        main.openDetailOffering("January offers", R.id.cloneEmailCampaign).menu.performIdentifierAction(R.id.cloneEmailCampaign, 0)
        val cloned = RuntimeEnvironment.getApplication().getString(R.string.campaign_cloned_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == cloned }
        assertEquals(cloned, ShadowToast.getTextOfLatestToast())
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.rowsNamed("January offers") == 2 }
        assertEquals(2, main.rowsNamed("January offers"))
        assertEquals(2, server.records.list("campaigns").count { it.optString("campaign_name") == "January offers" })

        // The copy's detail offers Delete; it goes from the server and the list shows one again.
        val copy = server.records.list("campaigns").first { it.optString("campaign_name") == "January offers" && it.optString("id") != "3002" }.getString("id")
        main.openDetailOffering("January offers", R.id.deleteEmailCampaign).menu.performIdentifierAction(R.id.deleteEmailCampaign, 0)
        waitFor { main.navHost().navController.currentDestination!!.id == R.id.campaignListFragment && main.rowsNamed("January offers") == 1 }
        assertEquals(1, main.rowsNamed("January offers"))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.campaign_deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(server.received.toString(), server.received.any { it.startsWith("DELETE /api/v3/5001/campaigns/") })
        assertEquals(null, server.records.find("campaigns", copy))
        assertTrue(server.records.find("campaigns", "3002") != null)
    }
}
