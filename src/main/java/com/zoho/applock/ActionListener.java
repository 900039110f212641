package com.zoho.applock;

import com.zoho.applock.AppLockUtil.AppLockConstants;

import java.util.List;

class ActionListener {

    static AppLockListener listener;
    /**
     * -1 means no icon resource has been set yet.
     */
    static int appIconResource=-1;
    /**
     * Defaults to 6 until setMaxAttempts is called. It is kept in memory only, not in preferences,
     * so it returns to 6 when the process restarts.
     */
    private static int maxAttempts= 6;

    private static boolean screenCapture;

    /**
     * Null until set, so callers of getIgnoreActivitiesList must handle null. The reference passed
     * in is stored, not copied.
     */
    private static List<? extends Class> ignoreActivitiesList;


    public ActionListener() {
    }

    public static void setListener(AppLockListener listener) {
        ActionListener.listener = listener;
    }


    /**
     * @return Resource id of the R.drawable.app_icon passed by developer
     */
    public static int getAppIconResource() {
        return appIconResource;
    }


    public static void setAppIconResource(int appIconResource) {
        ActionListener.appIconResource = appIconResource;
    }




    /**
     * To prevent screen capture at application level,including background layout
     *
     * @param screenCapture : false by default
     */
    public static void setScreenCapture(boolean screenCapture) {
        ActionListener.screenCapture = screenCapture;
    }

    /**
     * @return ScreenCapture Flag Allowed for particular application
     */
    public static boolean getIsScreenCaptureAllowed() {
        return screenCapture;
    }

    /**
     * passing a list of activities classes to ignore from AppLock
     *
     * @param ignoreActivitiesList : activities user dont want to Lock
     */
    public static void setIgnoreActivitiesList(List<? extends Class> ignoreActivitiesList) {
        ActionListener.ignoreActivitiesList = ignoreActivitiesList;
    }

    /**
     * @return If ignoreActivitiesList is provided by developer which activities to ignore for AppLock
     */
    public static List<? extends Class> getIgnoreActivitiesList() {
        return ignoreActivitiesList;
    }

    /**
     * Setting Maximum Attempts for AppLock
     *
     * @param maxAttempts
     */

    public static void setMaxAttempts(int maxAttempts) {
        ActionListener.maxAttempts = maxAttempts;
    }

    /**
     * @return Maximum attempts
     */
    public static int getMaxAttempts() {
        return maxAttempts;
    }

    /**
     * Setting Default Pin and moving to Device registered PIN
     *
     * @param pin: pin which was used in an older version
     */

    public static void setDefaultPin(String pin) {
        // Stores the PIN under the key "PIN", turns the passcode on and marks initial setup as
        // done. The duration status becomes 0, the immediate lock.
        AppLockUtil.put("PIN", pin);
        AppLockUtil.put(AppLockConstants.PASSCODE_STATUS, AppLockConstants.STATUS_TRUE);
        AppLockUtil.put(AppLockConstants.INITIAL_SET, AppLockConstants.STATUS_TRUE);
        RegisteredActvityCallback.resetAppUnlockedFlag();
        AppLockUtil.put(AppLockConstants.WHICH_LOCK_STATUS, AppLockConstants.STATUS_FALSE);
    }

    /**
     * Setting Username of the application
     *
     * @param zuid: User Name/ID of client application
     */

    public static void setCurrentUserZUID(String zuid) {
        // Goes through putZUIDInPrefs, which also changes which preference file getSharedPref
        // reads from here on.
        AppLockUtil.putZUIDInPrefs(AppLockConstants.CURRENT_USER_ZUID, zuid);
    }

}
