/*
 * Turns one UserAgent entry into the label and count shown in a statistics row. Each known key
 * maps to a localized string read through BaseApplication.baseApplication, and the entry's value
 * passes through unchanged.
 */
package com.zoho.campaigns.viewpresenter.common.useragent

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.R
import com.zoho.campaigns.domain.common.model.UserAgent

fun UserAgent.getLabelAndValue(): Pair<String, Int> {
    // Keys name a group and a platform; the same platform in different groups shares one label, so
    // "mobile_android" and "tablet_android" read the same and are told apart only by the heading
    // they appear under on the pager's first page. All five keys ending in "_others" give the same
    // string, and any key not listed here is shown as the key text itself.
    val label = when (key) {
        "mobile_android" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_device_type_android)
        "browser_firefox" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_browser_firefox)
        "browser_opera" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_browser_opera)
        "mobile_i_os" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_device_type_ios)
        "mobile_blackberry" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_device_type_blackberry)
        "email_clients_apple_mail" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_mailclient_applemail)
        "computer_windows" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_device_type_windows)
        "email_clients_thunderbird" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_mailclient_thunderbird)
        "tablet_others" -> BaseApplication.baseApplication.getString(R.string.campaigns_detailsview_reach_others)
        "mobile_others" -> BaseApplication.baseApplication.getString(R.string.campaigns_detailsview_reach_others)
        "browser_chrome" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_browser_chrome)
        "email_clients_others" -> BaseApplication.baseApplication.getString(R.string.campaigns_detailsview_reach_others)
        "browser_others" -> BaseApplication.baseApplication.getString(R.string.campaigns_detailsview_reach_others)
        "browser_safari" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_browser_safari)
        "tablet_blackberry" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_device_type_blackberry)
        "computer_apple" -> BaseApplication.baseApplication.getString(R.string.user_agent_computer_osX)
        "computer_linux" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_device_type_linux)
        "tablet_i_os" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_device_type_ios)
        "email_clients_lotus_notes" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_mailclient_lotusNotes)
        "email_clients_outlook" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_mailclient_outlook)
        "tablet_android" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_device_type_android)
        "browser_internet_explorer" -> BaseApplication.baseApplication.getString(R.string.mailinglist_useragent_browser_internetExplorer)
        "computer_others" -> BaseApplication.baseApplication.getString(R.string.campaigns_detailsview_reach_others)
        else -> key
    }
    // The first element is the label and the second the raw count; the pager adapter converts the
    // count to text before showing it.
    return Pair(label, value)
}
