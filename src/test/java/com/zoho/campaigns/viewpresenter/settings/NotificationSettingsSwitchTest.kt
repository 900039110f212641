/*
 * Drives the switch on the notification settings screen through three cases: a refused permission,
 * a granted permission that registers, and switching off, which deregisters. The local server
 * started by openSettingsOfMainScreen logs request paths in server.received and keeps
 * registrations in its "pushRegistrations" records, so each step checks both the screen and what
 * reached the server. The refusal has to come first, while the permission is still missing. The
 * grant before the second click lets that click register instead of asking again.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openSettingsOfMainScreen
import com.zoho.campaigns.startPushServices
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class NotificationSettingsSwitchTest {

    @Test
    fun theSwitchRegistersThisDeviceOnlyWithThePermissionAndDeregistersIt() {
        val app = RuntimeEnvironment.getApplication()
        // The returned device is asked later for the token this package should have registered.
        val device = startPushServices(app)
        val (main, server) = openSettingsOfMainScreen()
        // Both lambdas read the server again on every call, so each wait sees the latest state and
        // not a snapshot.
        val registrations = { server.records.list("pushRegistrations") }
        // Only push endpoints count: a path ending in "/getinsid" or containing "/push/".
        val pushRequests = { server.received.filter { it.endsWith("/getinsid") || it.contains("/push/") } }

        // Settings → Notifications: the switch is off.
        main.findViewById<View>(R.id.pushNotificationRowView).performClick()
        // The block stays null until the fragment, tagged with its class name, has a view.
        val screen = waitFor { main.supportFragmentManager.findFragmentByTag(NotificationSettingsFragment::class.java.name)?.view }!!
        val switch = screen.findViewById<View>(R.id.pushNotificationRowView).findViewById<SwitchMaterial>(R.id.switchMaterial)
        assertFalse(switch.isChecked)

        // Turned on, the system asks for the permission to post notifications; refused, the switch goes back off and nothing is sent.
        switch.performClick()
        // The shadow activity keeps the last permission request, with its request code and
        // permission array.
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        @Suppress("DEPRECATION")
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // isShown is required too, so the switch must still be on screen and not just unchecked.
        waitFor { switch.takeIf { !it.isChecked && it.isShown } }
        assertFalse(switch.isChecked)
        assertNotNull(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.withText(app.getString(R.string.settings_message_notificationDisabledInDevice)) })
        // The list must be empty: a refusal may send no push request at all.
        assertEquals(emptyList<String>(), pushRequests())

        // With the permission: on registers this install's token with the server and the switch shows it on.
        ShadowDialog.getLatestDialog().dismiss()
        // The grant is made on the application's shadow, so the next permission check passes
        // without a request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        switch.performClick()
        waitFor { registrations().takeIf { it.isNotEmpty() && switch.isChecked && switch.isShown } }
        assertTrue(switch.isChecked)
        // single() also fails if two registrations were stored.
        val registered = registrations().single()
        assertEquals(device.tokenOf(app.packageName), registered.getString("nfid"))
        assertEquals("com.zoho.campaigns", registered.getString("appid"))

        // Off deregisters it, and the switch shows it off.
        switch.performClick()
        waitFor { registrations().takeIf { it.isEmpty() && !switch.isChecked && switch.isShown } }
        assertFalse(switch.isChecked)
        assertTrue("deregistered", registrations().isEmpty())
        // The deregister request itself is checked, not only the empty records.
        assertTrue(server.received.contains("POST /push/deregister"))
    }
}
