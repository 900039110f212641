package com.zoho.apptics.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.widget.SwitchCompat
import androidx.startup.InitializationProvider
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.R
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.logger.AppticsLogger
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import com.zoho.campaigns.viewpresenter.settings.AppticsHelper
import localserver.LocalServer
import localserver.startLocalServer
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
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class AnalyticsSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalServer

    @After
    fun stopServer() = server.stop()

    @Test
    fun theAnalyticsSettingsScreenTurnsTrackingOffAndOn() {
        server = startLocalServer(app)
        System.setProperty("apptics.base_url", server.baseUrl)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        // com.zoho.campaigns.BaseApplication.onCreate: the library's start.
        AppticsAnalytics.init(app)
        AppticsInAppUpdates.init(app)
        AppticsInAppRatings.init(app)
        AppticsCrashTracker.init(app)
        AppticsLogger.init(app)
        AppticsRemoteConfig.init(app)
        AppticsLogger.enable()
        AppticsInAppRatings.setShowAndroidPlayCoreAlertOnFulFillingCriteria(true)

        // The user consented to usage and crash tracking through the program's own helper.
        AppticsHelper.updateTrackingState(isUsageEnabled = true, isCrashEnabled = true, shouldSendAnonymously = false)

        // The library's own way to open its settings screen.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppticsAnalytics.openSettings(host)
        val intent = shadowOf(host).nextStartedActivity
        // The screen class is internal to the library: start whatever class the intent names.
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(intent.component!!.className) as Class<Activity>
        assertEquals("com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity", screenClass.name)
        val screen = Robolectric.buildActivity(screenClass, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val usageSwitch = screen.findViewById<SwitchCompat>(R.id.share_stats_switch)
        assertTrue("the usage switch shows the consent", usageSwitch.isChecked)

        usageSwitch.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(usageSwitch.isChecked)
        assertEquals(AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII, AppticsSettings.getTrackingStatus())
        assertFalse(SettingActionImpl().getIsUsageTrackingEnabled())

        usageSwitch.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(usageSwitch.isChecked)
        assertEquals(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, AppticsSettings.getTrackingStatus())
        assertTrue(SettingActionImpl().getIsUsageTrackingEnabled())
    }
}
