/*
 * Turns off the first smart action in the settings, then checks that a matching push message
 * becomes a system notification. The switch stores its state in shared preferences under "paused".
 * FirebaseMessagingServiceImpl is then created directly and handed a paused-campaign message while
 * the main screen is in front. The single posted notification must carry the message's title.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.firebase.messaging.RemoteMessage
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openSettingsOfMainScreen
import com.zoho.campaigns.pushnotification.FirebaseMessagingServiceImpl
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.waitFor
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class SmartActionsTest {

    @Test
    fun aSmartActionTurnedOffLeavesItsMessageToTheSystemNotifications() {
        val app = RuntimeEnvironment.getApplication()
        val (main, _) = openSettingsOfMainScreen()

        // Smart actions: the first, on a paused campaign, is on; the user turns it off.
        main.findViewById<View>(R.id.smartActionRowView).performClick()
        val pager = waitFor { main.findViewById<ViewPager2>(R.id.viewPager) }!!
        // The first action's switch is found by its tag 0. isShown waits until the pager has laid
        // out that page.
        val paused = waitFor { pager.findViewWithTag<SwitchMaterial>(0)?.takeIf { it.isShown } }!!
        assertEquals(true, paused.isChecked)
        paused.performClick()
        // Because the default is true, a missing key fails too.
        assertFalse(SharedPreferenceManager.getSharedPreference(app).getBoolean("paused", true))

        // With the main screen in front, a paused campaign's message is no longer shown in the program: the system shows it.
        val message = RemoteMessage(Bundle().apply {
            putString("msg", "January offers has been paused")
            putString("addInfo", JSONObject().put("category", "CAMPAIGN_PAUSED").put("campaignkey", "3002")
                .put("title", "Campaign paused").put("campaignname", "January offers").toString())
        })
        // onMessageReceived is called on the created service directly, with no messaging backend
        // involved.
        Robolectric.buildService(FirebaseMessagingServiceImpl::class.java).create().get().onMessageReceived(message)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Exactly one notification, so the message is posted once and only once.
        assertEquals(1, notifications.size)
        // "android.title" is the Notification.EXTRA_TITLE key; it must carry the "title" from
        // addInfo.
        assertEquals("Campaign paused", notifications.single().extras.getCharSequence("android.title").toString())
    }
}
