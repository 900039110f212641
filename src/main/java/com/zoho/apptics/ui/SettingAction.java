/*
 * Declares the settings operations a settings UI relies on: checks for the crash and logger
 * modules, reads of anonymity, consent, usage and remote-logger state, and setters for logging and
 * tracking.
 */
package com.zoho.apptics.ui;

import com.zoho.apptics.common.AppticsTrackingState;

public interface SettingAction {

    boolean checkCrashModuleIsPresent();

    boolean checkLoggerIsPresent();

    int getAnonymityType();

    AppticsTrackingState getConsentState();

    boolean getIsUsageTrackingEnabled();

    boolean getRemoteLoggerState();

    void setRemoteLoggerEnabled(boolean z);

    void setTrackingStatus(AppticsTrackingState appticsTrackingState);
}
