/*
 * Opens the settings of the main screen and checks two of its rows. Picking the red app icon must
 * flip component states in the package manager: the red icon's alias becomes enabled, the default
 * launcher becomes disabled, and the row names the choice. Adding the open-lists shortcut must
 * leave four dynamic shortcuts in rank order. Each shortcut targets the red alias activity, and
 * the added one comes last and carries its id as the shortcut extra.
 */
package com.zoho.campaigns.viewpresenter.settings

import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.view.View
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ProgramTestRunner
import com.zoho.campaigns.R
import com.zoho.campaigns.openSettingsOfMainScreen
import com.zoho.campaigns.settingsValue
import com.zoho.campaigns.waitFor
import com.zoho.campaigns.withText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(ProgramTestRunner::class)
@Config(application = BaseApplication::class)
class AppIconAndShortcutsTest {

    @Test
    fun theChosenIconIsTheLauncherAndTheShortcutsOpenIt() {
        val app = RuntimeEnvironment.getApplication()
        val pm = app.packageManager
        val (main, _) = openSettingsOfMainScreen()

        // App icon: marketing red; its launcher alias is on, the default launcher off.
        main.findViewById<View>(R.id.appIconRowView).performClick()
        waitFor { main.findViewById<View>(R.id.marketingRedConstraintLayout) }!!.performClick()
        // The component states are read back from the package manager, so the icon choice is
        // checked by its effect and not by a stored setting.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(ComponentName(app, SelectAppIcon.RED_ICON)))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(ComponentName(app, SelectAppIcon.DEFAULT_ICON)))
        assertEquals("Marketing Red", main.settingsValue(R.id.appIconRowView))
        // Back leaves the icon picker, so the settings rows can be reached again.
        main.onBackPressedDispatcher.onBackPressed()

        // Shortcuts: the defaults, and "Open lists" added last; each opens the main screen under the chosen icon.
        main.findViewById<View>(R.id.appShortcutRowView).performClick()
        // The text is looked for only inside the unselected shortcuts view, so it matches the
        // entry that has not been added yet.
        var row = waitFor { main.findViewById<View>(R.id.unSelectedAppShortcut)?.withText(app.getString(R.string.settings_homeScreenQuickActions_openLists)) }!!
        // Climbs from the text to the first ancestor with a click listener, which is the row that
        // adds the shortcut.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Sorting by rank makes the comparison follow rank order, with the added shortcut last.
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.sortedBy { it.rank }
        assertEquals(listOf("Create Campaign", "Add Contacts", "Search", "Open Lists"), shortcuts.map { it.id })
        shortcuts.forEach {
            // Every shortcut targets the red icon's alias activity, the component enabled above.
            assertEquals("com.zoho.campaigns.viewpresenter.dynamicicon.mainactivityalias.RedAppIconActivity", it.intent!!.component!!.className)
        }
        // The added shortcut's shortcut extra equals its id.
        assertEquals("Open Lists", shortcuts.last().intent!!.getStringExtra("shortcut"))
    }
}
