/*
 * Feeds a campaign push message straight into the app's declared messaging service, then follows
 * it to the screen it opens. The service class is found in the manifest by the messaging-event
 * action, built with Robolectric and handed a RemoteMessage. The posted notification is read from
 * the shadow NotificationManager. Its content intent then launches MainActivity, whose navigation
 * host must end up on that campaign's detail. Sign-in and the notification permission are set up
 * before the message arrives.
 */
package com.zoho.ma.pushnotification

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.navHost
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import com.zoho.ma.texts
import com.zoho.ma.viewpresenter.MainActivity
import com.zoho.ma.viewpresenter.campaignV3.detail.CampaignDetailContainerFragment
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
class CampaignPushTest {

    @Test
    fun aPushMessageForACampaignShowsANotificationThatOpensThatCampaign() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        startMainActivity().signInToFirstModule()
        // The user lets the program post notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // Firebase hands the message on to the service the program declares for messaging events.
        val declared = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        // Exactly one service in the app's own package may answer the action, so the lookup below
        // cannot pick the wrong one.
        assertEquals(1, declared.size)
        @Suppress("UNCHECKED_CAST")
        val serviceClass = Class.forName(declared.single().serviceInfo.name) as Class<FirebaseMessagingService>
        // msg supplies the notification body. addInfo is a JSON string: its title becomes the
        // notification title, and its campaignkey is the id the detail screen later receives.
        val message = RemoteMessage(Bundle().apply {
            putString("msg", "December news has been sent to its lists")
            putString("addInfo", JSONObject().put("title", "Campaign sent").put("campaignkey", "3001")
                .put("campaignname", "December news").put("campaignstatus", "Sent").toString())
        })
        Robolectric.buildService(serviceClass).create().get().onMessageReceived(message)

        // A notification shows it.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // android.title and android.text are the standard Notification extras keys for the title
        // and the text.
        assertEquals("Campaign sent", notification.extras.getCharSequence("android.title").toString())
        assertEquals("December news has been sent to its lists", notification.extras.getCharSequence("android.text").toString())

        // Tapping it opens the program on that campaign's detail (as on a device, the program's package has an install record).
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // savedIntent is the Intent wrapped in the notification's PendingIntent, so the activity
        // starts as a tap would start it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        // This is a lambda and not a value because the primary navigation fragment changes as
        // navigation proceeds, and each call reads it afresh.
        val detail = { main.navHost().childFragmentManager.primaryNavigationFragment as? CampaignDetailContainerFragment }
        // runUntil is given the condition that the detail's view shows the campaign's name, and
        // the assert below checks that same state.
        runUntil { detail()?.view?.let { "December news" in texts(it) } == true }
        assertTrue("the campaign's detail opens on it", detail()?.view?.let { "December news" in texts(it) } == true)
        // The fragment's campaignId argument must equal the campaignkey sent in the push.
        assertEquals("3001", detail()!!.requireArguments().getString("campaignId"))
    }
}
