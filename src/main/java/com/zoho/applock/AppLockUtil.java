/*
 * Persists app lock settings in SharedPreferences and offers helpers around them. Every read and
 * write goes through getSharedPref, which uses a per-user preferences file once putZUIDInPrefs has
 * stored a current user id, and the shared default file otherwise, so settings written before and
 * after a user is set land in different files. The static context set by setAppContext must be
 * present before any preference call. checkTimeDiffrence compares elapsed realtime with a stored
 * timestamp to decide whether the lock is due again after time in the background. The nested
 * interfaces hold request codes, status selectors and preference keys shared by the lock screens.
 */
package com.zoho.applock;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AppLockUtil {

    public static final String RESOURCEFILE_NAME = "_resourcefile.txt";
    public static final String PASSCCODE_LOCK_SCREEN = "com.zoho.applock.PasscodeLockActivity";
    public static final String ZOHO_CRM_ACTIVITY_SCREEN = "ZohoCRMActivity";
    public static final String ZERO_INSIDE_PARENTHESIS = "{0}";
    /**
     * Thresholds that checkTimeDiffrence uses for interval codes 1, 2 and 3, in milliseconds
     * because they are compared with SystemClock.elapsedRealtime differences.
     */
    private static final int TIME_INTERVAL_ONE = 60000;     // 1 minute
    private static final int TIME_INTERVAL_TWO = 300000;     //5 Minutes
    private static final int TIME_INTERVAL_THREE = 600000;     //10 minutes
    /**
     * Set by setAppContext and dereferenced by getSharedPref, putZUIDInPrefs and the
     * AppLockThemeManager defaults, so calling them before AppLock.getInstance runs throws a
     * NullPointerException.
     */
    public static Context context;
    public static final int FINGER_PRINT_NOT_SUPPORTED = 0;
    public static final int FINGER_PRINTS_NOT_ENROLLED = 1;
    public static final int FINGER_PRINT_AVAILABLE = 2;
    /**
     * Set to true by AppLock.getInstance and to false by AppLock.disableHideFromRecents; it lives
     * in memory only and is not written to preferences.
     */
    public static boolean disableHideFromRecents = true;

    /**
     * SETTINGS_DEFAULT_REQUEST_CODE and ONBOARD_REQUEST_CODE are sent as the INTENT_STARTED_FROM
     * extra when AppLock starts the settings and onboarding screens.
     */
    public interface ActivityRequestCode {
        int TURN_PASSCODE_ON_REQUEST_CODE = 101;
        int TURN_PASSCODE_OFF_REQUEST_CODE = 102;
        int TURN_PASSCODE_ON_RESULT_CODE = 201;
        int TURN_PASSCODE_OFF_RESULT_CODE = 202;
        int SETTINGS_DEFAULT_REQUEST_CODE = 108;

        int LOCK_SCREEN_REQUEST_CODE = 149;

        int ONBOARD_REQUEST_CODE = 155;
        int SECURITY_SETTINGS_REQUEST_CODE = 301;
        int CHANGE_PASSCODE_REQUEST_CODE = 401;
    }

    /**
     * Selectors accepted by getStatus; any other value makes it throw.
     */
    public interface StatusCode {
        int LOCK_STATUS = 1;
        int DURATION_STATUS = 2;
        int MAX_ATTEMPTS_STATUS = 3;
    }

    /**
     * Preference keys and the int values stored under them; STATUS_NEGATIVE is what getInt(String)
     * returns for a missing key, and the TYPE_ values pick the branch in the private put.
     */
    public interface AppLockConstants {
        String HIDE_FROM_RECENTS = "HIDE_FROM_RECENTS";
        int STATUS_TRUE = 1;
        int STATUS_FALSE = 0;
        int STATUS_NEGATIVE = -1;
        String SCREEN_CAPTURE = "SCREEN_CAPTURE";
        String BACK_PRESSED = "BACK_PRESSED";
        String TIME_STATS = "TIME_STATS";
        String PASSCODE_STATUS = "PASSCODE_STATUS";
        String FINGERPRINT_STATUS = "FINGERPRINT_STATUS";
        String ATTEMPTS = "ATTEMPTS";
        String ATTEMPTS_LIMIT_REACHED = "ATTEMPTS_LIMIT_REACHED";
        String UNLOCK_STATUS = "UNLOCK_STATUS";
        String WHICH_LOCK_STATUS = "WHICH_LOCK_STATUS";
        String SHARED_PREFS_NAME = "PasscodeSettings";
        String FINGERPRINT_ENABLED = "FINGERPRINT_ENABLED";
        String FORGOTPASSCODE_STATUS_MESSAGE = "FORGOTPASSCODE_STATUS_MESSAGE";
        String PIN = "PIN";
        String FINGERPRINT_CONSENT = "FINGERPRINT_CONSENT";
        String ZUID_INIZIALIZED="ZUID_INIZIALIZED";
        String CURRENT_USER_ZUID="CURRENT_USER_ZUID";
        String HAS_DEVICE_REBOOTED = "DEVICE_REBOOTED";
        String INITIAL_SET="INITIAL_SET";
        String ENCRYPTED_WITH_DEF_KEY ="ENCRYPTED_WITH_DEF_KEY";

        int TYPE_BOOLEAN = 1;
        int TYPE_STRING = 3;
        int TYPE_LONG= 4;
        int TYPE_INT= 2;

        int PIN_UNFILL = 0;
        int FILL = 1;
        int UNFILL = 0;
        int ERROR_CODE_FILL = 1;
        int CASE_INITIAL_APPLOCK_SET = 1;
        int OTHER_CASE = 0;
        String INTENT_STARTED_FROM = "INTENT_STARTED_FROM";
    }

    /**
     * @return SharedPref based on if user already exists or not
     */
     public static SharedPreferences getSharedPref() {
        // The current user id is read from the fixed default file on every call, because that is
        // where putZUIDInPrefs writes it; after setCurrentUserZUID("abc"), for example, every
        // later read and write uses the file named "abc".
        String zuid = context.getSharedPreferences(AppLockConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getString(AppLockConstants.CURRENT_USER_ZUID, null);

        if (zuid != null) {
            // returns the SharedPref for the User with the zuid
            return context.getSharedPreferences(zuid, Context.MODE_PRIVATE);
        } else {
            // returns the SharedPref for default User or when no user is in session
            return context.getSharedPreferences(AppLockConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        }
    }


    /**
     * @param key
     *            : String of the object's key
     * @param defValue
     *            : int default value of the missing object
     * @return : int object with the key value
     */
    public static int getInt(String key, int defValue) {
        // Reads from the current user's file, so the same key can hold a different value for each
        // user.
        return getSharedPref().getInt(key, defValue);
    }

    /**
     * @param key
     *            : String of the object's key
     * @param defValue
     *            : boolean default value of the missing object
     * @return : boolean object with the key value
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return getSharedPref().getBoolean(key, defValue);
    }

    /**
     * interval time calculation while app going to background
     *
     * @param interval
     * @param lastStoredTime
     *
     */
    public static Boolean checkTimeDiffrence(int interval, Long lastStoredTime) {
        // elapsedRealtime counts from boot, so a timestamp stored before a reboot can be larger
        // than it; the branch below treats that case, or a set reboot flag, as expired.
        long currentTime = SystemClock.elapsedRealtime();
        boolean rebooted = AppLockUtil.getBoolean(AppLockConstants.HAS_DEVICE_REBOOTED, false);
        // Example with interval 2: stored 1000000 and now 1400000 give a difference of 400000,
        // which reaches 300000, so true is returned; at now 1200000 the difference 200000 falls
        // short, the background flag is reset and false is returned.
        if(!rebooted && currentTime >= lastStoredTime) {
            long difference = currentTime - lastStoredTime;

            // A zero difference, or any interval other than 1, 2 or 3 (0 included), matches
            // nothing here and ends in false without resetting the background flag.
            if (difference > 0L) {
                switch (interval) {
                    case 1:
                        if (difference >= TIME_INTERVAL_ONE) {
                            return true;
                        } else {
                            RegisteredActvityCallback.resetBackgroundFlagChange();
                        }
                        break;
                    case 2:
                        if (difference >= TIME_INTERVAL_TWO) {
                            return true;
                        } else {
                            RegisteredActvityCallback.resetBackgroundFlagChange();
                        }
                        break;
                    case 3:
                        if (difference >= TIME_INTERVAL_THREE) {
                            return true;
                        } else {
                            RegisteredActvityCallback.resetBackgroundFlagChange();
                        }
                        break;
                }
            }
        } else {
            // After a reboot or a stored time ahead of the clock, the reboot flag is cleared so
            // the next check compares timestamps again, and the lock is reported as due.
            AppLockUtil.put(AppLockConstants.HAS_DEVICE_REBOOTED, false);
            return true;
        }
        return false;
    }

    public static void put(String key, boolean value) {
        put(key, value, AppLockConstants.TYPE_BOOLEAN);
    }

    public static void put(String key, String value) {
        put(key, value, AppLockConstants.TYPE_STRING);
    }

    public static void put(String key, int value) {
        put(key, value, AppLockConstants.TYPE_INT);
    }

    public static void put(String key, long value) {
        put(key, value, AppLockConstants.TYPE_LONG);
    }

    /**
     * Each public overload boxes its value and passes a matching type code so this method can cast
     * it back; a type code with no case writes nothing but still commits. commit writes
     * synchronously, and its boolean result is ignored.
     */
    private static void put(String key, @Nullable Object obj, int objectType) {
        SharedPreferences.Editor editor = getSharedPref().edit();

        switch (objectType) {
            case AppLockConstants.TYPE_BOOLEAN:
                editor.putBoolean(key, (Boolean) obj);
                break;
            case AppLockConstants.TYPE_STRING:
                editor.putString(key, (String) obj);
                break;
            case AppLockConstants.TYPE_INT:
                editor.putInt(key, (Integer) obj);
                break;
            case AppLockConstants.TYPE_LONG:
                editor.putLong(key,(Long) obj);
                break;
            default:
                break;
        }
        editor.commit();
    }

    /**
     * applyDimension returns a float and the cast truncates toward zero; for example, 10 dp at
     * density 2.625 gives 26.25, which is returned as 26.
     */
    public static int dpToPx(DisplayMetrics displayMetrics, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }


    /**
     * Removes the key from the current user's file only.
     */
    public static void remove(String key) {
        getSharedPref().edit().remove(key).commit();
    }

    /**
     * Applies the same resets as clearAppLockData and also removes the stored PIN, all in the
     * current user's file; the status entries are overwritten with STATUS_FALSE rather than
     * removed.
     */
    public static void clearAllAppLockSettings() {
        AppLockUtil.put(AppLockConstants.PASSCODE_STATUS, AppLockConstants.STATUS_FALSE);
        AppLockUtil.put(AppLockConstants.WHICH_LOCK_STATUS, AppLockConstants.STATUS_FALSE);                                                                                                                                                                                           //THIS SETTING WILL BE CLEARED ON SIGN OUT
        AppLockUtil.put(AppLockConstants.FORGOTPASSCODE_STATUS_MESSAGE, AppLockConstants.STATUS_FALSE);
        AppLockUtil.put(AppLockConstants.ATTEMPTS, 0);
        AppLockUtil.put(AppLockConstants.ATTEMPTS_LIMIT_REACHED, false);
        AppLockUtil.put(AppLockUtil.AppLockConstants.FINGERPRINT_ENABLED, AppLockUtil.AppLockConstants.STATUS_FALSE);
        AppLockUtil.put(AppLockUtil.AppLockConstants.HIDE_FROM_RECENTS, true);
        AppLockUtil.remove(AppLockUtil.AppLockConstants.PIN);
    }

    /**
     * Leaves PIN in place, so a later putZUIDInPrefs for this user can still find it and switch
     * PASSCODE_STATUS back on.
     */
    public static void clearAppLockData() {
        AppLockUtil.put(AppLockConstants.PASSCODE_STATUS, AppLockConstants.STATUS_FALSE);
        AppLockUtil.put(AppLockConstants.WHICH_LOCK_STATUS, AppLockConstants.STATUS_FALSE);
        AppLockUtil.put(AppLockConstants.FORGOTPASSCODE_STATUS_MESSAGE, AppLockConstants.STATUS_FALSE);
        AppLockUtil.put(AppLockConstants.ATTEMPTS, 0);
        AppLockUtil.put(AppLockConstants.ATTEMPTS_LIMIT_REACHED, false);
        AppLockUtil.put(AppLockUtil.AppLockConstants.FINGERPRINT_ENABLED, AppLockUtil.AppLockConstants.STATUS_FALSE);
        AppLockUtil.put(AppLockUtil.AppLockConstants.HIDE_FROM_RECENTS, true);
    }

    /**
     * True when the device is in lock-task mode, whether locked or pinned; a null ActivityManager
     * gives false.
     */
    public static boolean isLockTaskModeRunning(@NonNull Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
    }

    /**
     * A missing key reads as STATUS_NEGATIVE, -1, which getStatus returns as is for a lock that
     * was never set.
     */
    public static int getInt(String key) {
        return getSharedPref().getInt(key, AppLockConstants.STATUS_NEGATIVE);
    }

    public static String getString(String key, String defValue) {
        return getSharedPref().getString(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getSharedPref().getLong(key, defValue);
    }


    /**
     * Here Client application can Provide the respective zuid instead of impl creating with default context
     */
    public static void putZUIDInPrefs(String key, String value) {
        // The id goes into the fixed default file under the given key, the same file getSharedPref
        // reads CURRENT_USER_ZUID from; the value then names the per-user file opened below.
        SharedPreferences.Editor preference = context.getSharedPreferences(AppLockConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit();
        preference.putString(key, value);
        preference.commit();


        // editor and sharedPref refer to the same file named by value; the first call for a user
        // only sets the ZUID_INIZIALIZED marker, and the status is written only when that marker
        // and a PIN already exist.
        SharedPreferences.Editor editor = context.getSharedPreferences(value, Context.MODE_PRIVATE).edit();
        SharedPreferences sharedPref = context.getSharedPreferences(value, Context.MODE_PRIVATE);

        // a user who already has a stored PIN gets the passcode lock turned back on
        if(!sharedPref.contains(AppLockConstants.ZUID_INIZIALIZED)||!sharedPref.contains(AppLockConstants.PIN))
            editor.putBoolean(AppLockConstants.ZUID_INIZIALIZED,true);
        else {
            editor.putInt(AppLockUtil.AppLockConstants.PASSCODE_STATUS, AppLockUtil.AppLockConstants.STATUS_TRUE);
        }
        editor.commit();
    }

    /**
     * @param status
     *            :constant defining which value to be fetched
     * @return value based on status
     */
    public static int getStatus(int status) {
        // -1 is only a starting value; every case either overwrites it or throws.
        int statusValue = -1;
        switch (status) {
            case StatusCode.LOCK_STATUS:
                statusValue = AppLockUtil.getInt(AppLockConstants.PASSCODE_STATUS);
                break;
            case StatusCode.DURATION_STATUS:
                statusValue = AppLockUtil.getInt(AppLockConstants.WHICH_LOCK_STATUS);
                break;
            case StatusCode.MAX_ATTEMPTS_STATUS:
                // Max attempts are not stored in preferences; the value comes from
                // ActionListener's static field, 6 unless setMaxAttempts changed it.
                statusValue = ActionListener.getMaxAttempts();
                break;
            default:
                throw new IllegalArgumentException("Illegal Argument Passed");
        }
        return statusValue;
    }

    /**
     * @param context
     *            setting context of the application
     */
    public static void setAppContext(Application context) {
        // The given Application is kept for the life of the process and used for all preference
        // access.
        AppLockUtil.context = context;
    }
}
