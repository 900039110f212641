/*
 * Holds the state of a tracking-consent settings screen as LiveData switch values and View
 * visibilities, reading from and writing to a SettingAction. On creation it loads the stored
 * consent into the crash, usage and user id switches and decides which UI groups show. Each update
 * method sets one switch, and saveState then folds all three switches into a single
 * AppticsTrackingState, stores it, and refreshes the logs and user id groups. The logs switch is
 * written separately through setRemoteLoggerEnabled and does not pass through saveState.
 */
package com.zoho.apptics.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zoho.apptics.common.AppticsTrackingState

class SettingViewModel(private val settingAction: SettingAction) : ViewModel() {

    val crashTrackingSwitchState = MutableLiveData<Boolean>()
    val usageTrackingSwitchState = MutableLiveData<Boolean>()
    val userIdSwitchState = MutableLiveData<Boolean>()
    val logsSwitchState = MutableLiveData<Boolean>()

    /**
     * Visibility values hold View.VISIBLE or View.GONE for the bound UI groups.
     */
    val crashUIGroupVisibility = MutableLiveData<Int>()
    val logsUIGroupVisibility = MutableLiveData<Int>()
    val userUIGroupVisibility = MutableLiveData<Int>()

    init {
        // Seeds the crash switch from module presence. setConsentState overwrites it for every
        // state except UNKNOWN, which returns early and leaves this value and an unset usage
        // switch.
        crashTrackingSwitchState.value = settingAction.checkCrashModuleIsPresent()
        setConsentState(settingAction.getConsentState())
        crashUIGroupVisibility.value = getCrashVisibilityState()
        // Set after setConsentState, so the user id switch always holds a value even when
        // anonymity type 0 hides its group or the state is UNKNOWN; the !! in saveState relies on
        // this.
        userIdSwitchState.value = getUserIdState()
        setUpLogsControl()
    }

    private fun getCrashVisibilityState(): Int {
        return if(settingAction.checkCrashModuleIsPresent()){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    private fun getUserIdState(): Boolean {
        // Reads the stored consent rather than the switches, giving true only for the three
        // WITH_PII states.
        return when (settingAction.getConsentState()) {
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> true
            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII,
            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII,
            AppticsTrackingState.NO_TRACKING,
            AppticsTrackingState.UNKNOWN -> false
        }
    }

    /**
     * Each update method changes one switch and immediately stores the combined consent, so the
     * stored state follows every toggle.
     */
    fun updateCrashTrackingSwitchState(state: Boolean) {
        crashTrackingSwitchState.value = state
        saveState()
    }

    fun updateUserIdSwitchState(state: Boolean) {
        userIdSwitchState.value = state
        saveState()
    }

    fun updateTrackingState(state: Boolean) {
        usageTrackingSwitchState.value = state
        saveState()
    }

    /**
     * The crash and user id switches must hold values, or !! throws; an unset usage switch counts
     * as off. Example: crash on, usage off, user id on
     * saves ONLY_CRASH_TRACKING_WITH_PII; with crash and usage both off the user id switch is
     * ignored and NO_TRACKING is saved.
     */
    private fun saveState() {
        val isCrashEnabled = crashTrackingSwitchState.value!!
        val isUsageEnabled = usageTrackingSwitchState.value ?: false
        val isUserIdEnabled = userIdSwitchState.value!!


        val updatedState = if (isCrashEnabled && isUsageEnabled) {
            if (isUserIdEnabled) {
                AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII
            } else {
                AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII
            }
        } else if (isCrashEnabled) {
            if (isUserIdEnabled) {
                AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII
            } else {
                AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII
            }
        } else if (isUsageEnabled) {
            if (isUserIdEnabled) {
                AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII
            } else {
                AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII
            }
        } else {
            AppticsTrackingState.NO_TRACKING
        }

        settingAction.setTrackingStatus(updatedState)

        // Logger presence and the remote logging state are re-read after every save.
        setUpLogsControl()

        // Only the group is hidden here; userIdSwitchState keeps its value, so turning tracking
        // back on shows the earlier user id choice again.
        if (updatedState == AppticsTrackingState.NO_TRACKING || settingAction.getAnonymityType() == 0) {
            userUIGroupVisibility.value = View.GONE
        } else {
            userUIGroupVisibility.value = View.VISIBLE
        }
    }

    /**
     * Maps a stored consent onto the crash and usage switches. For the six tracking states, the
     * PII part goes to setUpUserIdSwitch, which may hide the group instead. NO_TRACKING hides the
     * user id group without touching its switch.
     */
    private fun setConsentState(trackingState: AppticsTrackingState) {
        when (trackingState) {

            AppticsTrackingState.NO_TRACKING -> {
                crashTrackingSwitchState.value = false
                usageTrackingSwitchState.value = false
                userUIGroupVisibility.value = View.GONE
            }

            // UNKNOWN changes nothing, so the usage switch stays unset, which saveState treats as
            // off.
            AppticsTrackingState.UNKNOWN -> return

            AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitchState.value = true
                usageTrackingSwitchState.value = false
                setUpUserIdSwitch(false)
            }

            AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII -> {
                crashTrackingSwitchState.value = true
                usageTrackingSwitchState.value = false
                setUpUserIdSwitch(true)
            }

            AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitchState.value = false
                usageTrackingSwitchState.value = true
                setUpUserIdSwitch(false)
            }

            AppticsTrackingState.ONLY_USAGE_TRACKING_WITH_PII -> {
                crashTrackingSwitchState.value = false
                usageTrackingSwitchState.value = true
                setUpUserIdSwitch(true)
            }

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII -> {
                crashTrackingSwitchState.value = true
                usageTrackingSwitchState.value = true
                setUpUserIdSwitch(false)
            }

            AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII -> {
                crashTrackingSwitchState.value = true
                usageTrackingSwitchState.value = true
                setUpUserIdSwitch(true)
            }
        }
    }

    /**
     * logsSwitchState is not updated here; it is refreshed from the stored value on the next
     * setUpLogsControl call.
     */
    fun setRemoteLoggerEnabled(isEnabled: Boolean) {
        settingAction.setRemoteLoggerEnabled(isEnabled)
    }

    private fun setUpLogsControl() {
        // Without a logger module the group is hidden and logsSwitchState is left unchanged.
        if (settingAction.checkLoggerIsPresent()) {
            logsUIGroupVisibility.value = View.VISIBLE
            logsSwitchState.value = settingAction.getRemoteLoggerState()
        } else {
            logsUIGroupVisibility.value = View.GONE
        }
    }

    private fun setUpUserIdSwitch(enabled: Boolean) {
        // Anonymity type 0: the user id option is not offered
        if (settingAction.getAnonymityType() == 0) {
            userUIGroupVisibility.value = View.GONE
        } else {
            userUIGroupVisibility.value = View.VISIBLE
            // The switch is set only when the group is shown; with type 0, init fills it from
            // getUserIdState.
            userIdSwitchState.value = enabled
        }
    }
}
