/*
 * Extension functions read the screen's pixel height and width from the display metrics of an
 * activity, or of a fragment's host activity, and check landscape orientation by comparing
 * AppUtil.getDeviceOrientation() with Configuration.ORIENTATION_LANDSCAPE.
 */
package com.zoho.campaigns.util

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * This file contains global extension methods to get information about the
 * android device
 */

fun FragmentActivity.getDeviceHeight(): Int {
    return resources.displayMetrics.heightPixels
}

fun FragmentActivity.getDeviceWidth(): Int {
    return resources.displayMetrics.widthPixels
}

fun Fragment.getDeviceHeight(): Int {
    // requireActivity throws IllegalStateException when the fragment is not attached, so call
    // these only while it is attached.
    return requireActivity().resources.displayMetrics.heightPixels
}

fun Fragment.getDeviceWidth(): Int {
    return requireActivity().resources.displayMetrics.widthPixels
}

fun Fragment.isDeviceInLandscapeOrientation(): Boolean {
    return AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE
}
