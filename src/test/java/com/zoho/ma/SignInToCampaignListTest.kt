/*
 * Drives the whole sign-in flow under Robolectric against a local server. The startup provider is
 * set up, the main activity is built and the sign-in button is clicked. The test then waits until
 * navigation lands on the first module of the default order. It checks the portal, user,
 * subscription and currency requests, the stored portal id and the download flag. Finally it
 * checks that the campaign list, filled after a campaigns request, shows both campaigns.
 */
package com.zoho.ma

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.viewpresenter.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SignInToCampaignListTest {

    @Test
    fun signingInDownloadsTheDataAndOpensTheFirstModuleWithTheAccountsCampaigns() {
        val app = RuntimeEnvironment.getApplication()
        // Creates the androidx.startup InitializationProvider under this authority, so the startup
        // initializers it runs are in place before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.mainFragmentContainerView) as NavHostFragment
        main.findViewById<View>(R.id.signInButton)!!.performClick()

        // The download ends at the first module of the default order.
        val firstModule = NavUtil.getNavDestination(NavConstants.INSTANCE.getDEFAULT_MODULE_ORDER().split(",").first())
        runUntil { host.navController.currentDestination!!.id == firstModule }
        assertEquals(firstModule, host.navController.currentDestination!!.id)
        assertTrue(server.received.containsAll(listOf("GET /api/v3/portals", "GET /api/v3/5001/users/current-user",
            "GET /api/v3/5001/subscription", "GET /api/v3/5001/currency/home")))
        // The packageName + "_preferences" file is the one default shared preferences use; the
        // portal id read from it must match the 5001 in the request paths above.
        val preferences = app.getSharedPreferences(app.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
        assertEquals("5001", preferences.getString("portal_id", null))
        assertTrue(preferences.getBoolean("initial_download_completed", false))

        // The campaign list shows the account's campaigns from the stand-in.
        runUntil { main.findViewById<RecyclerView>(R.id.campaignListRecyclerView)?.let { "January offers" in texts(it) } == true }
        assertTrue(server.received.contains("PUT /api/v3/5001/campaigns"))
        val shown = texts(main.findViewById<RecyclerView>(R.id.campaignListRecyclerView)!!)
        assertTrue(shown.toString(), "December news" in shown && "January offers" in shown)
    }
}
