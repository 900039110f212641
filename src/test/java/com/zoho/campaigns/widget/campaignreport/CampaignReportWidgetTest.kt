/*
 * Configures a campaign report widget for a chosen sent campaign, then checks the report the
 * widget shows. An extra sent campaign is added to the server's records before sign-in, so the
 * choice differs from the preselected last sent one. The widget id from the shadow
 * AppWidgetManager goes into the configure intent and comes back in the activity's result. The
 * same id is then used to read the widget's views. Each wait polls views that fill in
 * asynchronously, passing a description and the server along.
 */
package com.zoho.campaigns.widget.campaignreport

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.tapped
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class CampaignReportWidgetTest {

    @Test
    fun theChosenCampaignsReportIsShownOnTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        // The record is added before sign-in, ahead of everything the program fetches after it.
        val server = localserver.startLocalServer(app)
        // An older sent campaign beside the last sent one ("December news"): 4 delivered, 1 bounced, 1 opened.
        server.records.add("campaigns", JSONObject("""{"id": "3004", "org": "5001", "campaign_key": "3004", "campaign_name": "November roundup",
            "campaigntype": "normal", "campaign_status": "Sent", "zuid": "1000", "folder_id": "7001", "lists": ["8001"],
            "created_time_gmt": 1762000000000, "sent_time_gmt": 1762400000000, "delivered": 4, "opened": 1, "clicked": 0, "bounced": 1}"""))
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (past the rooted-device warning) and downloaded.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only requires that the login started a next screen; that screen is not built.
        nextScreen(login)!!

        // The home screen adds the widget and opens its configuration for the new id.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Creates a widget for this provider and layout, and returns its new id.
        val id = widgets.createWidget(CampaignReportWidgetProvider::class.java, R.layout.campaign_report_widget_layout)
        // The configure action with the id extra is what a host sends when it opens configuration.
        val configure = Robolectric.buildActivity(CampaignReportWidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get()
        val chosen = configure.findViewById<TextView>(R.id.chosenCampaignName)
        // The block stays null until the preselected name is shown.
        waitFor("the last sent campaign preselected", server) { chosen.takeIf { it.text.toString() == "December news" } }

        // The user picks another sent campaign from the Sent tab, then Done.
        configure.findViewById<View>(R.id.chooseCampaignContainer).performClick()
        val november = waitFor("the sent campaigns listed", server) { configure.findViewById<View>(R.id.container).withText("November roundup") }
        (november.parent as View).tapped()!!.performClick()
        waitFor("the choice shown", server) { chosen.takeIf { it.text.toString() == "November roundup" && it.isShown } }
        configure.findViewById<View>(R.id.doneActionLabel).performClick()
        assertTrue(configure.isFinishing)
        // With a default of 0, a missing extra fails unless the id itself is 0.
        assertEquals(id, shadowOf(configure).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))

        // The widget shows that campaign's report: 4 of 5 delivered, 1 of 4 opened.
        waitFor("the report on the widget", server) {
            // The view is read again on each poll. The wait ends on the delivered share: 4
            // delivered out of 4 + 1 sent gives 80%.
            widgets.getViewFor(id).findViewById<TextView>(R.id.sentPercentLabel).takeIf { it.text.toString() == "80%" }
        }
        // Opened is counted against delivered: 1 of 4 gives 25%.
        assertEquals("25%", widgets.getViewFor(id).findViewById<TextView>(R.id.openedPercentLabel).text.toString())
        assertEquals("November roundup", widgets.getViewFor(id).findViewById<TextView>(R.id.campaignName)?.text?.toString())
        // The progress details must be visible once the report is filled.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.campaignProgressDetailContainer).visibility)
        // The request for the campaign details must have been sent.
        assertTrue(server.received.contains("POST /zc/getcampaigndetails"))
    }
}
