package com.zoho.campaigns.viewpresenter.globalsearch

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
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
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import com.zoho.campaigns.tapped

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class GlobalSearchTest {

    @Test
    fun theDashboardsSearchFindsAContactByName() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (the host looks rooted to the program: the user goes on past its warning), downloaded, on the main screen.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        login.findViewById<View>(R.id.flow)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup().get()

        // The first start's introduction: the user skips it to the dashboard, and declines the notifications prompt.
        waitFor { main.findViewById<View>(R.id.skipButton) }!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        // The dashboard's search bar opens the search; the user types a contact's first name.
        waitFor { main.findViewById<View>(R.id.searchBarView) }!!.performClick()
        val search = waitFor { main.supportFragmentManager.findFragmentByTag("globalSearchResultsFragment") as GlobalSearchResultsFragment? }
        assertNotNull("the search opens", search)
        waitFor { search!!.view?.findViewById<SearchView>(R.id.searchView) }!!.setQuery("Ada", false)
        val found = waitFor { search!!.view?.withText("ada@localhost") }
        assertNotNull("the contact is found", found)
        assertTrue(server.received.contains("POST /zc/serversearch"))
    }
}
