package com.zoho.ma.util

import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

//Returns the height of the device's display screen.
val FragmentActivity.deviceHeight: Int
    get() = resources.displayMetrics.heightPixels

//Returns the width of the device's display screen.
val FragmentActivity.deviceWidth: Int
    get() = resources.displayMetrics.widthPixels

//Determines if the device is currently in landscape orientation.
val Fragment.isDeviceInLandscapeOrientation: Boolean get() = AppUtil.getDeviceOrientation() == Configuration.ORIENTATION_LANDSCAPE


//Fragment extensions for getting device width and height
val Fragment.deviceHeight: Int
    get() = requireActivity().resources.displayMetrics.heightPixels

/**
 * requireActivity() throws IllegalStateException when the fragment is not attached, so read these
 * only while it is attached to an activity.
 */
val Fragment.deviceWidth: Int
    get() = requireActivity().resources.displayMetrics.widthPixels
