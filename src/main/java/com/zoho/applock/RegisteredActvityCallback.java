/*
 * Tracks the activity lifecycle to decide when the passcode lock screen must be shown and when
 * window content is hidden from screenshots and the recents list. Static flags shared by all
 * activities record three things: whether the app left the foreground (backgroundFlag), whether it
 * is unlocked (appUnlockedFlag), and which activity last launched the lock. When the activity that
 * currentActivity names is stopped, a background trip is recorded along with an elapsed-realtime
 * timestamp under TIME_STATS. The next resume runs checkPasscodeConditions, which weighs the
 * stored lock mode and timestamp to either launch PasscodeLockActivity or mark the app unlocked.
 * PasscodeLockActivity and activities listed by ActionListener are exempt.
 */
package com.zoho.applock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.WindowManager;

public class RegisteredActvityCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Set when the app leaves the foreground; checkBackgroundFlagStatus consumes it, so one
     * background trip allows one lock check.
     */
    private static boolean backgroundFlag;
    /**
     * While true, appGoneBackground records no background trip; it is cleared when a different
     * non-exempt activity resumes and by setResumeFlag.
     */
    private static boolean resetFlag;
    /**
     * While false, checkAppUnlockedStatus reports the app as locked; it is set false when the lock
     * screen is launched.
     */
    private static boolean appUnlockedFlag;
    /**
     * Local class name of the activity that launched the lock screen; null means no lock has been
     * launched since the last background trip.
     */
    private static String lastResumedActivity;
    /**
     * Local class name of the last resumed non-exempt activity, compared in onActivityStopped to
     * tell leaving the app from switching screens.
     */
    private static String currentActivity;
    /**
     * True while an exempt screen is resumed, which keeps appGoneBackground from recording a
     * background trip.
     */
    private static boolean isCurrentActivityExculded;
    /**
     * Matches the system broadcast sent when system dialogs are closed, as happens with the home
     * and recents actions.
     */
    private IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    /**
     * Receiver of the most recently resumed non-exempt activity; replaced on each such resume and
     * unregistered on pause.
     */
    private GestureReceiver gestureReceiver;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!AppLockUtil.disableHideFromRecents && isPassCodeEnabled() && isExemptedScreens(activity) && AppLockUtil.getBoolean("HIDE_FROM_RECENTS", true)) {
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The first resumed activity is recorded even if exempt; after that only a change to a
        // different non-exempt activity updates it and clears resetFlag.
        if (currentActivity == null) {
            currentActivity = activity.getLocalClassName();
        } else if (!currentActivity.equals(activity.getLocalClassName()) && !isExemptedScreens(activity)) {
            resetFlag = false;
            currentActivity = activity.getLocalClassName();
        }
        checkPasscodeConditions(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // With hiding enabled, FLAG_SECURE is added only on pause, so the snapshot taken for
        // recents is blank while the resumed screen stays capturable; exempt screens or a disabled
        // passcode clear it.
        if (!AppLockUtil.disableHideFromRecents) {
            if (isPassCodeEnabled() && !isExemptedScreens(activity)) {
                if (AppLockUtil.getBoolean("HIDE_FROM_RECENTS", true)) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }  else{
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        if (gestureReceiver != null) {
            try {
                // unregisterReceiver throws when this activity did not register the receiver, for
                // example an exempt activity paused after another registered it, so the exception
                // is swallowed.
                activity.unregisterReceiver(gestureReceiver);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When A opens B, B resumes and becomes currentActivity before A stops, so A's stop is
        // ignored and only leaving the app counts.
        if (activity.getLocalClassName().equals(currentActivity)) {
            appGoneBackground();
        }
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void checkPasscodeConditions(Activity activity) {
        if (isPassCodeEnabled()) {
            if (isExemptedScreens(activity)) {
                isCurrentActivityExculded = true;
                return;
            } else {
                isCurrentActivityExculded = false;
            }
            if (!AppLockUtil.disableHideFromRecents) {
                if (AppLockUtil.getBoolean("HIDE_FROM_RECENTS", true)) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    gestureReceiver = new GestureReceiver(activity);
                    activity.registerReceiver(gestureReceiver, mFilter);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }

            // A BACK_PRESSED value of 1 closes every activity in the task instead of locking.
            if (AppLockUtil.getInt("BACK_PRESSED", -1) == 1) {
                activity.finishAffinity();
                return;
            }

            // An INITIAL_SET value of 1 skips locking; appGoneBackground and setResumeFlag reset
            // it to 0.
            if (AppLockUtil.getInt("INITIAL_SET", -1) == 1) {
                return;
            }

            boolean showPassCodeScreen = true;
            // Mode 0 locks on every check; modes 1 to 3 lock only if checkTimeDiffrence accepts
            // the stored timestamp; a missing timestamp (-1) or any other mode never locks here.
            int whichLockStatus = AppLockUtil.getInt("WHICH_LOCK_STATUS", -1);
            if (whichLockStatus == 0) {
                showPassCodeScreen = true;
            } else {
                Long diff = AppLockUtil.getLong("TIME_STATS", -1);
                if (whichLockStatus == 1 || whichLockStatus == 2 || whichLockStatus == 3) {
                    if (diff != -1) {
                        showPassCodeScreen = AppLockUtil.checkTimeDiffrence(whichLockStatus, diff);
                    } else {
                        showPassCodeScreen = false;
                    }
                } else {
                    showPassCodeScreen = false;
                }
            }
            if (showPassCodeScreen) {
                // Short-circuit order matters: backgroundFlag is consumed only when the app is
                // already unlocked, so a still-locked app keeps its pending trip.
                if (!(checkAppUnlockedStatus() || checkBackgroundFlagStatus())) {
                    return;
                }
                if (!AppLifeCycleObserver.toShowAppLock) {
                    return;
                }
                // Launches only when no activity has launched the lock since the last trip, or
                // when the app is still locked.
                if (lastResumedActivity == null || checkAppUnlockedStatus()) {
                    startPassCodeScreenActivity(activity);
                }
            } else {
                // The timeout was not reached, so the timestamp is cleared to start a fresh
                // interval on the next trip before the app counts as unlocked.
                AppLockUtil.put("TIME_STATS", -1l);
                if (!(checkAppUnlockedStatus() || checkBackgroundFlagStatus())) {
                    return;
                }
                if (!AppLifeCycleObserver.toShowAppLock) {
                    return;
                }
                setAppUnlockedStatus();
            }

        } else {
            if (!AppLockUtil.disableHideFromRecents)
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public static void resetBackgroundFlagChange() {
        backgroundFlag = false;
    }

    /**
     * Records a background trip as if the app had just left, restarting the timeout from now.
     */
    public static void setResumeFlag() {
        resetFlag = false;
        backgroundFlag = true;
        lastResumedActivity = null;
        long now = SystemClock.elapsedRealtime();
        AppLockUtil.put("TIME_STATS", now);
        if (AppLockUtil.getInt("INITIAL_SET", -1) == 1) {
            AppLockUtil.put("INITIAL_SET", 0);
        }
    }

    public static void resetToDefault() {
        resetFlag = true;
    }

    public static void resetAppUnlockedFlag() {
        appUnlockedFlag = true;
    }

    /**
     * Clears the pending trip and the observer's toShowAppLock, so later checks return early until
     * one is set again.
     */
    public static void setAppUnlockedStatus() {
        appUnlockedFlag = true;
        backgroundFlag = false;
        AppLifeCycleObserver.toShowAppLock = false;
    }

    private Boolean isPassCodeEnabled() {
        if (AppLockUtil.getInt("PASSCODE_STATUS", -1) == 1) {
            return true;
        }
        return false;
    }

    private Boolean checkAppUnlockedStatus() {
        return !appUnlockedFlag;
    }


    private Boolean isExemptedScreens(Activity activity) {
        if (activity instanceof PasscodeLockActivity || (ActionListener.getIgnoreActivitiesList() != null && ActionListener.getIgnoreActivitiesList().contains(activity.getClass()))) {
            return true;
        }
        return false;
    }

    /**
     * Marks the app locked and launches the lock screen for a result with request code 149;
     * SINGLE_TOP reuses an instance already on top.
     */
    private void startPassCodeScreenActivity(Activity activity) {
        appUnlockedFlag = false;
        lastResumedActivity = activity.getLocalClassName();
        Intent intent = new Intent(activity.getApplicationContext(), PasscodeLockActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("INTENT_STARTED_FROM", 149);
        activity.startActivityForResult(intent, 149);
    }

    /**
     * TIME_STATS is written only if it is unset, so repeated trips keep the earliest timestamp
     * until a check clears it.
     */
    private static void appGoneBackground() {
        if (!resetFlag&&!isCurrentActivityExculded) {
            backgroundFlag = true;
            lastResumedActivity = null;
            long now = SystemClock.elapsedRealtime();
            if(AppLockUtil.getLong("TIME_STATS",-1) ==-1)
                AppLockUtil.put("TIME_STATS", now);
        }
        if (AppLockUtil.getInt("INITIAL_SET", -1) == 1) {
            AppLockUtil.put("INITIAL_SET", 0);
        }
    }

    public static void setLockScreenExcludedStatus() {
        backgroundFlag = true;
        lastResumedActivity = null;
    }

    /**
     * Returns true at most once per background trip, because it clears the flag it reads.
     */
    private Boolean checkBackgroundFlagStatus() {
        if (backgroundFlag) {
            backgroundFlag = false;
            return true;
        }
        return false;
    }
}
