/*
 * Holds the chosen browser, card size, notification, theme, dashboard and app-icon settings as
 * LiveData, which fragments sharing this ViewModel can post to and observe.
 */
package com.zoho.campaigns.viewpresenter.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingsSharedViewModel : ViewModel() {
    val selectedBrowserLiveData = MutableLiveData<String>()
    val selectedCardSizeLiveData = MutableLiveData<String>()
    val selectedNotificationLiveData = MutableLiveData<Boolean>()
    val selectedThemeLiveData = MutableLiveData<Boolean>()
    val dashboardDataLiveData = MutableLiveData<Boolean>()
    val selectedAppIconLiveData = MutableLiveData<String>()
}
