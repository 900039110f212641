/*
 * Removes SMS gateway record 11001 from the local server, then opens the draft "Spring reminder"
 * by clicking its list row directly. It checks that the detail queries the connected services,
 * lands on the no-gateway warning destination, and shows both the error text and the retry text.
 */
package com.zoho.ma.viewpresenter.sms.ui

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SmsNoGatewayWarningTest {

    @Test
    fun aDraftsDetailWarnsWhenTheAccountHasNoSmsGateway() {
        val server = localserver.startLocalServer(RuntimeEnvironment.getApplication())
        // The account's only SMS gateway is gone; the user opens the SMS module and its draft.
        server.records.remove("smsGateways", "11001")
        val main = startMainActivity()
        main.signInToFirstModule()
        main.openModuleFromMore("sms_campaigns")
        val list = { main.findViewById<RecyclerView>(R.id.smsCampListRecyclerView) }
        // Only children that are currently laid out are searched, so the test first waits until
        // the row's text appears among them.
        runUntil { list()?.let { "Spring reminder" in texts(it) } == true }
        (0 until list()!!.childCount).map { list()!!.getChildAt(it) }.first { "Spring reminder" in texts(it) }.performClick()

        // The detail asks for the connected gateways, finds none and shows the no-gateway warning.
        val warning = { main.navHost().childFragmentManager.fragments.firstOrNull { it is NoGatewayWarningFragment }?.view }
        // The warning fragment is found by its type among the nav host's fragments. Waiting for
        // its error text means its view has been created and filled.
        runUntil { warning()?.let { main.getString(R.string.gateway_error) in texts(it) } == true }
        assertTrue(server.received.contains("GET /api/v3/5001/integrations/sms/connected_services"))
        // Checking the destination id shows that navigation moved to the warning, not that a view
        // was only overlaid.
        assertEquals(R.id.noGatewayWarningFragment, main.navHost().navController.currentDestination!!.id)
        assertTrue(main.getString(R.string.gateway_hiccup_try_again) in texts(warning()!!))
    }
}
