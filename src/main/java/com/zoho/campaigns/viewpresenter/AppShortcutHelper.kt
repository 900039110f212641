/*
 * Builds the launcher's dynamic app shortcuts from a list of module names stored as a JSON array
 * string in shared preferences. createAppShortcut acts only when the system reports no dynamic
 * shortcuts: it first stores three default names, then rebuilds from the stored list. Each name
 * becomes a ShortcutInfo whose id is the name, whose label and icon come from fixed name tables,
 * whose rank is its list position, and whose intent opens the current main activity with the name
 * as an extra. Each rebuild refills the shared shortcutList and then hands it to ShortcutManager.
 */
package com.zoho.campaigns.viewpresenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.LocaleManagerCompat

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.util.AppUtil
import com.zoho.campaigns.util.SharedPreferenceManager

import org.json.JSONArray

@SuppressLint("NewApi")
object AppShortcutHelper {
    /**
     * Read once, when the object is first used, so BaseApplication must already hold its context
     * by then; the !! throws if it does not.
     */
    val applicationContext: Context = BaseApplication.baseApplication.applicationContext!!

    /**
     * Fetched by createAppShortcut or updateInAppShortcutManager; until then the safe calls make
     * the remove and reorder methods skip the system side.
     */
    private var shortcutManager: ShortcutManager? = null
    val sharedPreferences: SharedPreferences = SharedPreferenceManager.getSharedPreference(applicationContext)

    /**
     * Holds the ShortcutInfo objects from the last rebuild; getAppShortcutInfo appends to it, so a
     * rebuild method must assign it first.
     */
    lateinit var shortcutList: ArrayList<ShortcutInfo>

    fun createAppShortcut() {
        shortcutManager = applicationContext.getSystemService(ShortcutManager::class.java)

        // True only when the manager exists and reports zero dynamic shortcuts; a null manager
        // yields null, which is not equal to true.
        val isShortcutEmpty = shortcutManager?.dynamicShortcuts?.run { size == 0 } == true

        if (isShortcutEmpty) {
            // Overwrites any stored selection before reading it back, so the first set is Create
            // Campaign, Add Contacts and Search.
            setDefaultShortcutList()
            updateInAppShortcutManager(getAppShortcutListFromSharedPreference())
        }
    }

    private fun setDefaultShortcutList() {
        val defaultDisplayList = arrayListOf(
            "Create Campaign",
            "Add Contacts",
            "Search"
        )
        setAppShortcutListInSharedPreference(defaultDisplayList)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun updateInAppShortcutManager(selectedAppShortcutList: List<String>) {
        if (shortcutManager == null) {
            shortcutManager = applicationContext.getSystemService(ShortcutManager::class.java)
        }

        shortcutList = arrayListOf()

        // Clearing first leaves exactly the given names in the given order, with rank 0 for the
        // first entry.
        shortcutManager?.removeAllDynamicShortcuts()

        selectedAppShortcutList.forEachIndexed { position, moduleName ->
            val appShortcutIntent = appShortcutIntent(moduleName)
            getAppShortcutInfo(moduleName, appShortcutIntent, position)
        }

        shortcutManager?.addDynamicShortcuts(shortcutList)
    }

    fun removeDynamicShortcuts(appShortcutId: ArrayList<String>, position: Int) {
        // Avoids removeAt before any rebuild has assigned the list.
        if (::shortcutList.isInitialized) {
            shortcutList.removeAt(position)
        }

        shortcutManager?.removeDynamicShortcuts(appShortcutId)
    }

    /**
     * updateShortcuts only changes shortcuts whose ids are already published, so this refreshes
     * ranks and labels but adds no new names.
     */
    fun updateAppShortcutsOrders(appShortcutList: ArrayList<String>) {
        shortcutList = arrayListOf()

        appShortcutList.forEachIndexed { position, shortcutName ->
            val appShortcutIntent = appShortcutIntent(shortcutName)
            getAppShortcutInfo(shortcutName, appShortcutIntent, position)
        }

        shortcutManager?.updateShortcuts(shortcutList)
    }

    fun setAppShortcutListInSharedPreference(list: ArrayList<String>) {
        // Stored as text such as ["Search","Add Contacts"], which
        // getAppShortcutListFromSharedPreference parses back in the same order.
        val jsonArray = JSONArray(list)
        val moduleName = jsonArray.toString()
        sharedPreferences.edit().run {
            putString("list_of_selected_app_shortcut", moduleName)
            apply()
        }
    }

    fun getAppShortcutListFromSharedPreference(): ArrayList<String> {
        var moduleListFromSP = sharedPreferences.getString("list_of_selected_app_shortcut", null)

        // With the key missing, the defaults are written and read again; apply updates the
        // in-memory values at once, so the second getString sees them.
        if (moduleListFromSP == null) {
            setDefaultShortcutList()
            moduleListFromSP = sharedPreferences.getString("list_of_selected_app_shortcut", null)
        }

        val moduleDisplayList: ArrayList<String> = ArrayList()
        val jsonArray = JSONArray(moduleListFromSP)
        val length = jsonArray.length()
        for (i in 0 until length) {
            moduleDisplayList.add(jsonArray.get(i).toString())
        }
        return moduleDisplayList
    }

    private fun appShortcutIntent(moduleName: String): Intent {
        return Intent(applicationContext, AppUtil.getCurrentMainActivityClass(applicationContext))
            .apply {
                // Assigning flags replaces any earlier ones; the extras let the main activity see
                // that it came from a shortcut and which module name was picked.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = Intent.ACTION_VIEW
                putExtra("from_app_shortcut", true)
                putExtra("shortcut", moduleName)
            }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getAppShortcutInfo(moduleName: String, intent: Intent, position: Int) {
        // The module name doubles as the shortcut id, which is what removeDynamicShortcuts and
        // updateShortcuts match on.
        shortcutList.add(
            ShortcutInfo.Builder(applicationContext, moduleName)
                .setShortLabel(getLabelName(moduleName))
                .setLongLabel(getLabelName(moduleName))
                .setIcon(getAppShortcutItemImage(moduleName))
                .setIntent(intent)
                .setRank(position)
                .build()
        )
    }

    private fun getAppShortcutItemImage(moduleName: String): Icon {
        // Any name outside the six listed falls back to the last-sent-campaign-report icon;
        // getLabelName uses the same names and fallback.
        val imgId = when (moduleName) {
            "Create Campaign" -> R.drawable.ic_app_shortcut_create_campaign
            "Open Campaigns" -> R.drawable.ic_app_shortcut_open_campaigns
            "Search" -> R.drawable.ic_app_shortcut_search
            "Open Lists" -> R.drawable.ic_app_shortcut_open_lists
            "Import Contacts" -> R.drawable.ic_app_shortcut_import_contacts
            "Add Contacts" -> R.drawable.ic_app_shortcut_add_contacts
            else -> R.drawable.ic_app_shortcut_last_sent_campaign_report
        }

        return Icon.createWithResource(applicationContext, imgId)
    }

    /**
     * With isSystemLanguage true, the default, strings come from a context set to the device's
     * first system locale, so labels follow the phone language; false reads the application
     * context as it is.
     */
    fun getLabelName(moduleName: String, isSystemLanguage: Boolean = true): String {
        val context: Context = if (isSystemLanguage) {
            applicationContext.createConfigurationContext(getSystemLanguageConfiguration())
        } else {
            applicationContext
        }
        return when (moduleName) {
            "Create Campaign" -> context.getString(R.string.title_text_create_campaign)
            "Open Campaigns" -> context.getString(R.string.settings_homeScreenQuickActions_openCampaigns)
            "Search" -> context.getString(R.string.ui_label_search)
            "Open Lists" -> context.getString(R.string.settings_homeScreenQuickActions_openLists)
            "Import Contacts" -> context.getString(R.string.contacts_bulkImport_bulkImport)
            "Add Contacts" -> context.getString(R.string.contacts_addcontacts)
            else -> context.getString(R.string.app_shortcut_label_view_last_sent_campaign)
        }
    }

    private fun getSystemLanguageConfiguration(): Configuration {
        val configuration = Configuration(applicationContext.resources.configuration)

        val systemLocales = LocaleManagerCompat.getSystemLocales(applicationContext)
        // Index 0 is the device's top preferred locale; the copied configuration keeps every other
        // setting unchanged.
        configuration.setLocale(systemLocales[0])

        return configuration
    }
}
