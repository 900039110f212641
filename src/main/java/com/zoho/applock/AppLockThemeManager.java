/*
 * Base theme for the lock screens: a subclass passed to AppLock.getInstance supplies the abstract
 * colors, theme id and typeface, and may override the defaults. The default colors are resolved
 * through AppLockUtil.context, so they work only after AppLock.getInstance has set it.
 */
package com.zoho.applock;

import android.graphics.Typeface;

public abstract class AppLockThemeManager {

    //General
    public int getThemeAccentColor() {
        // Context.getColor needs API level 23 or later, as do the other defaults below.
        return AppLockUtil.context.getColor(R.color.Black);
    }

    public abstract int getThemeId();

    public abstract int getPrimaryColor();

    public abstract int getAccentColor();


    //Labels
    public abstract int getDefaultLabelColor();

    public abstract int getErrorLabelColor();


    //TextView
    public int getTextColor() {
        return AppLockUtil.context.getColor(R.color.Black);
    }

    public int getHintTextColor() {
        return AppLockUtil.context.getColor(R.color.hint_color);
    }


    //Settings Page
    public abstract int getSettingsActionBarTitleColor();

    public int getSettingsBackground() {
        return AppLockUtil.context.getColor(R.color.White);
    }

    public int getSettingsCellBackground() {
        return AppLockUtil.context.getColor(R.color.White);
    }

    //AlertDialog
    public abstract int getAlertDialogButtonColor();


    //Lock Background
    public int getPasscodeLockBackground() {
        // Returns -1 unless a subclass overrides it.
        return -1;
    }


    public abstract Typeface getTextTypeface();
}
