package com.zoho.apptics

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.startup.InitializationProvider
import com.zoho.apptics.analytics.AppticsAnalytics
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.apptics.appupdates.AppticsInAppUpdates
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.crash.AppticsCrashTracker
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.apptics.logger.AppticsLogger
import com.zoho.apptics.rateus.AppticsInAppRatings
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import localserver.startLocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalServer

    @After
    fun stopServer() = server.stop()

    private fun waitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what; the server got ${server.received}", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
    }

    private fun unsentEvents() = runBlocking { AppticsCoreGraph.appticsDB.getInstance().getEngagementDao().count() }
    private fun unsentNonFatals() = runBlocking { AppticsCoreGraph.appticsDB.getInstance().getNonFatalDao().getNonFatalGroups().size }

    @Test
    fun aTrackedEventAndACaughtCrashAreStoredAndSent() {
        server = startLocalServer(app)
        System.setProperty("apptics.base_url", server.baseUrl)
        // What the system gives the program: the start-up provider (ProcessLifecycleOwner) and a network.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        // com.zoho.campaigns.BaseApplication.onCreate (not in the green build): the library's start.
        AppticsAnalytics.init(app)
        AppticsInAppUpdates.init(app)
        AppticsInAppRatings.init(app)
        AppticsCrashTracker.init(app)
        AppticsLogger.init(app)
        AppticsRemoteConfig.init(app)
        AppticsLogger.enable()
        AppticsInAppRatings.setShowAndroidPlayCoreAlertOnFulFillingCriteria(true)

        // The program comes to the foreground (the library registers the device), tracks an event
        // as LauncherActivity does and records a caught exception as its helpers do.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil("the device's registration") { server.records.list("devices").any { it.has("deviceid") } }
        AppticsEvents.addEvent(ZAEvents.widget.action_signin)
        AppticsNonFatals.recordException(IllegalStateException("SSOKit user is null"))
        Thread.sleep(300) // the library takes both in on its worker threads

        // The program goes to the background: the library stores what it holds in its database.
        screen.pause().stop()
        // (A program already in the foreground may have sent the crash at once.)
        fun eventSent() = server.records.list("events").any { it.optString("event") == "action_signin" && it.optString("group") == "widget" }
        fun crashSent() = server.records.list("crashes").any { it.toString().contains("SSOKit user is null") }
        waitUntil("the event and the crash stored") { (unsentEvents() > 0 || eventSent()) && (unsentNonFatals() > 0 || crashSent()) }

        // It comes back: the library sends what is stored.
        Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil("the event and the crash at the server") { eventSent() && crashSent() }
        waitUntil("the database emptied of sent stats") { unsentEvents() == 0 && unsentNonFatals() == 0 }
        val device = server.records.list("devices").single { it.has("deviceid") }.getString("deviceid")
        assertEquals(device, server.records.list("crashes").single().getString("device"))
    }
}
