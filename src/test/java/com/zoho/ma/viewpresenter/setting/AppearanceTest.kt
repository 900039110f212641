package com.zoho.ma.viewpresenter.setting

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.ma.BaseApplication
import com.zoho.ma.R
import com.zoho.ma.component.SettingsRowView
import com.zoho.ma.openMoreScreen
import com.zoho.ma.openSettings
import com.zoho.ma.runUntil
import com.zoho.ma.signInToFirstModule
import com.zoho.ma.startMainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class AppearanceTest {

    @Test
    fun theDarkThemeChosenInTheSettingsIsSavedAppliedAndShown() {
        val app = RuntimeEnvironment.getApplication()
        localserver.startLocalServer(app)
        val main = startMainActivity()
        main.signInToFirstModule()

        // More (the bar's last item), then its settings quick action.
        val controller = main.openMoreScreen()
        controller.get().openSettings()
        val settings = { controller.get().supportFragmentManager.findFragmentByTag(SettingsFragment.TAG) as SettingsFragment? }
        assertEquals(app.getString(R.string.label_auto), settings()!!.binding.personalisationRowView.binding.valueTextView.text.toString())

        // (As on a device, the program's package has an install record: the main screen, recreated too, asks for it.)
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        // The appearance row opens the theme choice; dark is picked.
        settings()!!.binding.personalisationRowView.binding.root.performClick()
        runUntil { controller.get().supportFragmentManager.findFragmentByTag(AppearanceFragment::class.java.name)?.view != null }
        controller.get().findViewById<android.view.View>(R.id.dark_theme_view).performClick()
        val shown = { settings()?.view?.let { settings()!!.binding.personalisationRowView.binding.valueTextView.text.toString() } }
        runUntil { shown() == app.getString(R.string.label_dark) }

        // It is saved, applied to the program, and the settings (recreated in the dark) show it.
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", android.content.Context.MODE_PRIVATE)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, prefs.getInt("theme_preference", -1))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val more = controller.get()
        assertEquals(Configuration.UI_MODE_NIGHT_YES, more.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        assertEquals(app.getString(R.string.label_dark), shown())
    }
}
