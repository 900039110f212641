/*
 * Registers a fake browser package with Robolectric's package manager and resolves a web view
 * intent to it, then picks that browser in the settings' default browser list. Opening the help
 * tab's what's-new row must then start a view intent aimed at that package, which the test reads
 * from the activities the main screen started.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openSettingsOfMainScreen
import com.zoho.campaigns.settingsValue
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class DefaultBrowserTest {

    @Test
    fun theChosenBrowserOpensTheProgramsLinks() {
        // A browser on the device.
        val app = RuntimeEnvironment.getApplication()
        // One ApplicationInfo serves the installed package, the icon and the resolve entry, so all
        // three name the same package. Its label is the text the browser list shows.
        val firefox = ApplicationInfo().apply { packageName = "org.mozilla.firefox"; nonLocalizedLabel = "Firefox" }
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = firefox.packageName; applicationInfo = firefox })
        // An icon is set for the package; any drawable serves here.
        pm.setApplicationIcon(firefox.packageName, ColorDrawable(0))
        // The resolve entry is registered for this one http view intent, and its activity points
        // back to the same package.
        pm.addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = firefox.packageName; name = "org.mozilla.firefox.App"; applicationInfo = firefox } })
        val (main, _) = openSettingsOfMainScreen()

        // The browsers: in the program, or Firefox; the user picks Firefox and the row names it.
        main.findViewById<View>(R.id.defaultBrowserRowView).performClick()
        val browsers = waitFor { main.findViewById<RecyclerView>(R.id.browserListRecyclerViewId) }!!
        // Scrolls to position 1 so the second row, which comes after the in-program option, gets
        // bound.
        browsers.scrollToPosition(1)
        var row = waitFor { browsers.withText("Firefox") }!!
        // The label's text view is not clickable, so the loop climbs to the row that holds the
        // click listener.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The row's value must equal the package's label.
        assertNotNull(waitFor { main.settingsValue(R.id.defaultBrowserRowView).takeIf { it == "Firefox" } })

        // The help tab's "What's new" opens in Firefox.
        main.findViewById<ViewPager>(R.id.contactListViewPager).currentItem = 1
        // The view pager's second page holds the help tab, and the row is clicked only once it is
        // shown.
        waitFor { main.findViewById<View>(R.id.whatsNewRowView)?.takeIf { it.isShown } }!!.performClick()
        // nextStartedActivity takes the latest intent started from main, which is the what's-new
        // link.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The package set on the intent ties it to the chosen browser.
        assertEquals("org.mozilla.firefox", opened.`package`)
    }
}
