/*
 * Declares how a device's tracking state is read and changed: an int state, a dirty flag, checks
 * for each kind of tracking, a change listener and a suspending sync.
 */
package com.zoho.apptics.core.device;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AppticsDeviceTrackingState {
    int getCurrentTrackingState();
    void setCurrentTrackingState(int trackingState);
    Object syncDeviceTrackingState(Continuation<? super Unit> continuation);
    void setDirty(boolean isDirty);
    boolean isDirty();
    boolean isAnonymousEnabled();
    boolean isCrashTrackingEnabled();
    boolean isUsageTrackingEnabled();
    void setStateChangeListener(AppticsTrackingStateChangeListener appticsTrackingStateChangeListener);
    boolean isCompleteTrackingDisabled();
}
