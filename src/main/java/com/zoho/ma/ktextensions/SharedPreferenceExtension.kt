/*
 * Helpers over SharedPreferences: a reset that clears everything except a fixed set of flags (plus
 * account and portal keys on a workspace switch), per-campaign percentage toggles, and persistence
 * of date-picker selections as a pipe-delimited string. resetPreference reads every value it keeps
 * before clearing, because the clear wipes the whole file when applied. Date-picker keys join a
 * primary key and a report id with no separator, and storeDatePickerData writes the format that
 * getDatePickerData parses.
 */
package com.zoho.ma.ktextensions

import android.content.SharedPreferences
import com.zoho.ma.authentication.util.ScopeEnhancementHelper
import com.zoho.ma.util.LogHelper
import com.zoho.ma.util.LogType
import com.zoho.ma.viewpresenter.DatePickerData
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform

fun SharedPreferences.resetPreference(isWorkspaceSwitched: Boolean = false, isSignOut: Boolean = false) {
	val appPreferenceMap = mutableMapOf<String, Any?>()

	// These flags are read before the editor clears them; a missing key reads as false and is then
	// written back as an explicit false.
	val isPrivacySettingDialogShown = getBoolean("is_privacy_setting_on_board_dialog_shown_v2", false)
	val isPermissionRequested = getBoolean("is_notification_permission_requested", false)
	val isPushNotificationRegistered = getBoolean("is_push_notification_registered", false)
	val isDeviceRootedAlertShown = getBoolean("IS_ROOTED_DEVICE_ALERT_PROMPTED", false)
	val isV2toV3Migrated = getBoolean("v2_to_v3_migration_completed", false)
	// The flag under this key is restored on every reset, like the three flags written first.
	val scopeEnhancementKey = ScopeEnhancementHelper.scopeEnhancementKey
	val isShowRepAPIMigrationDialogSkipped = getBoolean(scopeEnhancementKey, false)


	val preservedKeysOnWorkspaceSwitch = listOf(
		"initial_download_completed",
		"portal_id", "zsoid", "portal_name",
		"zuid", "user_name", "email_address",
		"account_type", "time_zone", "locale_info",
		"country", "language", "is_admin",
		"is_workspace_enabled", "workspace_id", "workspace_name",
		"selected_module", "is_v2_org", "is_whatsapp_integrated"
	)

	if (isWorkspaceSwitched) {
		// all is a snapshot taken before clearing; only keys that are present get copied, so
		// absent keys stay absent instead of being defaulted.
		val originalPreference = all
		preservedKeysOnWorkspaceSwitch.forEach { key ->
			if (originalPreference.containsKey(key)) {
				appPreferenceMap[key] = originalPreference[key]
			}
		}
	}

	val editor = edit()

	// On a SharedPreferences editor, clear takes effect before the puts in the same commit,
	// whatever the call order, so the values written below survive.
	editor.clear()

	editor.putBoolean("is_privacy_setting_on_board_dialog_shown_v2", isPrivacySettingDialogShown)
	editor.putBoolean("IS_ROOTED_DEVICE_ALERT_PROMPTED", isDeviceRootedAlertShown)
	editor.putBoolean("v2_to_v3_migration_completed", isV2toV3Migrated)

	// On sign-out, the notification permission and push registration flags are dropped; a
	// workspace switch alone keeps them.
	if (!isSignOut) {
		editor.putBoolean("is_notification_permission_requested", isPermissionRequested)
		editor.putBoolean("is_push_notification_registered", isPushNotificationRegistered)
	}
	editor.putBoolean(scopeEnhancementKey, isShowRepAPIMigrationDialogSkipped)

	if (isWorkspaceSwitched) {
		// Values of any type other than these five, such as string sets or null, are not restored.
		appPreferenceMap.forEach { (key, value) ->
			when (value) {
				is String -> editor.putString(key, value)
				is Int -> editor.putInt(key, value)
				is Boolean -> editor.putBoolean(key, value)
				is Float -> editor.putFloat(key, value)
				is Long -> editor.putLong(key, value)
				else -> {}
			}
		}
	}

	// apply writes to disk asynchronously, but reads from this object see the new values at once.
	editor.apply()
	LogHelper.write(LogType.INFO, "SharedPreference reset successfully. Workspace switched: $isWorkspaceSwitched, Sign out: $isSignOut")
}


fun SharedPreferences.getCampaignReportShowPercentage(campaignId: String): Boolean {
	// The campaign id prefixes the key, so each campaign keeps its own toggle, defaulting to
	// false.
	return getBoolean("${campaignId}CAMPAIGN_REPORT_IS_PERCENTAGE_SHOWN", false)
}

fun SharedPreferences.setCampaignReportShowPercentage(campaignId: String, isPercentageShown: Boolean) {
	val editor = edit()
	editor.putBoolean("${campaignId}CAMPAIGN_REPORT_IS_PERCENTAGE_SHOWN", isPercentageShown)
	editor.apply()
}

fun SharedPreferences.getDatePickerData(primaryKey: String, reportId: String): DatePickerData? {
	val sharedPreferencesKey = "$primaryKey$reportId"
	val persistedDatePickerData = getString(sharedPreferencesKey, null)
	return if (persistedDatePickerData != null) {
		// A value containing '|' must be name|start|end with numeric bounds:
		// 'CUSTOM_RANGE|100|200' becomes range (100, 200). A bound that is not a valid Long throws
		// NumberFormatException.
		if (persistedDatePickerData.contains("|")) {
			val persistedTimeRange = persistedDatePickerData.split("|")
			DatePickerData(persistedTimeRange[0], Pair(persistedTimeRange[1].toLong(), persistedTimeRange[2].toLong()))
		} else {
			DatePickerData(persistedDatePickerData)
		}
	} else null
}

fun SharedPreferences.storeDatePickerData(primaryKey: String, reportId: String, datePickerData: DatePickerData) {
	val sharedPreferencesKey = "$primaryKey$reportId"
	// Only CUSTOM_RANGE stores its range; for other filter names just the name is saved, and any
	// range they carry is lost.
	val customRangeSelection = if (datePickerData.filterName == "CUSTOM_RANGE") {
		"${datePickerData.filterName}|${datePickerData.customRangeSelection?.first}|${datePickerData.customRangeSelection?.second}"
	} else {
		datePickerData.filterName
	}
	val editor = edit()
	editor.putString(sharedPreferencesKey, customRangeSelection)
	editor.apply()
}

/**
 * A lazy delegate for the SharedPreferences registered in Koin under this name (the
 * sharedPreferencesModule), resolved on first use.
 */
fun String.attachSharedPreference(): Lazy<SharedPreferences> {
    val name = this
    return lazy { KoinPlatform.getKoin().get<SharedPreferences>(named(name)) }
}
