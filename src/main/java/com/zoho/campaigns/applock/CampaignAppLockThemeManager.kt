/*
 * Supplies the theme, colors and typeface that the app-lock screens ask for, mapping each request
 * to an app resource.
 */
package com.zoho.campaigns.applock

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.zoho.applock.AppLockThemeManager
import com.zoho.campaigns.R

class CampaignAppLockThemeManager(val context: Context) : AppLockThemeManager() {
    override fun getThemeId(): Int {
        return R.style.AppCompatTheme1
    }

    override fun getPrimaryColor(): Int {
        return context.resources.getColor(R.color.sticky_header_blue)
    }

    override fun getAccentColor(): Int {
        return context.resources.getColor(R.color.statusbar)
    }

    override fun getDefaultLabelColor(): Int {
        return context.resources.getColor(R.color.colorPrimary)
    }

    override fun getErrorLabelColor(): Int {
        return context.resources.getColor(R.color.red)
    }

    override fun getTextTypeface(): Typeface? {
        // Returning null means no custom typeface is supplied for the lock screens.
        return null
    }

    override fun getSettingsActionBarTitleColor(): Int {
        // Unlike the other colors, this one is resolved through ContextCompat rather than directly
        // from the resources.
        return ContextCompat.getColor(context, R.color.white)
    }

    /**
     * Dialog buttons reuse the same resource as the primary color.
     */
    override fun getAlertDialogButtonColor(): Int {
        return context.resources.getColor(R.color.sticky_header_blue)
    }
}
