/*
 * Implements SettingAction by forwarding each query and update to the shared AppticsModule,
 * AppticsSettings and AppticsCoreGraph objects, keeping no state of its own.
 */
package com.zoho.apptics.ui

import com.zoho.apptics.common.AppticsSettings
import com.zoho.apptics.common.AppticsTrackingState
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.di.AppticsCoreGraph

class SettingActionImpl : SettingAction {

    /**
     * A module counts as present when AppticsModule returns a non-null id for it.
     */
    override fun checkCrashModuleIsPresent(): Boolean {
        return AppticsModule.getModuleId(AppticsModule.Modules.CRASH_TRACKER) != null
    }

    override fun getIsUsageTrackingEnabled(): Boolean {
        return AppticsCoreGraph.appticsDeviceTrackingState.isUsageTrackingEnabled()
    }

    override fun checkLoggerIsPresent(): Boolean {
        return AppticsModule.getModuleId(AppticsModule.Modules.LOGGER) != null
    }

    override fun getConsentState(): AppticsTrackingState {
        return AppticsSettings.getTrackingStatus()
    }

    override fun getAnonymityType(): Int {
        return AppticsModule.anonymityType
    }

    override fun setTrackingStatus(trackingState: AppticsTrackingState) {
        AppticsSettings.setTrackingStatus(trackingState)
    }

    override fun getRemoteLoggerState(): Boolean {
        return AppticsCoreGraph.remoteLogsManager.isEnabled
    }

    /**
     * Writes straight to the remote logs manager, so getRemoteLoggerState reads the new value back
     * at once.
     */
    override fun setRemoteLoggerEnabled(isEnabled: Boolean) {
        AppticsCoreGraph.remoteLogsManager.isEnabled = isEnabled
    }
}
