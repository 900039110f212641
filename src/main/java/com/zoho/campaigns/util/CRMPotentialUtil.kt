/*
 * Supplies fixed device-type and lead-source strings, choosing the device value by whether the
 * application runs on a tablet.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.BaseApplication
import com.zoho.campaigns.ktextensions.isTablet

object CRMPotentialUtil {
    fun getMobileDeviceValue(): String =
            if (BaseApplication.baseApplication.isTablet()) "Android/tablet" else "Android/phone"

    val leadSource: String
        get() = "Registration Mobile - Android"
}
