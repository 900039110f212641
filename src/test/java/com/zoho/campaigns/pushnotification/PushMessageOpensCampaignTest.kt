/*
 * Follows a push message from receipt to the screen it opens. The server's campaign 3002 is marked
 * Paused, the user signs in, and the Firebase messaging service is given a message whose addInfo
 * JSON names that campaign. The test checks the single notification's title and text. It then
 * starts LauncherActivity with the notification's saved content intent, builds MainActivity from
 * the intent the launcher starts, and polls until the campaign detail fragment shows the
 * campaign's name. texts collects the text of every TextView under a view for these checks.
 */
package com.zoho.campaigns.pushnotification

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.google.firebase.messaging.RemoteMessage
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.campaign.detail.CampaignDetailContainerFragment
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class PushMessageOpensCampaignTest {

    @Test
    fun aPushMessageShowsANotificationThatOpensTheCampaignItNames() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        // Puts campaign 3002 on the server into the Paused state that the message below reports.
        server.records.update("campaigns", "3002", JSONObject().put("campaign_status", "Paused"))

        // Signed in as SignInToMainScreenTest does (the user goes on past the rooted-device warning).
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Sign-in must reach the main screen before the message is delivered.
        assertEquals(MainActivity::class.java.name, nextScreen(login)?.component?.className)

        // The messaging service receives a message about the campaign "January offers", as Firebase hands it on.
        val message = RemoteMessage(Bundle().apply {
            putString("msg", "January offers has been paused")
            // addInfo is one JSON string, not a nested bundle. Its title becomes the notification
            // title and msg becomes its text, as the assertions below check.
            putString("addInfo", JSONObject().put("category", "CAMPAIGN_PAUSED").put("campaignkey", "3002")
                .put("title", "Campaign paused").put("campaignname", "January offers").toString())
        })
        // onMessageReceived is called directly on a created service, and the notification is read
        // with no waiting, so it must be posted before the call returns.
        Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get().onMessageReceived(message)

        // A notification shows it.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification may be posted for this one message.
        assertEquals(1, notifications.size)
        val notification = notifications.single()
        // "android.title" and "android.text" are the extras keys Notification uses for its title
        // and text.
        assertEquals("Campaign paused", notification.extras.getCharSequence("android.title").toString())
        assertEquals("January offers has been paused", notification.extras.getCharSequence("android.text").toString())

        // Tapping it starts the program, which opens the main screen on that campaign's detail.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        val start = Robolectric.buildActivity(LauncherActivity::class.java, tapped).setup().get()
        val mainIntent = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        // A lambda, not a value, so each poll looks the fragment up again by its class-name tag.
        val detail = { main.supportFragmentManager.findFragmentByTag(CampaignDetailContainerFragment::class.java.name) as? CampaignDetailContainerFragment }
        // Up to 300 rounds, each of 100 ms of sleep and 100 ms of looper time, about 30 s in all.
        // Once the name shows, the remaining rounds skip the body, but the loop still runs all 300
        // times.
        repeat(300) {
            if (detail()?.view?.let { "January offers" in texts(it) } != true) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertNotNull("the campaign's detail opens", detail())
        // The failure message lists every text found, to show what the detail displayed instead.
        assertTrue("the detail shows the campaign: " + texts(detail()!!.requireView()), "January offers" in texts(detail()!!.requireView()))
    }

    /**
     * Walks the view tree depth first. A TextView, including its subclasses, gives its text; a
     * ViewGroup joins its children's results in child order; any other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
