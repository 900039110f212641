/*
 * Reads the device's biometric status from BiometricManager; hardwareExistsValues holds the two
 * status codes that mean sensor hardware is present, enrolled or not.
 */
package com.zoho.applock

import android.content.Context

import androidx.biometric.BiometricManager

class BiometricUtils {

    companion object {
        val hardwareExistsValues: List<Int> =
            listOf(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED, BiometricManager.BIOMETRIC_SUCCESS)

        fun getBiometricStatus(context: Context): Int =
            BiometricManager.from(context).canAuthenticate()
    }
}
