/*
 * Wraps a caller's device verification callback so that success passes straight through, while any
 * error starts a second check through the FCM-based status method using the configured FCM token.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs

class DeviceVerificationInternalCallback(
    private val deviceVerificationStatusCallback: DeviceVerificationStatusCallback,
    private val sdk: IAMOAuth2SDKImpl,
    private val userData: UserData,
    private val silentVerificationConfigs: SilentVerificationConfigs,
    private val shouldVerifyOnlyIfSeamless: Boolean,
): DeviceVerificationStatusCallback {
    override fun deviceVerified() {
        deviceVerificationStatusCallback.deviceVerified()
    }

    /**
     * The error code itself is dropped; the retry gets the caller's own callback, so its result
     * goes to the caller without coming back through this wrapper.
     */
    override fun onError(error: IAMErrorCodes) {
        sdk.checkDeviceVerificationStatusUsingFcm(
            userData,
            silentVerificationConfigs.fcmToken,
            deviceVerificationStatusCallback,
            shouldVerifyOnlyIfSeamless
        )
    }
}
