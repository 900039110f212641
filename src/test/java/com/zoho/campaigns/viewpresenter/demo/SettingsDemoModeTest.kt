/*
 * Walks one user session through the demo: sign in and reach the dashboard, enter the demo from
 * settings, then leave it and return to the user's own screen. The server's own records give the
 * expected sent count, and demo-records.json gives the demo's; the dashboard's figures are
 * compared with each. The user's MainActivity controller is paused and stopped while the demo
 * runs, then restarted and resumed. The final checks read that same activity's views.
 */
package com.zoho.campaigns.viewpresenter.demo

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SettingsDemoModeTest {

    /** Taps [row] and confirms the dialog that it opens. */
    private fun tapAndConfirm(row: View) {
        // The dialog that was showing before the tap is remembered, so the wait accepts only a
        // new, showing AlertDialog and not one left over from an earlier step.
        val before = ShadowDialog.getLatestDialog()
        row.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== before && it.isShowing } }!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Returns the shown count once it equals count; otherwise it returns the text as last read, so
     * a failing assertEquals reports the actual value rather than null.
     */
    private fun sentCampaignCount(main: MainActivity, count: Int) =
        waitFor { main.findViewById<TextView>(R.id.sentCampaignCount)?.text?.toString()?.takeIf { it == "$count" } } ?: main.findViewById<TextView>(R.id.sentCampaignCount)?.text?.toString()

    @Test
    fun settingsDemoModeShowsTheDemoPortalAndItsExitReturnsToTheUsersOwnData() {
        val app = RuntimeEnvironment.getApplication()
        // The androidx startup provider is set up by hand under this authority, so its
        // initializers run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (past the rooted-device warning), past the introduction and the notifications prompt: the user's dashboard.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The launcher's next started intent opens the sign-in screen.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        tapAndConfirm(login.findViewById(R.id.flow)!!)
        // The controller is kept so the user's activity can be paused, stopped and restarted
        // around the demo.
        val own = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login))
        val main = own.setup().get()
        waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
        // The negative button dismisses the prompt that follows skipping, which leaves the
        // dashboard.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The expected count is the number of records that carry sent_time_gmt, counted the same
        // way as the demo's below.
        val ownSent = server.records.list("campaigns").count { it.has("sent_time_gmt") }
        assertEquals("$ownSent", sentCampaignCount(main, ownSent))

        // Settings > Demo mode > Try demo: the demo is downloaded and opens on its own main screen.
        main.openSettingsFragment(false)
        tapAndConfirm(waitFor { main.findViewById<View>(R.id.demoRowView) }!!)
        // Confirming the demo row makes main start LoginActivityV2, which downloads the demo.
        val download = Robolectric.buildActivity(LoginActivityV2::class.java, nextScreen(main)).setup().get()
        // The user's activity is paused and stopped, as it would be when covered by the demo
        // screens.
        own.pause().stop()
        // A null result here is reported together with every request the server received.
        val next = nextScreen(download, 20)
        assertNotNull("the demo opens; requests: ${server.received}", next)
        val demo = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(download.isFinishing)
        // The records file is read directly, so the expected figures do not come from the app.
        val demoSent = localserver.Records(File("stubs/localserver/demo-records.json")).list("campaigns").filter { it.has("sent_time_gmt") }
        assertEquals("${demoSent.size}", sentCampaignCount(demo, demoSent.size))
        // The sent campaign with the largest created_time_gmt must appear among the recent
        // campaigns; !! fails the test if the demo has no sent campaign.
        val newest = demoSent.maxByOrNull { it.getLong("created_time_gmt") }!!.getString("campaign_name")
        assertNotNull(newest, waitFor { demo.findViewById<View>(R.id.recentCampaignsRecyclerView)?.withText(newest) })

        // Settings > Exit demo: the demo's screen closes, and the user's own main screen shows the user's figures again.
        demo.openSettingsFragment(false)
        val row = waitFor { demo.findViewById<View>(R.id.demoRowView) }!!
        // While in the demo, the same row reads exit demo.
        assertNotNull(row.withText(app.getString(R.string.onboard_demo_exit_demo)))
        tapAndConfirm(row)
        // ?: false turns a wait that never sees the activity finishing into a failing assertTrue.
        assertTrue("the demo closes", waitFor(5) { demo.isFinishing.takeIf { it } } ?: false)
        assertFalse(BaseApplication.isDemoApp)
        // The user's screen comes back (as the system brings it back), its settings closed: the dashboard.
        own.restart().start().resume()
        // The back press closes the settings that were opened before the demo, which shows the
        // dashboard again.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("$ownSent", sentCampaignCount(main, ownSent))
        assertNotNull("the user's sent campaign", waitFor { main.findViewById<View>(R.id.recentCampaignsRecyclerView)?.withText("December news") })
    }
}
