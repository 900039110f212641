/*
 * Wraps the SharedPreferences file com.zoho.campaigns_preferences with typed getters and setters,
 * plus date picker storage keyed by primaryKey and reportId. Writes go through the core-ktx edit
 * block, which applies changes asynchronously.
 */
package com.zoho.ma.util

import androidx.core.content.edit
import com.zoho.ma.CommonUtil
import com.zoho.ma.ktextensions.attachSharedPreference
import com.zoho.ma.ktextensions.getDatePickerData
import com.zoho.ma.ktextensions.storeDatePickerData
import com.zoho.ma.viewpresenter.DatePickerData

object SharedPreferenceHelper {

    private val userPreference by "com.zoho.campaigns_preferences".attachSharedPreference()

    fun getLocale() = CommonUtil.getLocale(userPreference)

    fun getDatePickerData(primaryKey: String, reportId: String) =
        userPreference.getDatePickerData(primaryKey, reportId)

    fun getBoolean(key: String, defaultValue: Boolean = false) =
        userPreference.getBoolean(key, defaultValue)

    /**
     * Falls back to defaultValue when the stored value is null as well as when the key is missing.
     */
    fun getString(key: String, defaultValue: String = "") =
        userPreference.getString(key, defaultValue) ?: defaultValue

    fun putBoolean(key: String, value: Boolean) {
        userPreference.edit{
            putBoolean(key, value)
        }
    }

    /**
     * A null value removes the key, as SharedPreferences.Editor.putString does.
     */
    fun putString(key: String, value: String?) {
        userPreference.edit{
            putString(key, value)
        }
    }

    fun storeDatePickerData(
        primaryKey: String,
        reportId: String,
        datePickerData: DatePickerData
    ) {
        userPreference.storeDatePickerData(primaryKey, reportId, datePickerData)
    }

    /**
     * Removes every key in this preference file in one edit.
     */
    fun clearPreference() {
        userPreference.edit{ clear() }
    }

}
