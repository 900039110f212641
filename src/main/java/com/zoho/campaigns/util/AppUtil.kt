/*
 * Gathers app-wide helpers in one object: sign-out cleanup, device and locale queries, file-size
 * and hash formatting, a debug server picker, and lookup of the launcher, main and sign-in
 * activity aliases that match the chosen app icon. Sign-out runs resetData before openLoginPage.
 * The sign-in screen therefore starts from a wiped database and wiped preferences, apart from the
 * few keys that resetData carries over. Most helpers read BaseApplication.baseApplication or the
 * preferences from SharedPreferenceManager, so that application must exist before they are called.
 * The three alias lookups read the same "OldIcon" preference, so they must agree on its values.
 */
package com.zoho.campaigns.util

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.os.Build
import android.preference.PreferenceManager
import androidx.core.content.edit
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.scottyab.rootbeer.RootBeer
import com.zoho.applock.AppLock
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.LauncherActivity
import com.zoho.campaigns.R
import com.zoho.campaigns.data.local.DatabaseContract
import com.zoho.campaigns.data.remote.AppUrlService
import com.zoho.campaigns.ktextensions.getString
import com.zoho.campaigns.ktextensions.hasActiveNetwork
import com.zoho.campaigns.ktextensions.isTablet
import com.zoho.campaigns.ktextensions.makeFirstCharToUpperCase
import com.zoho.campaigns.settings.applock.CampaignAppLockListener
import com.zoho.campaigns.settings.applock.CampaignAppLockThemeManager
import com.zoho.campaigns.viewpresenter.dynamicicon.BaseAppIcon
import com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.DarkAppIconActivity
import com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.HandDrawnAppIconActivity
import com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RainbowAppIconActivity
import com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RedAppIconActivity
import com.zoho.campaigns.viewpresenter.login.LoginActivityV2
import com.zoho.campaigns.viewpresenter.main.MainActivity
import com.zoho.campaigns.widget.lastsentcampaign.LastSentCampaignWidgetProvider
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TimeZone
import java.util.UUID

object AppUtil {

    /**
     * Clears the app data while keeping a few preferences
     */
    fun resetData(application: Application) {
        //Delete All table Record
        application.contentResolver.call(DatabaseContract.BASE_CONTENT_URI, "delete_all_table_content", null, null)
        // The kept values are read before the edit below because clear() discards every key, these
        // included.
        val sharedPreference = SharedPreferenceManager.getSharedPreference(application)
        val isPrivacySettingOnBoardDialogShown = sharedPreference.getBoolean("is_privacy_setting_on_board_dialog_shown", false)
        val isRootedDeviceAlertPrompted = sharedPreference.getBoolean("IS_ROOTED_DEVICE_ALERT_PROMPTED", false)
        val orgId = sharedPreference.getString("org_id")

        val associatedPortals = sharedPreference.getString("associatedPortals")
        val invitedPortals = sharedPreference.getString("invitedPortals")

        //Delete All SharedPreference
        sharedPreference.edit {
            // Within one editor, clear() takes effect before the puts no matter the call order, so
            // the restored values survive the commit.
            clear()
            putBoolean("is_privacy_setting_on_board_dialog_shown", isPrivacySettingOnBoardDialogShown)
            putBoolean("IS_ROOTED_DEVICE_ALERT_PROMPTED", isRootedDeviceAlertPrompted)
            putString("org_id", orgId)

            putString("associatedPortals", associatedPortals)
            putString("invitedPortals", invitedPortals)
        }
        AppUrlService.clearUrlCache()
    }

    /**
     * Runs once the user is signed out: clears the program's data and opens the sign-in screen.
     * isManuallySignedOut: the user chose to sign out (not a lapsed session).
     */
    fun performPostSignOutProcedures(isManuallySignedOut: Boolean = false) {
        val application = BaseApplication.baseApplication
        // The data is wiped before the sign-in screen opens, so that screen never reads the
        // previous session's stored values.
        resetData(application)
        openLoginPage(application)
    }

    /**
     * Clears the app lock, notifications and dynamic shortcuts, then starts the sign-in alias that
     * matches the current icon. NEW_TASK is required because the start comes from an application
     * context rather than an activity. CLEAR_TASK removes the existing back stack, so Back cannot
     * return to signed-in screens.
     */
    fun openLoginPage(application: Application) {
        AppLock.getInstance(application,
                CampaignAppLockListener(application),
                CampaignAppLockThemeManager(application),
                R.mipmap.ic_launcher_logolinism).clearAppLockForUserSignOut()
        PushNotificationUtil.newInstance(application).clearAllNotifications()
        application.getSystemService(ShortcutManager::class.java)?.removeAllDynamicShortcuts()
        val loginIntent = Intent(application, getCurrentLoginActivityClass(application))
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK))
        application.startActivity(loginIntent)
    }

    /**
     * Keeps only the part of the system locale before the first underscore, e.g. "en_US" splits
     * into ["en", "US"] and yields "en".
     */
    fun getSystemLanguage(): String {
        val locale = Resources.getSystem().configuration.locale.toString()
        val tokens = locale.split(Regex("_")).dropLastWhile { it.isEmpty() }
        return tokens.toTypedArray()[0]
    }

    /**
     * Returns a locally generated id prefixed with [NEW_ID_PREFIX].
     * */
    @Suppress("SpellCheckingInspection")
    fun getUniqueTransactionId() = NEW_ID_PREFIX + UUID.randomUUID()

    /**
     * @return string value includes brandName and model name
     */
    fun getDeviceDetails() =
            Build.MANUFACTURER.makeFirstCharToUpperCase() + "_" + Build.MODEL.makeFirstCharToUpperCase()

    fun getAppName(): String {
        return BaseApplication.baseApplication.resources.getString(R.string.campaign_app_name)
    }

    fun isNetworkAvailable(): Boolean {
        return BaseApplication.baseApplication.hasActiveNetwork()
    }

    /**
     * Sizes are divided with integer division, so the fraction is dropped: 2048 bytes give 2 and
     * the KB label, while 3,145,728 bytes give 3072 KB, which passes 1000 and falls through to 3
     * with the MB label.
     */
    fun getDisplayFileSize(context: Context, size: Long): CharSequence {
        val convertedKbValue = (size / 1024)
        if (convertedKbValue < 1000) {
            return context.getString(R.string.ui_label_attachmentSize_kb, convertedKbValue.toString())
        } else {
            val convertedMbValue = (size / (1024 * 1024))
            if (convertedMbValue in 1..20) {
                return context.getString(R.string.ui_label_attachmentSize_mb, convertedMbValue.toString())
            } else {
                return size.toString()
            }
        }
    }

    /**
     * Uses the RootBeer checks, leaving out the BusyBox one.
     */
    fun isDeviceWithRootedOS(context: Context): Boolean {
        return RootBeer(context).isRootedWithoutBusyBoxCheck
    }

    /**
     * This flag is one of the keys that resetData restores, so it outlives a sign-out.
     */
    fun getRootedOSAlertStatus(): Boolean {
        return SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication).getBoolean("IS_ROOTED_DEVICE_ALERT_PROMPTED", false)
    }

    fun setRootedOSAlertPrompted() {
        SharedPreferenceManager.getSharedPreference(BaseApplication.baseApplication).edit {
            putBoolean("IS_ROOTED_DEVICE_ALERT_PROMPTED", true)
        }
    }

    fun getSmallestScreenWidth(): Int {
        return BaseApplication.baseApplication.resources.configuration.smallestScreenWidthDp
    }

    fun getDeviceOrientation(context: Context = BaseApplication.baseApplication): Int {
        return context.resources.configuration.orientation
    }

    /**
     * Phones are held in portrait but may flip with the sensor; tablets leave orientation to the
     * system.
     */
    fun getOrientationBasedOnDevice(context: Context): Int {
        return if (!context.isTablet()) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    fun updatedTheme(context: Context) {
        refreshWidgets(context)
    }

    // Theme used by the feedback component
    fun getFeedbackTheme(): Int {
        return if (AppThemeHelper.isDarkTheme()) R.style.FeedbackComponentTheme else R.style.FeedbackComponentTheme
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE carrying every placed widget id, and only when at least one
     * widget exists, so the provider redraws in the new theme.
     */
    private fun refreshWidgets(context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, LastSentCampaignWidgetProvider::class.java)
        var allWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
        if (allWidgetIds.isNotEmpty()) {
            val intent = Intent(context, LastSentCampaignWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds)
            }
            context.sendBroadcast(intent)
        }
    }


    @Suppress("SpellCheckingInspection")
    fun md5Hex(message: String): String {
        // The text is encoded as CP1252 before hashing; an empty string is returned if the MD5
        // algorithm or that charset is missing.
        return try {
            val md = MessageDigest.getInstance("MD5")
            hex(md.digest(message.toByteArray(charset("CP1252"))))
        } catch (e: NoSuchAlgorithmException) {
            ""
        } catch (e: UnsupportedEncodingException) {
            ""
        }
    }

    /**
     * Masking with 0xFF first maps a negative byte into 0..255. For example, -1 becomes 0x1FF,
     * printed "1ff" and cut to "ff", and 10 becomes 0x10A, cut to "0a".
     */
    fun hex(array: ByteArray): String {
        return array.joinToString("") {
            // Setting bit 0x100 keeps a leading zero, which is then cut off with the extra digit
            Integer.toHexString((it.toInt() and 0xFF) or 0x100).substring(1, 3)
        }
    }

    /**
     * The button is shown only in debug builds; it shows the label for the stored server URL, and
     * a tap lets the user pick another one.
     */
    fun initServerSelection(context: Context, materialButton: MaterialButton) {
        materialButton.isVisible = BaseApplication.IS_DEBUG

        val arr = arrayOf("MPROXY", "PREMPROXY", "PREMPROXYCAMPAIGNS", "LOCALZOHO")

        val serverUrl = SharedPreferenceManager.getSharedPreference(context).getString("server_url", "https://proxy.example")

        // A missing or unrecognised stored URL falls back to the first label, and the first URL is
        // also the read default.
        val serverValue = when (serverUrl) {
            "https://proxy.example" -> {
                arr[0]
            }
            "https://labs.proxy.example" -> {
                arr[1]
            }
            "https://test.proxy.example" -> {
                arr[2]
            }
            "https://local.proxy.example" -> {
                arr[3]
            }
            else -> {
                arr[0]
            }
        }

        materialButton.text = serverValue

        materialButton.setOnClickListener {
            MaterialAlertDialogBuilder(context)
                .setTitle("Select server")
                .setItems(arr) { _, which ->
                    SharedPreferenceManager.getSharedPreference(context).edit {
                        // The chosen index maps back to a URL, so the order here must match arr
                        // and the mapping above; any index past 2 gets the last URL.
                        putString(
                            "server_url",
                            when (which) {
                                0 -> "https://proxy.example"
                                1 -> "https://labs.proxy.example"
                                2 -> "https://test.proxy.example"
                                else -> "https://local.proxy.example"
                            }
                        )
                    }
                    materialButton.text = arr[which]
                }
                .show()
        }
    }

    @Suppress("INACCESSIBLE_TYPE")
    fun getUserTimeZone(): String {
        // When no zone is stored, the default time zone's display name is returned instead of an
        // id.
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.baseApplication).getString("user_timezone", TimeZone.getDefault().displayName)!!
    }


    /**
     * Maps the stored "OldIcon" value to the launcher alias; a missing or unknown value gives
     * LauncherActivity.
     */
    fun getCurrentLauncherClass(context: Context): Class<out BaseAppIcon> {

        val sharedPreference = SharedPreferenceManager.getSharedPreference(context)

        val oldIcon = sharedPreference.getString("OldIcon")

        return when (oldIcon) {
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RedAppIconActivity" -> RedAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.DarkAppIconActivity" -> DarkAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RainbowAppIconActivity" -> RainbowAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.HandDrawnAppIconActivity" -> HandDrawnAppIconActivity::class.java
            "com.zoho.campaigns.LauncherActivity" -> LauncherActivity::class.java
            else -> {
                LauncherActivity::class.java
            }
        }
    }

    /**
     * Uses the same "OldIcon" keys as getCurrentLauncherClass, but returns the main-screen alias,
     * with MainActivity as the default.
     */
    fun getCurrentMainActivityClass(context: Context): Class<out BaseAppIcon> {

        val sharedPreference = SharedPreferenceManager.getSharedPreference(context)

        val oldIcon = sharedPreference.getString("OldIcon")

        return when (oldIcon) {
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RedAppIconActivity" -> com.zoho.campaigns.viewpresenter.dynamicicon.mainactivityalias.RedAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.DarkAppIconActivity" -> com.zoho.campaigns.viewpresenter.dynamicicon.mainactivityalias.DarkAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RainbowAppIconActivity" -> com.zoho.campaigns.viewpresenter.dynamicicon.mainactivityalias.RainbowAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.HandDrawnAppIconActivity" -> com.zoho.campaigns.viewpresenter.dynamicicon.mainactivityalias.HandDrawnAppIconActivity::class.java
            "com.zoho.campaigns.LauncherActivity" -> MainActivity::class.java
            else -> {
                MainActivity::class.java
            }
        }
    }

    /**
     * Uses the same "OldIcon" keys, but returns the sign-in alias, with LoginActivityV2 as the
     * default; openLoginPage starts the class returned here.
     */
    fun getCurrentLoginActivityClass(context: Context): Class<out BaseAppIcon> {

        val sharedPreference = SharedPreferenceManager.getSharedPreference(context)

        val oldIcon = sharedPreference.getString("OldIcon")

        return when (oldIcon) {
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RedAppIconActivity" -> com.zoho.campaigns.viewpresenter.dynamicicon.loginalias.RedAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.DarkAppIconActivity" -> com.zoho.campaigns.viewpresenter.dynamicicon.loginalias.DarkAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.RainbowAppIconActivity" -> com.zoho.campaigns.viewpresenter.dynamicicon.loginalias.RainbowAppIconActivity::class.java
            "com.zoho.campaigns.viewpresenter.dynamicicon.launcheralias.HandDrawnAppIconActivity" -> com.zoho.campaigns.viewpresenter.dynamicicon.loginalias.HandDrawnAppIconActivity::class.java
            "com.zoho.campaigns.LauncherActivity" -> LoginActivityV2::class.java
            else -> {
                LoginActivityV2::class.java
            }
        }
    }

    fun getAppVersion():String{
        return "Zoho Campaigns 2.0.22"
    }

    fun isChinaApp(): Boolean {
        return false
    }

    const val NEW_ID_PREFIX = "new_"

    // The language a user without a stored "userLocale" gets (as DateTimeUtil reads it).
    const val defaultLocale = "en"
}
