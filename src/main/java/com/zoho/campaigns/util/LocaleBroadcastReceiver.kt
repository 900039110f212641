/*
 * Reacts to the system's locale-change broadcast by refreshing the app shortcuts for a signed-in
 * user. Other actions and signed-out users are ignored. The locale list extra is read with the
 * typed getParcelable on Android 13 (TIRAMISU) and later, and with the untyped form before that.
 * The shortcuts are rebuilt from the list kept in shared preferences only when that extra is
 * absent.
 */
package com.zoho.campaigns.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.LocaleList
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.campaigns.viewpresenter.AppShortcutHelper

class LocaleBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            if (IAMOAuth2SDK.getInstance(context).isUserSignedIn) {
                val locales: LocaleList?
                locales = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.extras?.getParcelable(Intent.EXTRA_LOCALE_LIST, LocaleList::class.java)
                } else {
                    intent?.extras?.getParcelable(Intent.EXTRA_LOCALE_LIST)
                }
                if (locales == null) {
                    AppShortcutHelper.updateInAppShortcutManager(AppShortcutHelper.getAppShortcutListFromSharedPreference())
                }
            }
        }
    }
}
