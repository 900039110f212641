/*
 * Signs in from the launcher past the rooted-device warning and checks the intent the login starts
 * next: it must target MainActivity. The stored preferences must hold the chosen org, the user
 * name and the downloaded flag, the server must have received each of the sign-in and download
 * requests, and the login must be finishing. Then MainActivity is built from that intent and must
 * stay open.
 */
package com.zoho.campaigns.viewpresenter.login

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.R
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.main.MainActivity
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

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SignInToMainScreenTest {

    @Test
    fun signingInChoosesThePortalDownloadsTheDataAndOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Registering InitializationProvider under this authority runs the androidx startup
        // initializers as an app launch would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        // The local server starts before any activity so every sign-in request reaches it.
        val server = localserver.startLocalServer(app)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The login screen is built from the intent the launcher started.
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        // The host looks rooted to the program's device check: it warns, and the user goes on.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // nextScreen returns the intent the login started, or null; the next line fails if it is
        // null.
        val main = nextScreen(login)
        assertNotNull("the main screen opens after the download", main)
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        // The account's one portal was chosen, and the download went through.
        val preferences = SharedPreferenceManager.getSharedPreference(app)
        // "5001" is the org of the account's one portal.
        assertEquals("5001", preferences.getString("org_id", null))
        assertEquals("Test User", preferences.getString("username", null))
        assertTrue(preferences.getBoolean("user_details_downloaded", false))
        // containsAll checks only that each request was sent, not their order or how often.
        assertTrue(server.received.containsAll(listOf("GET /zc/v2/portals", "GET /zc/v2/org", "POST /getuserdetails",
            "POST /zc/getcampaigns", "POST /zc/getmailinglists", "GET /zc/v2/dashboarddata")))
        assertTrue(login.isFinishing)

        // As on a device, the program's package has an install record (the main screen's update check reads it).
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // The install record is set before MainActivity is built, because its update check reads
        // it.
        val mainScreen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        assertFalse(mainScreen.isFinishing)
    }
}
