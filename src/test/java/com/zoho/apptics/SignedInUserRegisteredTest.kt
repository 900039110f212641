package com.zoho.apptics

import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.sendAnalyticsTo
import com.zoho.campaigns.signInToOlderMainScreen
import com.zoho.campaigns.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SignedInUserRegisteredTest {

    @Test
    fun theSignedInUserIsRegisteredWithTheAnalyticsServer() {
        // Signed in (past the rooted-device warning), downloaded, on the main screen; the analytics library that
        // BaseApplication.onCreate started sends to the stand-in.
        val app = RuntimeEnvironment.getApplication()
        val (_, server) = signInToOlderMainScreen { sendAnalyticsTo(it, app) }

        // The main screen hands the signed-in user's e-mail to the library, which registers it from this device.
        val email = server.records.list("users").single().getString("useremail")
        val user = waitFor("the user's registration", server) { server.records.list("analyticsUsers").firstOrNull { it.optString("mam") == email } }
        val device = server.records.list("devices").single { it.has("deviceid") }.getString("deviceid")
        val devices = user.getJSONArray("devices")
        assertEquals(listOf(device), List(devices.length()) { devices.getString(it) })
        assertEquals(1, user.getInt("status"))

        // The library keeps the id the server gave the user.
        assertEquals(user.getString("id"), waitFor("the user's id kept", server) {
            runBlocking { AppticsCoreGraph.appticsUserManager.getCurrentUser() }?.appticsUserId?.takeIf { it.isNotEmpty() } })
    }
}
