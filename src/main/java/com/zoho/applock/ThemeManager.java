/*
 * Holds the colors, style ID and typeface for the lock and settings screens in one shared
 * instance. Fields start at bundled resource IDs. Once setThemeManager supplies an
 * AppLockThemeManager, each getter asks it and stores the answer in its field, so a value fetched
 * from the manager is still returned after the manager is set back to null. Some getters keep the
 * current value when the manager returns 0, or null for the typeface, while others copy its value
 * unconditionally.
 */
package com.zoho.applock;

import android.graphics.Typeface;

public class ThemeManager {
    /**
     * Created eagerly at class load; the private constructor makes getInstance the only way in.
     */
    private static ThemeManager theme = new ThemeManager();
    public int themeAccentColor = R.color.actionbar_blue;
    private int themeId = R.style.blueTheme;
    public int textColor = R.color.Black;
    public int hintColor = R.color.hint_color;
    private int actionbarBlue = R.color.actionbar_blue;
    public int statusBarColor =R.color.statusbar_blue;
    /**
     * -1 means no title color; the field changes only once the manager returns a nonzero value.
     */
    private int actionBarTitleColor =-1;
    private int defaultLabelColor = R.color.primaryColor;
    private int errorLabelColor = R.color.Red;
    public int settingsBackground = R.color.White;
    public int settingsCellBackground = R.color.White;
    private  int alertDialogColor = R.color.primaryColor;
    private Typeface textTypeFace=null;
    private AppLockThemeManager themeManager = null;

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return theme;
    }


    public int getActionBarTitleColor(){
        // A 0 from the manager counts as unset and keeps the cached value, as in the next three
        // getters.
        if(themeManager!=null&&themeManager.getSettingsActionBarTitleColor()!=0)
            actionBarTitleColor=themeManager.getSettingsActionBarTitleColor();
        return actionBarTitleColor;
    }
    public int getAlertDialogButtonColor() {
        if (themeManager!=null && themeManager.getAlertDialogButtonColor() != 0) {
            alertDialogColor=themeManager.getAlertDialogButtonColor();
        }
        return alertDialogColor;
    }

    public int getDefaultLabelColor() {
        if (themeManager!=null && themeManager.getDefaultLabelColor() != 0) {
            defaultLabelColor=themeManager.getDefaultLabelColor();
        }
        return defaultLabelColor;
    }

    public int getErrorLabelColor() {
        if (themeManager!=null && themeManager.getErrorLabelColor() != 0) {
            errorLabelColor=themeManager.getErrorLabelColor();
        }
        return errorLabelColor;
    }

    public int getHintColor() {
        if (themeManager!=null) {
            // Copied unconditionally, so a manager returning 0 replaces the bundled hint color.
            hintColor=themeManager.getHintTextColor();
        }
        return hintColor;
    }

    public int getLockScreenBackground() {
        // -1 means no custom background and is returned both without a manager and when the
        // manager reports -1.
        if (themeManager!=null && themeManager.getPasscodeLockBackground() != -1) {
            return themeManager.getPasscodeLockBackground();
        }
        return -1;
    }

    public int getPrimaryColor(){
        if(themeManager!=null)
            actionbarBlue=themeManager.getPrimaryColor();
        return actionbarBlue;
    }

    public int getSecondaryColor(){
        // The secondary color comes from the manager's accent color and is cached in
        // statusBarColor.
        if(themeManager!=null)
            statusBarColor=themeManager.getAccentColor();
        return statusBarColor;
    }

    public int getSettingsBackground() {
        if (themeManager!=null) {
            settingsBackground=themeManager.getSettingsBackground();
        }
        return settingsBackground;
    }

    public int getSettingsCellBackground(){
        if(themeManager!=null){
            settingsCellBackground=themeManager.getSettingsCellBackground();
        }
        return settingsCellBackground;
    }

    public int getTextColor(){
        if(themeManager!=null){
            textColor=themeManager.getTextColor();
        }
        return textColor;
    }

    public Typeface getTextTypeFace(){
        // A typeface given to setTextTypeFace is replaced whenever the manager supplies a non-null
        // one.
        if(themeManager!=null&&themeManager.getTextTypeface()!=null){
            textTypeFace=themeManager.getTextTypeface();

        }
        return textTypeFace;
    }
    public void setTextTypeFace(Typeface Typeface){
            this.textTypeFace=Typeface;
    }

    public int getThemeAccentColor(){
        if(themeManager!=null)
            themeAccentColor= themeManager.getThemeAccentColor();
        return themeAccentColor;
    }

    public int getThemeId() {
        // setThemeId only has lasting effect while no manager is set, because this getter
        // overwrites themeId.
        if (themeManager!=null) {
            themeId=themeManager.getThemeId();
        }
        return themeId;
    }

    public void setThemeId(int id) {
        themeId = id;
    }

    /**
     * Takes effect lazily: each field updates on its getter's next call.
     */
    public void setThemeManager(AppLockThemeManager appLockThemeManager) {
        themeManager = appLockThemeManager;
    }



}
