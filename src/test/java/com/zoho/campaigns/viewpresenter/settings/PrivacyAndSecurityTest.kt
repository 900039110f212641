/*
 * Checks that the privacy screen shows the tracking state in its three switches and writes switch
 * changes back to it. A second test checks that the screen still opens while no state has been
 * chosen. Each test sets the state after reaching the settings but before tapping the privacy row,
 * so the fragment reads that state when it builds its view.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.view.View
import android.widget.CompoundButton
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openSettingsOfMainScreen
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PrivacyAndSecurityTest {

    @Test
    fun theSwitchesShowAndChangeTheTrackingState() {
        val (main, _) = openSettingsOfMainScreen()
        // ONLY_CRASH_TRACKING_WITH_PII is expected to show as usage off, crash on, anonymous off.
        AppticsSettings.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII)

        // The switches show the tracking state: no usage, crash reports, with the e-mail address.
        val open = {
            main.findViewById<View>(R.id.privacyRowView).performClick()
            waitFor { main.supportFragmentManager.findFragmentByTag(PrivacyAndSecurityFragment::class.java.name)?.view }!!
        }
        val privacy = open()
        val usage = privacy.findViewById<CompoundButton>(R.id.diagnosticsAndUsage)
        // Reads the switches in a fixed order: usage, crash report, send anonymously. The screen
        // view is a parameter so a reopened screen can be read as well.
        val switches = { screen: View -> listOf(R.id.diagnosticsAndUsage, R.id.crashReport, R.id.sendAnonymously).map { screen.findViewById<CompoundButton>(it).isChecked } }
        assertEquals(listOf(false, true, false), switches(privacy))

        // Turning usage on tracks usage and crashes.
        usage.performClick()
        assertEquals(listOf(true, true, false), switches(privacy))
        // Usage on leaves crash on and anonymous off, and the stored state becomes usage and crash
        // tracking with PII.
        assertEquals(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, AppticsSettings.getTrackingStatus())

        // "Send anonymously" ticked is kept without the e-mail address, and shown ticked when the screen opens again.
        privacy.findViewById<CompoundButton>(R.id.sendAnonymously).performClick()
        // Popping the screen and waiting until its fragment is gone makes open() build a new
        // fragment. Its ticks then come from the stored state, not from the old view.
        main.supportFragmentManager.popBackStack()
        waitFor { true.takeIf { main.supportFragmentManager.findFragmentByTag(PrivacyAndSecurityFragment::class.java.name) == null } }
        assertEquals(listOf(true, true, true), switches(open()))
        assertEquals(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII, AppticsSettings.getTrackingStatus())
    }
}

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PrivacyUnknownTrackingStateTest {

    @Test
    fun thePrivacyScreenOpensWhileTheTrackingStateIsUnknown() {
        val (main, _) = openSettingsOfMainScreen()
        // No tracking option chosen yet.
        AppticsSettings.setTrackingStatus(AppticsTrackingState.UNKNOWN)

        main.findViewById<View>(R.id.privacyRowView).performClick()
        val privacy = waitFor { main.supportFragmentManager.findFragmentByTag(PrivacyAndSecurityFragment::class.java.name)?.view }
        // No switch values are asserted for UNKNOWN: the screen only has to open, which finding
        // the usage switch shows.
        assertNotNull("the privacy screen opens", privacy?.findViewById<CompoundButton>(R.id.diagnosticsAndUsage))
    }
}
