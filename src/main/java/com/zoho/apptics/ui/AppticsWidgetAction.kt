/*
 * Supplies a SettingAction, preferring a SettingActionFake singleton found by reflection and
 * otherwise a new SettingActionImpl.
 */
package com.zoho.apptics.ui

class AppticsWidgetAction {

    fun getInstance(): SettingAction {
        return try {
            Class.forName("com.zoho.apptics.core.SettingActionFake").getDeclaredField("INSTANCE").get(null) as SettingAction
        } catch (e: Exception) {
            SettingActionImpl()
        }
    }
}
