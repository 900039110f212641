/*
 * Checks the plan shown under settings. The test opens the More screen and then settings, waits
 * for the plan count text, and asserts the Standard plan name and a usage of "1/2,000 ". It then
 * taps the plan card and reads the Compose texts of the subscription fragment, which it finds in
 * the More activity by its class-name tag. That view must list the plan, the contacts label,
 * contacts used against the limit, and users used against the limit.
 */
package com.zoho.ma.viewpresenter.subscription

import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.composeTexts
import com.zoho.ma.openMoreScreen
import com.zoho.ma.openSettings
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SubscriptionTest {

    @Test
    fun theSettingsPlanCardOpensThePlanWithItsUsageCounted() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()
        val more = main.openMoreScreen().get()
        val settings = more.openSettings()
        // An empty count means the plan data has not arrived yet, so the wait holds until the
        // field is filled.
        runUntil { settings.view?.findViewById<android.widget.TextView>(R.id.planCounr)?.text?.isNotEmpty() == true }

        // The settings' plan card: the account's plan (Standard) with its active contacts counted against the limit.
        assertEquals(app.getString(R.string.label_standard), settings.binding.planName.text.toString())
        // Usage is shown as used over limit with digit grouping, and the trailing space is part of
        // the text as shown.
        assertEquals("1/2,000 ", settings.binding.planCounr.text.toString())

        // It opens the plan: name, expiry, contacts and users used against the limits.
        settings.binding.planUICardView.performClick()
        // The fragment is added under its class name as a tag, and it counts as shown only once
        // its Compose tree has produced text.
        runUntil { more.supportFragmentManager.findFragmentByTag(SubscriptionFragment::class.java.name)?.view?.let { composeTexts(it).isNotEmpty() } == true }
        val shown = composeTexts(more.supportFragmentManager.findFragmentByTag(SubscriptionFragment::class.java.name)!!.requireView())
        // "1/3" is the users used against the users limit, beside the contacts usage.
        assertTrue("$shown", shown.containsAll(listOf(app.getString(R.string.label_standard), app.getString(R.string.module_contacts), "1/2,000", "1/3")))
    }
}
