package com.zoho.applock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zoho.applock.AppLockUtil.ActivityRequestCode;
import com.zoho.applock.AppLockUtil.AppLockConstants;

import java.util.List;

public class AppLock {

    /**
     * Static, so setViewType on any instance changes the layout of every settings screen.
     */
    static SettingsViewType settingType = SettingsViewType.LineSeparated;
    /**
     * Created eagerly; getInstance always returns this same object.
     */
    private static AppLock appLock = new AppLock();

    private AppLock() {

    }

    /**
     * AppLock Initialization needs to be done in the onCreate of the application class
     *
     * @param context      : Application Context
     * @param listener     : Action listener to trigger ForgotPassword
     * @param drawableRes : Resource id of the R.drawable.app_icon
     * @return AppLock instance
     */
    public static AppLock getInstance(Application context,
                                      AppLockListener listener,
                                      int drawableRes) {
        // Delegates with a null theme manager.
        return getInstance(context, listener, null, drawableRes);
    }

    /**
     * AppLock Initialization needs to be done in the onCreate of the application class
     *
     * @param context      : Application Context
     * @param listener     : Action listener to trigger ForgotPassword
     * @param themeManager : Theme object of the client for AppLock
     * @param drawableRes : Resource id of the R.drawable.app_icon
     * @return AppLock instance
     */

    public static AppLock getInstance(Application context,
                                      AppLockListener listener,
                                      AppLockThemeManager themeManager,
                                      @DrawableRes int drawableRes) {
        // Each call registers another lifecycle callback and adds another observer. Call
        // getInstance once, in Application.onCreate, or these are duplicated.
        context.registerActivityLifecycleCallbacks(new RegisteredActvityCallback());
        // Must run before anything reads preferences, since AppLockUtil.getSharedPref dereferences
        // this context.
        AppLockUtil.setAppContext(context);
        ActionListener.setListener(listener);
        ActionListener.setAppIconResource(drawableRes);
        // Every init turns hiding from recents back on; disableHideFromRecents turns it off again.
        AppLockUtil.disableHideFromRecents = true;
        ThemeManager.getInstance().setThemeManager(themeManager);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifeCycleObserver());
        return appLock;
    }

    /**
     * Returns the passcode lock status
     * @return 1 passcode lock is on
     * 0 passcode lock is off
     * -1 never set
     */
    public int getStatus() {
        // Reads PASSCODE_STATUS from the current user's file; a missing key gives -1.
        return AppLockUtil.getStatus(AppLockUtil.StatusCode.LOCK_STATUS);
    }

    /**
     * @return AppLock duration on background
     * 0 => Immediate
     * 1 => 1 Minute
     * 2 => 5 Minutes
     * 3 => 10 Minutes
     */
    public int getLockDuration() {
        // Reads WHICH_LOCK_STATUS; a missing key gives -1.
        return AppLockUtil.getStatus(AppLockUtil.StatusCode.DURATION_STATUS);

    }

    /**
     * @return Maximum attempts user can retry
     */
    public int getMaxAttempts() {
        // Comes from the in-memory value in ActionListener, not from preferences.
        return AppLockUtil.getStatus(AppLockUtil.StatusCode.MAX_ATTEMPTS_STATUS);
    }

    /**
     * Pauses AppLock until resumeAppLock is called
     */
    public void pauseAppLock()
    {
        RegisteredActvityCallback.resetToDefault();
    }

    /**
     * Set This method to resume AppLock when it was paused
     */
    public void resumeAppLock()
    {
        RegisteredActvityCallback.setResumeFlag();
    }


    /**
     * AppLock settings screen can be accessed using this method
     *
     * @param activity : Any client application's Activity
     */


    public void startSettingsActivity(Activity activity) {
        Intent intent = new Intent(activity, PasscodeSettingsActivity.class);
        // INTENT_STARTED_FROM tells the started activity which flow opened it; here 108.
        intent.putExtra(AppLockConstants.INTENT_STARTED_FROM, ActivityRequestCode.SETTINGS_DEFAULT_REQUEST_CODE);
        activity.startActivity(intent);
    }



    /**
     * Activity for Onboarding AppLock is accessed through this using this method
     *
     * @param activity : Any client application's Activity
     */
    public void startAppLockActivityForOnboarding(Activity activity) {
        Intent intent = new Intent(activity, PasscodeLockActivity.class);
        // Same extra as the settings screen, with 155 for onboarding.
        intent.putExtra(AppLockConstants.INTENT_STARTED_FROM, ActivityRequestCode.ONBOARD_REQUEST_CODE);
        activity.startActivity(intent);
    }

    /**
     * Used to clear app lock data
     */
    public void clearAppLockForUserSignOut() {
        // Keeps the stored PIN, unlike clearAllAppLockData.
        AppLockUtil.clearAppLockData();
    }

    /**
     * Clears all app lock data which includes pin and registered device registered Pin
     */
    public void clearAllAppLockData() {
        // Also removes the stored PIN.
        AppLockUtil.clearAllAppLockSettings();
    }


    /**
     * Stops hiding the app snapshot in the recents screen
     *
     * @param hide
     *            : not used
     */
    public void disableHideFromRecents(boolean hide) {
        // The argument is ignored; this always sets the flag to false.
        AppLockUtil.disableHideFromRecents = false;
    }


    /**
     * Setting Maximum Attempts for AppLock
     *
     * @param maxAttempts
     */
    public void setMaxAttempts(int maxAttempts) {
        // Not persisted; lost when the process restarts.
        ActionListener.setMaxAttempts(maxAttempts);
    }


    /**
     * Setting Default Pin and moving to Device registered PIN
     *
     * @param pin: pin which was used in an older version
     */

    public void setDefaultPin(String pin) {
        ActionListener.setDefaultPin(pin);
    }


    /**
     *setting theme style of the AppLock Screen's
     * @param styleId: style resource of the AppLock screens
     *
     */

    public void setThemeStyle(int styleId) {
        ThemeManager.getInstance().setThemeId(styleId);
    }

    /**
     * The following would help adding the client application fonts for AppLock
     *
     * @param font : Font@raw to apply to all the customisable Views in the AppLock Screen
     */
    public void setTypeface(Typeface font) {
        ThemeManager.getInstance().setTextTypeFace(font);
    }

    /**
     * Setting Username of the application
     *
     * @param zuid: User Name/ID of client application
     */
    public void setCurrentUserZUID(String zuid) {
        ActionListener.setCurrentUserZUID(zuid);
    }

    /**
     * To prevent screen capture at application level,including background layout
     *
     * @param flag : false by default
     */

    public void setIsScreenCaptureAllowed(boolean flag) {
        ActionListener.setScreenCapture(flag);
    }

    /**
     * @param viewType
     * Layout type of the settings screen
     */
    public void setViewType(SettingsViewType viewType)
    {
        // Writes the static field, so the change applies to all instances.
        settingType = viewType;
    }


    /**
     * passing a list of activities classes AppLock security
     *
     * @param activitiesList : activities user dont want to Lock
     */
    public void setIgnoreActivitiesList(List<? extends Class> activitiesList) {
        // The list reference is stored as passed.
        ActionListener.setIgnoreActivitiesList(activitiesList);
    }


}
