package com.zoho.apptics

import androidx.test.platform.app.InstrumentationRegistry
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.sendAnalyticsTo
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SignInLogLinesSentTest {

    @Test
    fun theLogLinesOfTheSignInReachTheServerWhenTheProgramIsOpenedAgain() {
        // Signed in (past the rooted-device warning), downloaded, on the main screen; the analytics library that
        // BaseApplication.onCreate started sends to the stand-in. The program logged the sign-in and the download's steps.
        val app = RuntimeEnvironment.getApplication()
        val (main, server) = signInToOlderMainScreen { sendAnalyticsTo(it, app) }

        // The user leaves the program and opens it again a while later (the library syncs 15 s apart at most).
        InstrumentationRegistry.getInstrumentation().apply { callActivityOnPause(main); callActivityOnStop(main) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Thread.sleep(15_000)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()

        // The sign-in's log line reaches the stand-in, from this device.
        val zuid = server.records.list("users").single().getString("zuid")
        val line = waitFor("the sign-in's log line at the server", server) {
            server.records.list("logs").firstOrNull { it.optString("logmessage").startsWith("User signed in\nzuid : $zuid") } }
        assertEquals("campaign_tag", line.getString("tag"))
        assertEquals(server.records.list("devices").single { it.has("deviceid") }.getString("deviceid"), line.getString("device"))
        // And the download's steps that followed it.
        assertTrue(server.records.list("logs").any { it.optString("logmessage").startsWith("getCampaigns successful") })
        // The library keeps no log file that it sent.
        waitFor("the library's sent log files removed", server) {
            File(app.cacheDir, "apptics-logs").listFiles()?.takeIf { files -> files.none { it.readText().contains("User signed in") } } }
    }
}
