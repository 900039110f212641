/*
 * Starts from a signed-out launch, taps Try demo on the sign-in screen, and checks the
 * MainActivity that follows against demo-records.json read directly. The checks cover the demo
 * answer stored in shared preferences, the dashboard's three counts, the newest sent campaign
 * among the recent ones, and the demodata request on the server. It ends by checking that no
 * further screen opens.
 */
package com.zoho.campaigns.viewpresenter.demo

import android.view.View
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.authentication.util.AuthProvider
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class TryDemoShowsDemoPortalTest {

    @Test
    fun tryDemoFromTheSignInScreenShowsTheDemoPortalsDashboard() {
        val app = RuntimeEnvironment.getApplication()
        // The androidx startup provider is set up by hand so that its initializers run before the
        // activities.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed out, on the sign-in screen: Try demo.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // No user is signed in, so the demo is the only way to the main screen.
        assertFalse(AuthProvider.newInstance(app).isUserSignedIn())
        login.findViewById<View>(R.id.tryDemoButton).performClick()
        // The wait is longer here because the demo's records are downloaded before the next screen
        // starts.
        val next = nextScreen(login, 20)
        assertNotNull("the main screen opens; requests: ${server.received}", next)
        // The started intent must name MainActivity and not some other screen.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        // The stored answer is the demo portal's.
        val stored = JSONObject(SharedPreferenceManager.getSharedPreference(app).getString("demo_data", null)!!).getJSONObject("demodata")
        val demo = localserver.Records(File("stubs/localserver/demo-records.json"))
        val sent = demo.list("campaigns").filter { it.has("sent_time_gmt") }
        // The stored demodata holds every campaign in the file, not only the sent ones.
        assertEquals(demo.list("campaigns").size, stored.getJSONArray("campaigns").length())

        // Its dashboard: the demo portal's sent campaigns, active and unsubscribed contacts counted, its newest campaign among the recent ones.
        val counts = mapOf(R.id.sentCampaignCount to sent.size, R.id.contactsCount to demo.list("contacts").count { it.optString("status") == "active" },
            R.id.unSubscriberCount to demo.list("contacts").count { it.optString("status") == "unsubscribed" })
        for ((id, count) in counts)
            // Once the shown text equals the count, it is returned; otherwise the last read text
            // is returned, so a mismatch shows the real value.
            assertEquals("$count", waitFor { main.findViewById<TextView>(id)?.text?.toString()?.takeIf { it == "$count" } } ?: main.findViewById<TextView>(id)?.text?.toString())
        // The newest is the sent campaign with the largest created_time_gmt; !! fails if the file
        // has no sent campaign.
        val newest = sent.maxByOrNull { it.getLong("created_time_gmt") }!!.getString("campaign_name")
        assertNotNull(newest, waitFor { main.findViewById<View>(R.id.recentCampaignsRecyclerView)?.withText(newest) })
        // The demo answer came from the stand-in, and no request of the demo sent the user elsewhere (sign-out).
        assertTrue(server.received.contains("GET /zc/v2/demodata"))
        // Any activity started from main here, such as a return to sign-in, would make this
        // non-null.
        assertNull("no other screen opens", nextScreen(main, 3))
    }
}
