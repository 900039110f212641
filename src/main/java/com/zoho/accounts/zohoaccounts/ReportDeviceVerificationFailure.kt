/*
 * Sends one error to the status callback: the response's own error code when the response and that
 * code are non-null, otherwise device_verification_failed.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.listener.DeviceVerificationStatusCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

/** Reports a network/API failure to [deviceVerificationStatusCallback] with a sensible error code. */
internal fun reportDeviceVerificationFailure(
    deviceVerificationStatusCallback: DeviceVerificationStatusCallback,
    fetchDeviceVerificationResponse: IAMNetworkResponse?
) {
    deviceVerificationStatusCallback.onError(
        fetchDeviceVerificationResponse?.iamErrorCodes
            ?: IAMErrorCodes.device_verification_failed
    )
}
