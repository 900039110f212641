/*
 * Signs in, adds a last sent campaign widget and checks that the provider fills it from the
 * server. createWidget on the shadow AppWidgetManager triggers the host binding and the provider's
 * update. The test then polls the widget's views until the campaign name is filled. Finally it
 * checks that the loading layout is hidden and the report request was made.
 */
package com.zoho.campaigns.widget.lastsentcampaign

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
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

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class LastSentCampaignWidgetTest {

    @Test
    fun theWidgetShowsTheLastSentCampaign() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (past the rooted-device warning) and downloaded.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The login must lead to the main screen; that activity is not built here.
        assertEquals(MainActivity::class.java.name, nextScreen(login)!!.component!!.className)

        // The home screen adds the widget: the host binds it and the provider updates it.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // The returned id is used for every later read of the widget's views.
        val id = widgets.createWidget(LastSentCampaignWidgetProvider::class.java, R.layout.last_sent_campaign_provider)
        // The block stays null while the name is empty, so the wait ends once the update has
        // filled it.
        val name = waitFor { widgets.getViewFor(id).findViewById<TextView>(R.id.campaign_name).takeIf { it.text.isNotEmpty() } }
        assertNotNull("the widget shows a campaign", name)
        // "December news" is the last sent campaign the server holds.
        assertEquals("December news", name!!.text.toString())
        // A hidden loading layout shows the update finished, not only that a name arrived.
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.loading_layout).visibility)
        // The report must come from this request.
        assertTrue(server.received.contains("POST /zc/getlastcampaignreport"))
    }
}
