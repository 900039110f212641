/*
 * Checks that a fatal crash whose upload the local server refuses stays in the analytics library's
 * database and is sent at a later start. The test starts the server and library, brings an
 * activity to the foreground so the device registers, then crashes a background thread so one
 * crash row is stored. Each call to startAgain takes the program to the background and back, which
 * makes the library try the upload: the first try is refused through server.refused and the second
 * is taken. waitUntil polls both the server's records and the library's crash table, letting the
 * main looper run between polls.
 */
package com.zoho.apptics

import android.app.Activity
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.apptics.core.getProjectId
import com.zoho.apptics.core.getZsoId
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CrashRefusedKeptForNextTryTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: LocalServer

    @After
    fun stopServer() = server.stop()

    /**
     * Polls done about every 200 ms: 100 ms of main-looper time plus 100 ms of real sleep, so
     * background threads get real time to work. It fails once 15 s of wall-clock time have passed,
     * and the message lists every request the server got.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what; the server got ${server.received}", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
    }

    /**
     * Blocks the test thread until the DAO's count of stored crash rows returns.
     */
    private fun storedCrashes() = runBlocking { AppticsCoreGraph.appticsDB.getInstance().getCrashDao().count() }

    /** The program is closed and the user starts it again. */
    private fun startAgain(screen: ActivityController<Activity>): ActivityController<Activity> {
        // Ending the old screen and idling 1 s lets the library see the program leave the
        // foreground. The new screen then brings it back, and that is what triggers the upload
        // attempt.
        screen.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return Robolectric.buildActivity(Activity::class.java).setup()
    }

    @Test
    fun aCrashWhoseUploadIsRefusedIsKeptAndSentAtALaterStart() {
        // The library started as com.zoho.campaigns.BaseApplication.onCreate starts it, sending to the stand-in;
        // the program in the foreground (the library registers the device) crashes.
        server = startAnalyticsLibrary(app)
        var screen = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil("the device's registration") { server.records.list("devices").any { it.has("deviceid") } }
        // Nothing in the thread catches the exception, so the process's default uncaught-exception
        // handler gets it. join ensures the thread has ended before polling starts.
        Thread { throw IllegalStateException("Contact import stopped halfway") }.apply { start(); join() }
        waitUntil("the crash stored") { storedCrashes() == 1 }

        // At the next start the server refuses the crash's upload: the library keeps the crash.
        val upload = "POST /hsdk/v1/${getZsoId()}/${getProjectId()}/exception/fatal"
        server.refused += upload
        screen = startAgain(screen)
        waitUntil("the refused upload") { upload in server.received }
        // Idling after the refused request lets the library finish handling the refusal before the
        // row count is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, storedCrashes())
        assertTrue(server.records.list("crashes").isEmpty())

        // A later start (the library sends exceptions at most every 15 s): the server takes the kept crash.
        server.refused -= upload
        Thread.sleep(15_000)
        startAgain(screen)
        waitUntil("the crash at the server") { server.records.list("crashes").isNotEmpty() }
        val crash = server.records.list("crashes").single()
        assertEquals("fatal", crash.getString("type"))
        assertTrue(crash.getString("message").contains("java.lang.IllegalStateException: Contact import stopped halfway"))
        // Two requests: the refused one and the accepted one, so no other upload of this crash
        // happened in between.
        assertEquals(2, server.received.count { it == upload })
        // The row is removed only after the server's answer, so this is waited for rather than
        // asserted at once.
        waitUntil("the sent crash removed from the library's database") { storedCrashes() == 0 }
    }
}
