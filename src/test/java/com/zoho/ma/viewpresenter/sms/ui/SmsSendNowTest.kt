/*
 * Sends the draft "Spring reminder" immediately and then checks its report. The test opens the
 * send sheet from the toolbar once the count and errors requests have been seen, slides to send,
 * and asserts the toast, the launch PUT and the Sent status. It then pops back, reopens the same
 * row, and compares the report summary's sent figure with a recipient count it computes from the
 * server's contacts.
 */
package com.zoho.ma.viewpresenter.sms.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.label
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.openSendSheet
import com.zoho.ma.shownSheet
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.slideToEnd
import com.zoho.ma.startMainActivity
import com.zoho.ma.tapRow
import com.zoho.ma.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SmsSendNowTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aDraftSmsCampaignIsSentNowFromItsDetail() {
        val server = localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("sms_campaigns")

        // The draft's detail asks its recipient count and its errors; then it offers Send, which opens the send sheet.
        main.tapRow(R.id.smsCampListRecyclerView, "Spring reminder")
        val toolbar = { (main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment)?.view?.findViewById<Toolbar>(R.id.toolbar) }
        val slideToSend = app.getString(R.string.slide_to_send)
        // The wait ends only when the sheet shows the slide-to-send control, so the slide never
        // runs on a sheet that is still loading.
        openSendSheet(server, toolbar, R.id.send, listOf("GET /api/v3/5001/smscampaigns/3102/count", "GET /api/v3/5001/smscampaigns/3102/errors")) {
            shownSheet()?.second?.any { it.label() == slideToSend } == true
        }

        // Sliding the knob to the end sends the campaign now: the server marks it sent.
        slideToEnd(slideToSend)
        val sent = app.getString(R.string.campaign_sent_successfully)
        waitFor { ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
        // The sheet's send goes through the reviewandlaunch action path, not a plain status
        // update.
        assertTrue(server.received.contains("PUT /api/v3/5001/smscampaigns/3102/action/reviewandlaunch"))
        assertEquals("Sent", server.records.get("smsCampaigns", "3102").getString("status"))

        // Opened again, its report counts a message sent to each active contact of its list.
        val list = server.records.get("smsCampaigns", "3102").getJSONArray("lists").getString(0)
        // Unlike the credits count, this one ignores country: every active contact whose lists
        // JSON contains the list id counts. For example, three matches give an expected "3".
        val recipients = server.records.list("contacts").count { it.optString("status") == "active" && list in it.getJSONArray("lists").toString() }
        // Popping the back stack returns to the list, and the reopened detail then loads the
        // campaign as sent, with its report.
        main.navHost().navController.popBackStack()
        main.tapRow(R.id.smsCampListRecyclerView, "Spring reminder")
        // The chain returns null at any missing link, so the comparison stays false until the
        // report's sent card is rendered.
        val sentCount = { (main.navHost().childFragmentManager.primaryNavigationFragment as? SmsCampaignDetailContainerFragment)?.childFragmentManager?.fragments
            ?.firstOrNull { it is SmsReportSummaryFragment }?.view?.findViewById<View>(R.id.sent_stat_card)?.findViewById<TextView>(R.id.countValueTextView)?.text?.toString() }
        waitFor { sentCount() == recipients.toString() }
        assertEquals(recipients.toString(), sentCount())
    }
}
