/*
 * Boots the app step by step. It sets up the androidx startup provider and the local server, walks
 * the launcher, login and main activities through the intents each one starts, and destroys the
 * first two. It then switches the language to German and the theme to dark, which recreates the
 * main activity, and finally resets the app. Each change is checked against AppCompatDelegate, the
 * shared preferences, the started intents or the server's log. Night mode and application locales
 * belong to the process, so the After method sets both back to following the system.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.nextScreen
import com.zoho.campaigns.util.LocaleHelper
import com.zoho.campaigns.util.SharedPreferenceManager
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class LanguageThemeAndResetTest {

    /** The night mode and the language are the process's; the next test starts without them. */
    @After
    fun followTheSystem() {
        // JUnit runs an After method even when the test fails, so the process's mode is put back
        // regardless.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // An empty locale list hands the locale choice back to the system.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    /**
     * Clicks the positive button of the most recent dialog; the cast throws if that dialog is not
     * an AlertDialog.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun theSettingsChangeTheLanguageAndTheThemeAndResetTheProgram() {
        val app = RuntimeEnvironment.getApplication()
        // The startup provider is set up as a content provider under this authority before any
        // activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.zoho.ma.androidx-startup")
        // The server's received log is read later to count campaign downloads.
        val server = localserver.startLocalServer(app)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)

        // Signed in (past the rooted-device warning), downloaded, on the main screen; its settings.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
        // The login activity is built from the intent the launcher started.
        val signIn = Robolectric.buildActivity(LoginActivityV2::class.java, shadowOf(launcher.get()).nextStartedActivity).setup()
        val login = signIn.get()
        // Clicking flow signs in; confirm() then accepts the rooted-device warning dialog.
        login.findViewById<View>(R.id.flow).performClick()
        confirm()
        // The main activity is built from the intent the login started.
        val screen = Robolectric.buildActivity(MainActivity::class.java, nextScreen(login)).setup()
        val main = screen.get()
        // Both finished; gone as on a device, or the night mode would recreate them (and the sign-in download) too.
        launcher.destroy()
        signIn.destroy()
        main.openSettingsFragment(false)
        // Idles the main looper so the settings fragment's pending work runs before its rows are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()

        // Language: German; the program applies it as its own locale.
        main.findViewById<View>(R.id.languageRowView).performClick()
        val languages = waitFor { main.findViewById<RecyclerView>(R.id.languageRecyclerView) }!!
        val german = LocaleHelper.getLanguageDisplayName(app, Locale.GERMAN)
        // The position is the tag's index plus one, because row 0 holds something else: if de sat
        // at index 3, row 4 is scrolled to. If de were missing, indexOf gives -1 and the scroll
        // goes to 0.
        languages.scrollToPosition(LocaleHelper.supportedLanguageTagsList.indexOf("de") + 1)
        var row = waitFor { languages.withText(german) }!!
        // Climbs to the recycler view's direct child, the item view; the identity comparison stops
        // the climb at this list.
        while (row.parent !== languages) row = row.parent as View
        row.performClick()
        // German counts as applied once the process's application locales read exactly de.
        assertNotNull("German is applied", waitFor { AppCompatDelegate.getApplicationLocales().toLanguageTags().takeIf { it == "de" } })
        // LocaleHelper's own notion of the app language must agree.
        assertEquals("de", LocaleHelper.appLanguageTagOrDefault)

        // Theme: dark; kept and applied as the night mode, which recreates the screen.
        main.findViewById<View>(R.id.personalisationRowView).performClick()
        // Clicking the dark card sets the process's default night mode, which is checked right
        // after.
        waitFor { main.findViewById<View>(R.id.darkThemeCardView) }!!.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val prefs = SharedPreferenceManager.getSharedPreference(app)
        // The theme is also stored under theme_preference, with -1 returned when the key is
        // missing.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("theme_preference", -1))

        // The recreated settings name the new language.
        val settings = waitFor { screen.get().takeIf { it !== main }?.findViewById<View>(R.id.languageRowView) }!!
        // After recreation screen.get() is a new activity; the block yields null while it still
        // returns the old one. The value text of the new activity's language row must read
        // German's display name.
        assertEquals(german, settings.findViewById<TextView>(R.id.valueTextView).text.toString())

        // Reset, yes: the program starts over with a new download and keeps the theme.
        val downloads = server.received.count { it == "POST /zc/getcampaigns" }
        // downloads is the number of campaign download POSTs counted just before this click.
        screen.get().findViewById<View>(R.id.resetAppRowView).performClick()
        confirm()
        // The reset's next screen must be the login activity with is_reset_app set to true, and
        // the test builds it from that intent.
        val restart = nextScreen(screen.get())!!
        assertEquals(LoginActivityV2::class.java.name, restart.component!!.className)
        assertTrue(restart.getBooleanExtra("is_reset_app", false))
        val again = Robolectric.buildActivity(LoginActivityV2::class.java, restart).setup().get()
        // After the reset, the login moves on to the main activity again.
        assertEquals(MainActivity::class.java.name, nextScreen(again)!!.component!!.className)
        // There are more campaign POSTs than before the reset, so the data was downloaded again.
        assertTrue(server.received.count { it == "POST /zc/getcampaigns" } > downloads)
        // The stored theme outlasts the reset.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("theme_preference", -1))
    }
}
