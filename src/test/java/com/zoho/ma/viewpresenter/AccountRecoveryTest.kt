/*
 * Sends a password-recovery push through the app's declared messaging service and follows the
 * notification it posts into the recovery flow. The push carries only an addInfo JSON, and its
 * watch_title becomes the notification title. Launching MainActivity from the notification's
 * content intent must finish MainActivity and start AccountRecoveryActivity with the same addInfo.
 * That activity, run against the local server, then finishes as well.
 */
package com.zoho.ma.viewpresenter

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class AccountRecoveryTest {

    @Test
    fun anAccountRecoveryPushOpensTheRecoveryWhichEndsWhenNothingIsPending() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        startMainActivity().signInToFirstModule()
        // The notification permission is granted so the service can post its notification.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // The sign-in service's password-recovery push reaches the program's messaging service.
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // The single service declared for the messaging-event action is loaded by name. single
        // fails if none or several are declared.
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(declared.single().serviceInfo.name) as Class<FirebaseMessagingService>
        // push_type selects the recovery handling, and watch_title is read back as the
        // notification's title. push_msg and unique_id travel in the same JSON.
        val addInfo = JSONObject().put("push_type", "PWD_RECOVERY_PUSH").put("watch_title", "Password reset")
            .put("push_msg", "Was it you who asked to reset your password?").put("unique_id", 42)
        // Unlike the campaign push, this bundle holds no msg key, only addInfo.
        Robolectric.buildService(serviceClass).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
            putString("addInfo", addInfo.toString())
        }))
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Password reset", notification.extras.getCharSequence("android.title").toString())

        // Tapping it starts the main screen, which hands the push on to the recovery screen and closes.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // savedIntent is what the notification's PendingIntent wraps, so MainActivity starts as it
        // would from a tap.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // MainActivity finishes once it has handed the push on, instead of staying open.
        assertTrue(main.isFinishing)
        // nextStartedActivity takes the most recent Intent that main started, which here is the
        // recovery one.
        val recoveryIntent = shadowOf(main).nextStartedActivity
        assertEquals(AccountRecoveryActivity::class.java.name, recoveryIntent.component!!.className)
        // The extra under ADD_INFO must be the push's addInfo JSON, checked through its push_type.
        assertEquals("PWD_RECOVERY_PUSH", JSONObject(recoveryIntent.getStringExtra(AccountRecoveryActivity.ADD_INFO)!!).getString("push_type"))

        // The recovery asks the sign-in service, which has no verification pending: it ends and leaves its task.
        val recovery = Robolectric.buildActivity(AccountRecoveryActivity::class.java, recoveryIntent).setup().get()
        assertTrue(recovery.isFinishing)
    }
}
