/*
 * Builds a comma-separated list of tracking event names in shared preferences under the key
 * "trackingInfo", using the constants below as the event values. addTrackString appends to it and
 * getTrackInfo returns the accumulated string. clearTrackInfo writes an empty string under the
 * same key in the default shared preferences.
 */
package com.zoho.campaigns.util

import android.preference.PreferenceManager
import android.text.TextUtils
import com.zoho.campaigns.BaseApplication
import kotlin.jvm.JvmStatic

object MProxyTrackingManager {
    const val SURVEY_REPORT_TO_SUBSCRIBER_DETAIL = "surveyreport.subscriberdetail"
    const val CAMPAIGN_REPORT_TO_SUBSCRIBER_DETAIL = "campaignreport.subscriberdetail"
    const val MAILING_LIST_TO_SUBSCRIBER_DETAIL = "mailinglist.subscriberdetail"
    private const val SUBSCRIBER_DETAIL = "subscriberdetail"

    const val CLONE_REGULAR = "clone.regular"
    const val CLONE_AB_SUBJECT = "clone.ab.subject"
    const val CLONE_AB_CONTENT = "clone.ab.content"
    const val CLONE_AB_SENDER = "clone.ab.sender"

    const val ACTION_SEND_FOR_REVIEW = "action.sendforreview"
    const val ACTION_SEND = "action.send"
    const val ACTION_PAUSE = "action.pause"
    const val ACTION_RESUME = "action.resume"
    const val ACTION_SCHEDULE = "action.schedule"
    const val ACTION_CANCEL_SCHEDULE = "action.cancelschedule"

    const val APP_SHORTCUT_LAST_SENT_REPORT = "appshortcut.lastsentreport"
    const val APP_SHORTCUT_RECENTS = "appshortcut.recentactivities"
    const val APP_SHORTCUT_ADD_SUBSCRIBER = "appshortcut.addsubscriber"

    const val WIDGET_LAST_SENT_CAMPAIGN = "widget.lastsentcampaign"

    @JvmStatic
    fun addTrackString(value: String) {
        val sharedPreferenceManager =
            SharedPreferenceManager.getSharedPreference(BaseApplication.getInstance())
        val track = sharedPreferenceManager.getString("trackingInfo", "")
        // Only entries after the first are wrapped in quotes: adding action.send and then
        // action.pause stores action.send,"action.pause".
        val trackInfo =
            if (TextUtils.isEmpty(track)) value else track + ",\"" + value + "\""

        val preferences = sharedPreferenceManager.edit()
        preferences.putString("trackingInfo", trackInfo)
        preferences.apply()
    }

    fun getTrackInfo(): String {
        val shared = SharedPreferenceManager.getSharedPreference(BaseApplication.getInstance())
        // The non-null assertion relies on the "" default being returned when the key is absent.
        return shared.getString("trackingInfo", "")!!
    }

    internal fun clearTrackInfo() {
        val edit = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getInstance())
            .edit()
        edit.putString("trackingInfo", "")
        edit.apply()
    }
}
