/*
 * Opens the analytics library's settings screen the way the library itself does, and checks that
 * its usage switch turns usage tracking off and on. Consent is set first through the program's
 * helper, so the switch starts checked. The screen's class is found from the intent that
 * openSettings records, because the test cannot name it. After each tap, both the library's
 * tracking state and SettingActionImpl are checked, while crash tracking with personal data stays
 * on throughout.
 */
package com.zoho.apptics.ui

import android.app.Activity
import androidx.appcompat.widget.SwitchCompat
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.R
import com.zoho.campaigns.startAnalyticsLibrary
import com.zoho.campaigns.viewpresenter.settings.AppticsHelper
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AnalyticsSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalServer

    @After
    fun stopServer() = server.stop()

    @Test
    fun theAnalyticsSettingsScreenTurnsTrackingOffAndOn() {
        // The library started as com.zoho.campaigns.BaseApplication.onCreate starts it, sending to the stand-in.
        server = startAnalyticsLibrary(app)

        // The user consented to usage and crash tracking through the program's own helper.
        AppticsHelper.updateTrackingState(isUsageEnabled = true, isCrashEnabled = true, shouldSendAnonymously = false)

        // The library's own way to open its settings screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Under Robolectric no activity is launched; the intent is only recorded on the host's
        // shadow, so nextStartedActivity can read it.
        AppticsAnalytics.openSettings(host)
        val intent = shadowOf(host).nextStartedActivity
        // The screen class is internal to the library: start whatever class the intent names.
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(intent.component!!.className) as Class<Activity>
        assertEquals("com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity", screenClass.name)
        // Building the screen from the recorded intent hands it any extras the library put there.
        val screen = Robolectric.buildActivity(screenClass, intent).setup().get()
        // Runs the main thread's posted tasks so the switch shows its state before it is read.
        ShadowLooper.idleMainLooper()
        val usageSwitch = screen.findViewById<SwitchCompat>(R.id.share_stats_switch)
        assertTrue("the usage switch shows the consent", usageSwitch.isChecked)

        // Turning usage off keeps crash tracking, and keeps personal data because
        // shouldSendAnonymously was false: ONLY_CRASH_TRACKING_WITH_PII.
        usageSwitch.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(usageSwitch.isChecked)
        assertEquals(AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII, AppticsSettings.getTrackingStatus())
        // A fresh SettingActionImpl reads the stored setting, so the change was kept and not only
        // shown.
        assertFalse(SettingActionImpl().getIsUsageTrackingEnabled())

        // The second tap restores the state set by updateTrackingState.
        usageSwitch.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(usageSwitch.isChecked)
        assertEquals(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, AppticsSettings.getTrackingStatus())
        assertTrue(SettingActionImpl().getIsUsageTrackingEnabled())
    }
}
