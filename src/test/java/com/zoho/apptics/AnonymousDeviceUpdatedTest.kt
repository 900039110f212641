package com.zoho.apptics

import android.app.Activity
import com.zoho.apptics.core.di.AppticsCoreGraph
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AnonymousDeviceUpdatedTest {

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

    @Test
    fun anUpdatedProgramUpdatesItsDeviceAndAnonymousDeviceAtTheNextStart() {
        // The library started as com.zoho.campaigns.BaseApplication.onCreate starts it, sending to the stand-in;
        // the program in the foreground: the library registers the device with the program's version.
        server = startAnalyticsLibrary(app)
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil("the device's registration") { server.records.list("devices").any { it.has("deviceid") } }
        val device = server.records.list("devices").single { it.has("deviceid") }
        assertTrue(device.optString("fact_appversionname") != "9.9.0")

        // The program is closed and updated; at its next start the library finds the device's facts changed (in
        // this single test process: the library's start of its device record, which each run makes once).
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "9.9.0"
        AppticsCoreGraph.appticsDeviceManager.init()
        waitUntil("the device's new facts stored") { runBlocking { AppticsCoreGraph.appticsDeviceManager.getCurrentDeviceInfo() }?.appVersionName == "9.9.0" }
        Thread.sleep(15_000) // a while later: the library asks for its updates, which sync the device, at most every 15 s
        Robolectric.buildActivity(Activity::class.java).setup()

        // The library updates the device and then its anonymous twin with the new version.
        waitUntil("the anonymous device's update") { device.optString("anonfact_appversionname") == "9.9.0" }
        assertEquals("9.9.0", device.getString("fact_appversionname"))
        assertEquals(device.getString("id"), server.records.list("devices").single { it.has("deviceid") }.getString("id"))
        waitUntil("the device held as synced") {
            runBlocking { AppticsCoreGraph.appticsDeviceManager.getCurrentDeviceInfo() }!!.let { !it.isDirty && !it.isAnonDirty } }
    }
}
