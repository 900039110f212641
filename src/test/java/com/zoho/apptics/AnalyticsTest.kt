package com.zoho.apptics

import android.app.Activity
import com.zoho.apptics.analytics.AppticsEvents
import com.zoho.apptics.analytics.ZAEvents
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.crash.AppticsNonFatals
import com.zoho.campaigns.startAnalyticsLibrary
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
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
        // The library started as com.zoho.campaigns.BaseApplication.onCreate starts it, sending to the stand-in.
        server = startAnalyticsLibrary(app)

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
