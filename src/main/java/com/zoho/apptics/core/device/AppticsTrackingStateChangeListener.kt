package com.zoho.apptics.core.device

/** Told when the device's tracking state changes (AppticsDeviceTrackingState.setStateChangeListener). */
fun interface AppticsTrackingStateChangeListener {
    fun onStateChange()
}
