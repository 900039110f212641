package com.zoho.ma.authentication.util;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Runnable that runs one of two fixed tasks, chosen by {@link #mode}.
 */
public final class DispatchRunnable implements Runnable {
    public final int mode;

    public DispatchRunnable(int i) {
        this.mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only mode 0 deletes the FCM token; every other value, negative or large, falls to the
        // default branch.
        switch (this.mode) {
            case 0:
                ScopeEnhancementHelper.deleteFcmToken();
                return;
            default:
                {
                    // Only reads a static field of the receiver class; nothing else is done.
                    int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                    return;
                }
        }
    }
}
