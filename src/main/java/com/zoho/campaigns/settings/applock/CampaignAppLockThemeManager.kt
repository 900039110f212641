/*
 * Gives the app-lock library its colours, theme style and backgrounds, matched to the app's light
 * or dark theme. Some overrides pass a string key to getColor, and others resolve a colour
 * resource directly through ContextCompat with the stored context. Text, accent, title and label
 * colours switch between white on dark and black on light according to
 * AppThemeHelper.isDarkTheme(). The cell background takes the opposite. Values are looked up on
 * each call, so a theme change shows on the next query.
 */
package com.zoho.campaigns.settings.applock

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.zoho.applock.AppLockThemeManager
import com.zoho.campaigns.AppThemeHelper
import com.zoho.campaigns.R

class CampaignAppLockThemeManager(val context : Context) : AppLockThemeManager() {
    override fun getPrimaryColor(): Int {
        return getColor("Toolbar_Color")
    }

    override fun getAccentColor(): Int {
       return getColor("Status_Background_Color")
    }

    override fun getTextColor(): Int {
        return if(AppThemeHelper.isDarkTheme()) ContextCompat.getColor(context,R.color.White) else ContextCompat.getColor(context,R.color.Black)
    }

    /**
     * Theme_Id returns R.style.campaignTheme, which is a style resource id rather than a colour,
     * even though it goes through getColor.
     */
    override fun getThemeId(): Int {
        return getColor("Theme_Id")
    }

    override fun getSettingsActionBarTitleColor(): Int {
        return getColor("Status_Title_Color")
    }

    override fun getDefaultLabelColor(): Int {
        return getColor("Label_Color")
    }

    override fun getAlertDialogButtonColor(): Int {
        return ContextCompat.getColor(context, R.color.black)
    }

    override fun getErrorLabelColor(): Int {
        return ContextCompat.getColor(context,R.color.red)
    }

    override fun getHintTextColor(): Int {
        return ContextCompat.getColor(context,R.color.secondaryHeaderTextColor)
    }

    override fun getThemeAccentColor(): Int {
        return if(AppThemeHelper.isDarkTheme()) ContextCompat.getColor(context,R.color.White) else ContextCompat.getColor(context,R.color.Black)
    }

    override fun getTextTypeface(): Typeface? {
        return null
    }

    override fun getSettingsBackground(): Int {
        return ContextCompat.getColor(context,R.color.cardBackground2)
    }

    override fun getSettingsCellBackground(): Int {
       // This is the reverse of the text colour: black cells on the dark theme and white cells on
       // the light theme, so the white or black text stays on a contrasting background.
       return  if(AppThemeHelper.isDarkTheme()) ContextCompat.getColor(context,R.color.Black) else ContextCompat.getColor(context,R.color.White)
    }

    /**
     * Maps a key to an int. The toolbar and status background keys give 0. The title and label
     * keys give white on dark and black on light. Theme_Id gives a style id. Any other key,
     * including a misspelt one, also gives 0 without any error.
     */
    fun getColor(type: String): Int {
        return when (type) {
            // 0 is transparent: the toolbar and status bar show the window background, under the
            // theme-coloured title.
            "Toolbar_Color" -> {
                ContextCompat.getColor(context, R.color.dashboardStatusBarColor)
                0
            }
            "Status_Background_Color" -> {
                ContextCompat.getColor(context, R.color.dashboardStatusBarColor)
                0
            }
            "Status_Title_Color" ->{
                return if(AppThemeHelper.isDarkTheme()) ContextCompat.getColor(context,R.color.White) else ContextCompat.getColor(context,R.color.Black)
            }
            "Theme_Id"  ->{
                return R.style.campaignTheme
            }
            "Label_Color"->{
                return if(AppThemeHelper.isDarkTheme()) ContextCompat.getColor(context,R.color.White) else ContextCompat.getColor(context,R.color.Black)
            }
            else -> 0
        }
    }
}
