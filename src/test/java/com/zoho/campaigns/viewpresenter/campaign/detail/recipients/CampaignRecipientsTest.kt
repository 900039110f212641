package com.zoho.campaigns.viewpresenter.campaign.detail.recipients

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.campaign.list.CampaignListFragment
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignRecipientsTest {

    @Test
    fun aCampaignsDetailListsFourRecipientsAndTheRestOnViewMore() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // The draft goes to six lists: the account's customers and five more.
        val names = listOf("Customers") + (1..5).map { "Region $it" }
        val lists = JSONArray().put("8001")
        for (name in names.drop(1)) lists.put(server.records.add("lists", JSONObject().put("org", "5001").put("listname", name)
            .put("zuid", "1000").put("list_folder_id", "7002").put("created_time_gmt", 1765000000000)).also { it.put("listkey", it.getString("id")) }.getString("id"))
        server.records.get("campaigns", "3003").put("lists", lists)

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()
        waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The campaign list opens the draft; its detail lists the first four recipients and a row for more.
        waitFor { main.findViewById<View>(R.id.campaignStatCardView) }!!.performClick()
        val list = waitFor { main.supportFragmentManager.findFragmentByTag(CampaignListFragment.TAG) as CampaignListFragment? }!!
        val rows = waitFor { list.view?.findViewById<RecyclerView>(R.id.campaignListRecyclerView)?.takeIf { it.childCount > 0 } }!!
        var item: View = waitFor { list.view?.withText("March digest") ?: null.also { rows.scrollBy(0, rows.height / 2) } }!!
        while (item.parent !is RecyclerView) item = item.parent as View
        item.tapped()!!.performClick()
        val detail = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is CampaignDetailContainerFragment } as CampaignDetailContainerFragment? }!!
        val recipients = waitFor { detail.view?.findViewById<RecyclerView>(R.id.campaignRecipientRecyclerView)?.takeIf { it.isShown && it.childCount == 5 } }
        assertNotNull("the detail shows its recipients", recipients)
        assertEquals(4, names.count { recipients!!.withText(it) != null })

        // The fifth row opens all of them.
        recipients!!.getChildAt(4).performClick()
        val all = waitFor { main.supportFragmentManager.findFragmentByTag("CAMPAIGN_RECIPIENTS")?.view?.findViewById<RecyclerView>(R.id.campaignRecipientRecyclerView)?.takeIf { it.childCount >= names.size } }
        assertNotNull("all recipients are listed", all)
        assertEquals(names, names.filter { all!!.withText(it) != null })
    }
}
