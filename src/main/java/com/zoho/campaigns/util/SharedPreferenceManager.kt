/*
 * Wraps the app's default SharedPreferences with static helpers to write, delete and wipe values,
 * and holds the key strings the rest of the app uses. Every helper reaches the store through
 * getSharedPreference, so they all read and write the same file, and every write ends with apply,
 * which updates memory at once and saves to disk in the background. resetPref is a selective wipe:
 * it first reads a fixed set of values, then clears the store and writes those values back, so
 * only they survive.
 */
package com.zoho.campaigns.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.ktextensions.getBoolean
import com.zoho.campaigns.ktextensions.getString

class SharedPreferenceManager {

    companion object {
        /**
         * Returns the package-wide default preferences for the context; nothing is cached here, so
         * each helper asks PreferenceManager again.
         */
        fun getSharedPreference(context: Context): SharedPreferences {
            return PreferenceManager.getDefaultSharedPreferences(context)
        }

        /**
         * Only String, Int and Boolean are accepted; any other type, such as a Long 5L or a Float,
         * throws IllegalArgumentException before apply runs, so nothing is stored.
         */
        fun put(context: Context, key: String, value: Any) {
            val editor = getSharedPreference(context).edit()
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> throw IllegalArgumentException("The ype of value is either illegal or not supported yet")
            }
            // apply does not report failure, and the change may reach disk after this method
            // returns.
            editor.apply()
        }

        /**
         * Deletes a single key; removing a key that is absent leaves the store as it was.
         */
        fun remove(context: Context, key: String) {
            val editor = getSharedPreference(context).edit()
            editor.remove(key)
            editor.apply()
        }

        /**
         * Drops every key, including those resetPref keeps, such as the theme and migration flags.
         */
        fun clearAll(context: Context) {
            val editor = getSharedPreference(context).edit()
            editor.clear().apply()
        }

        /**
         * Clears the store but keeps a chosen set of values, and isAppReset decides whether the
         * org id, workspace id and notification-permission flag also survive. Every kept value
         * must be read before the clear, because afterwards it is gone.
         */
        fun resetPref(context: Context, isAppReset: Boolean = false) {
            val pref = getSharedPreference(context)

            // Preserve critical privacy and theme settings
            val isPrivacyDialogShown = pref.getBoolean(IS_PRIVACY_SETTING_ON_BOARD_DIALOG_SHOWN, false)
            // Missing flags read as false here and are written back as false, so after a reset
            // these keys exist even if they were never set before.
            val isRootedDeviceAlertPrompted = pref.getBoolean(IS_ROOTED_DEVICE_ALERT_PROMPTED, false)
            val isFirstTimeOnBoarding = pref.getBoolean(IS_FIRST_TIME_ONBOARDING, false)
            val isNotificationPermissionRequested = pref.getBoolean("is_notification_permission_requested")
            // With no stored theme, the value from AppThemeHelper.getSystemThemePreference() is
            // written back, so this key exists after every reset.
            val themePref = pref.getInt("theme_preference", AppThemeHelper.getSystemThemePreference())

            // Preserve user identity (only if needed)
            val orgId = pref.getString("org_id", "0")
            // A missing org or workspace id reads as "0" and, when isAppReset is true, is stored
            // as "0".
            val workspaceId = pref.getString("workspace_id", "0")

            // Preserve user's data
            val associatedPortals = pref.getString("associatedPortals")
            val invitedPortals = pref.getString("invitedPortals")

            // Preserve migration status (IMPORTANT: should NOT reset)
            val isMigrated = pref.getBoolean("is_migrated_to_v2", false)
            val isScopeEnhanced = pref.getBoolean(IS_SCOPE_ENHANCED_FOR_V2, false)

            // Capture other persistent preferences
            val selectedAppShortcuts = pref.getString(LIST_OF_SELECTED_APP_SHORTCUT)
            // widgetLayoutSizes and serverUrl default to null, and putString with null removes the
            // key, so a value that was absent stays absent after the reset.
            val widgetLayoutSizes = pref.getString(CAMPAIGN_REPORT_WIDGET_HASH_MAP_STRING, null)
            val planTypes = pref.getString("plan_types")
            val oldIcon = pref.getString("OldIcon", "com.zoho.campaigns.LauncherActivity")
            val serverUrl = pref.getString("server_url", null)

            // Only the presence of the key is recorded; its old value is dropped and replaced by 0
            // below.
            val wasUpdating = pref.contains("UPDATING_TYPE")

            // One editor holds both the clear and all the puts; on apply the Android editor runs
            // the clear first, whatever the call order, so the restored values are not wiped.
            val editor = pref.edit()

            // Clear all preferences
            editor.clear()

            // Restore only required preferences
            editor.putBoolean(IS_PRIVACY_SETTING_ON_BOARD_DIALOG_SHOWN, isPrivacyDialogShown)
            editor.putBoolean(IS_ROOTED_DEVICE_ALERT_PROMPTED, isRootedDeviceAlertPrompted)
            editor.putBoolean(IS_FIRST_TIME_ONBOARDING, isFirstTimeOnBoarding)
            editor.putInt("theme_preference", themePref)

            // Example: resetPref(ctx) with the default false leaves org_id, workspace_id and
            // is_notification_permission_requested absent, while resetPref(ctx, true) keeps all
            // three.
            if (isAppReset) {
                editor.putString("org_id", orgId)
                editor.putString("workspace_id", workspaceId)
                editor.putBoolean("is_notification_permission_requested", isNotificationPermissionRequested)
            }

            editor.putString("associatedPortals", associatedPortals)
            editor.putString("invitedPortals", invitedPortals)

            // Restore migration flags
            editor.putBoolean("is_migrated_to_v2", isMigrated)
            editor.putBoolean(IS_SCOPE_ENHANCED_FOR_V2, isScopeEnhanced)

            editor.putString(LIST_OF_SELECTED_APP_SHORTCUT, selectedAppShortcuts)
            editor.putString(CAMPAIGN_REPORT_WIDGET_HASH_MAP_STRING, widgetLayoutSizes)
            editor.putString("plan_types", planTypes)
            editor.putString("OldIcon", oldIcon)
            editor.putString("server_url", serverUrl)

            // If UPDATING_TYPE existed, for example holding 2, it comes back as 0; if it never
            // existed, it stays absent.
            if (wasUpdating) {
                editor.putInt("UPDATING_TYPE", 0)
            }

            // Until this line runs, the store still holds every old value; after it, readers see
            // the reduced set at once.
            editor.apply()
        }

        // Preference Keys
        const val IS_ZANALYTICS_STARTED = "IS_ZANALYTICS_STARTED"
        const val ZU_ID = "zuid"
        const val BROWSER_PACKAGE_NAME = "browserPackageName"
        const val USER_NAME_FROM_USER_DETAILS_API = "username"
        const val USER_NAME_FROM_COOKIE = "userName"
        const val DATA_CENTER = "dataCentre"
        const val INSTALLATION_ID = "instid"
        const val MAILING_LISTS_COUNT = "mailing_lists_count"
        const val CAMPAIGNS_COUNT = "campaigns_count"
        const val FOLDER_LIST_COUNT = "folder_list_count"
        const val IS_USER_NOT_PRESENT = "new_signup"
        const val ACTIVE_USER_ZUID = "activeLoginUserZUId"
        const val CAMPAIGN_CURRENT_STATUS = "current_status_of_campaign_list"
        const val MAILING_LIST_CURRENT_SORT_BY = "current_sort_by_of_mailing_list"
        const val CAMPAIGN_LIST_CURRENT_SORT_BY = "current_sort_by_of_campaign_list"
        const val AUTH_TOKEN = "authToken"
        const val SCHEDULED_THEME_DAY_TIME = "dayTime"
        const val SCHEDULED_THEME_NIGHT_TIME = "nightTime"
        const val LAST_SENT_CAMPAIGN_KEY = "last_sent_campaign_id"
        const val LIST_FILTER_CURRENT_FOLDER_ID = "list_filter_folder_id"
        const val LIST_FILTER_CURRENT_FOLDER_NAME = "list_filter_folder_name"
        const val LIST_FILTER_CURRENT_FOLDER_ID_DEMO = "list_filter_folder_id_demo"
        const val LIST_FILTER_CURRENT_FOLDER_NAME_DEMO = "list_filter_folder_name_demo"
        const val LOGIN_TIME = "login_date"
        const val LANGUAGE_TYPE = "languageType"
        const val SERVER_LANGUAGE = "serverLanguage"
        const val CURRENT_CAMPAIGN_STATUS_POSITION = "current_campaign_status_position"
        const val CAMPAIGN_LIST_STATUS = "campaign_list_status"
        const val CAMPAIGN_LIST_TIME = "campaign_list_time"
        const val CAMPAIGN_LIST_TYPE = "campaign_list_type"
        const val CAMPAIGN_LIST_VIEW_TYPE = "campaign_list_view_type"
        const val DEMO_CAMPAIGN_LIST_STATUS = "demo_campaign_list_status"
        const val DEMO_CAMPAIGN_LIST_TYPE = "demo_campaign_list_type"
        const val DEMO_CAMPAIGN_LIST_VIEW_TYPE = "demo_campaign_list_view_type"
        const val TRACK_INFO = "trackingInfo"
        const val CURRENT_FRAGMENT = "current_fragment"
        const val USER_EMAIL_ADDRESS = "emailid"
        const val LIST_TOTAL_SUBSCRIBERS = "total_subscribers"
        const val LIST_TOTAL_DO_NOT_MAIL = "total_do_not_mail"
        const val SMART_ACTION_PAUSED = "paused"
        const val SMART_ACTION_REVIEW_PENDING = "reviewPending"
        const val SMART_ACTION_CHOOSE_WINNER = "chooseWinner"
        const val SMART_ACTION_SCHEDULE = "schedule"
        const val CAMPAIGN_FILTER_CURRENT_FOLDER_ID = "campaign_filter_folder_id"
        const val CAMPAIGN_FILTER_CURRENT_FOLDER_NAME = "campaign_filter_folder_name"
        const val CAMPAIGN_FILTER_CURRENT_FOLDER_ID_DEMO = "campaign_filter_folder_id_demo"
        const val CAMPAIGN_FILTER_CURRENT_FOLDER_NAME_DEMO = "campaign_filter_folder_name_demo"
        const val DEMO_DATA = "demo_data"
        const val CAMPAIGN_SELECTED_USER_NAME = "campaign_selected_user_name"
        const val LIST_SELECTED_USER_NAME = "list_selected_user_name"
        const val PUSH_NOTIFICATION_REGISTRATION_STATUS = "push_notification_registration_status"
        const val IS_PUSH_NOTIFICATION_CONSENT_SHOWN = "is_push_notification_consent_shown"
        const val IS_PUSH_NOTIFICATION_REGISTERED = "is_push_notification_registered"
        const val PUSH_NOTIFICATION_VIEW_TYPE = "push_notification_view_type"
        const val BAIDU_REGISTER_TOKEN = "baiduRegisterId"
        /**
         * Kept across resetPref, but because it is read with a null default it is not re-created
         * if it was missing.
         */
        const val CAMPAIGN_REPORT_WIDGET_HASH_MAP_STRING = "single_campaign_widget_layout_sizes"
        const val ENCRYPTED_WITH_ZUID = "ENCRYPTED_WITH_ZUID"
        const val BROWSER_NAME = "browserName"
        const val IS_OAUTH_USER = "is_oauth_user"
        const val IS_GOOGLE_MIGRATION_COMPLETED = "is_oauth_migration_completed"
        const val IS_AUTH_TOKEN_TO_OAUTH_MIGRATION_ATTEMPTED = "is_auth_token_to_oauth_migration_attempted"
        const val IS_AUTH_TO_OAUTH_MIGRATION_COMPLETED = "is_auth_to_oauth_migration_completed"
        const val USER_COUNTRY = "userCountry"
        const val BULK_IMPORT_INCOMPLETE_MAPPING = "bulk_import_incomplete_mapping"
        const val USER_AGENT = "USER_AGENT"
        const val IS_FIRST_TIME_ONBOARDING = "isFirstTimeOnBoarding"
        const val ASSOCIATED_PORTALS = "associated_portals"
        const val INVITED_PORTALS = "invited_portals"
        const val IS_SCOPE_ENHANCED_FOR_V2 = "is_scope_enhanced_for_v2"
        /**
         * A compile-time Boolean rather than a key string, even though it sits among the keys.
         */
        const val IS_DEMO_APP = false
        const val LIST_OF_SELECTED_APP_SHORTCUT = "list_of_selected_app_shortcut"
        const val IS_WIDGET_PINNING_REQUESTED = "is_widget_pinning_requested"
        const val IS_WIDGET_ALREADY_PRESENT = "is_widget_already_present"
        const val IS_FOREVER_FREE_PLAN = "is_forever_free_plan"
        const val IS_TEXT_COPY_ALLOWED = "is_text_copy_allowed"
        const val IS_SCHEDULED_THEME = "scheduled"
        const val IS_SUNSET_SUNRISE_THEME = "sunrisesunset"
        const val IS_SCREEN_CAPTURE_ALLOWED = "is_screen_capture_allowed"
        /**
         * Kept across resetPref together with the privacy dialog and onboarding flags.
         */
        const val IS_ROOTED_DEVICE_ALERT_PROMPTED = "IS_ROOTED_DEVICE_ALERT_PROMPTED"
        const val IS_AUTH_TOKEN_ENCRYPTED = "IS_AUTH_TOKEN_ENCRYPTED"
        const val SYNC_ACCOUNT_SETUP_COMPLETE = "sync_account_setup_complete"
        const val USER_LANGUAGE = "userLocale"
        const val SEARCH_RESULT_STRING = "search_results_string"
        const val USER_TIME_ZONE = "user_timezone"
        const val USER_DETAILS_DOWNLOADED = "user_details_downloaded"
        const val IS_PRIVACY_SETTING_ON_BOARD_DIALOG_SHOWN = "is_privacy_setting_on_board_dialog_shown"
    }
}
