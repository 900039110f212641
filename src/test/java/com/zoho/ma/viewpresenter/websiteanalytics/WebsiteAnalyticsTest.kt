package com.zoho.ma.viewpresenter.websiteanalytics

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.navHost
import com.zoho.ma.openModuleFromMore
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class WebsiteAnalyticsTest {

    @Test
    fun websiteAnalyticsCountsTheVisitorsAndLeadsOfTheLast28Days() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // Today's sessions: Ada (known, she became a lead) from her desktop and her phone, and two anonymous visitors.
        val now = System.currentTimeMillis() - 60_000
        for ((visitor, known, device) in listOf(Triple("ada", true, "Desktop"), Triple("ada", true, "Mobile"), Triple("v2", false, "Desktop"), Triple("v3", false, "Desktop"))) {
            server.records.add("webVisits", JSONObject().put("org", "5001").put("visitor", visitor).put("known", known).put("device", device)
                .put("time_gmt", now).put("became_lead", known))
        }
        val main = startMainActivity()
        main.signInToFirstModule()

        // The nav bar's More opens the module list; Website analytics is picked there.
        main.openModuleFromMore("website_analytics")
        assertEquals(R.id.websiteAnalyticsFragment, main.navHost().navController.currentDestination!!.id)

        // The header counts the range's visitors (3), known (1) and anonymous (2), and the contacts generated (1).
        val screen = { main.navHost().childFragmentManager.primaryNavigationFragment as? WebsiteAnalyticsFragment }
        val count = { card: android.view.View -> card.findViewById<android.widget.TextView>(R.id.countValueTextView).text.toString() }
        runUntil { screen()?.view != null && count(screen()!!.binding.fourthCard) == "1" }
        assertTrue(server.received.containsAll(listOf("GET /api/v3/5001/projects", "POST /api/v3/5001/webassistantreports", "PUT /api/v3/5001/lead/generatedleadscount")))
        val binding = screen()!!.binding
        assertEquals(listOf("3", "1", "2", "1"), listOf(binding.firstCard, binding.secondCard, binding.thirdCard, binding.fourthCard).map { count(it) })
        // Sessions by device: three from desktops, one from a phone, none from a tablet.
        val devices = listOf(main.getString(R.string.label_sessions_by_device), "3", "Computer", "1", "Mobile", "0", "Tablet")
        runUntil { texts(binding.sessionsByDevice).filter { it.isNotBlank() } == devices }
        assertEquals(devices, texts(binding.sessionsByDevice).filter { it.isNotBlank() })
    }
}
