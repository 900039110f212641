/*
 * Creates view models by calling the requested class's constructor that takes one SettingAction,
 * passing SettingActionFake's INSTANCE when it loads and otherwise the factory's action.
 */
package com.zoho.apptics.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SettingViewModelFactory(private val settingAction: SettingAction) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val settingActionFromTryCatch = try {
            Class.forName("com.zoho.apptics.core.SettingActionFake").getDeclaredField("INSTANCE").get(null) as SettingAction
        } catch (e: Exception) {
            settingAction
        }
        // getConstructor throws if modelClass has no public constructor taking exactly one
        // SettingAction.
        return (modelClass as Class<*>).getConstructor(SettingAction::class.java).newInstance(settingActionFromTryCatch) as T
    }

}
