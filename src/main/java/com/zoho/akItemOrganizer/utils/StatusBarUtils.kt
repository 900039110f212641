/*
 * Sets an activity's status bar color from a color resource. A null activity or window leaves the
 * status bar untouched.
 */
package com.zoho.akItemOrganizer.utils

import android.app.Activity

import androidx.annotation.ColorRes

import com.zoho.akItemOrganizer.R

class StatusBarUtils {
    companion object {
        fun setStatusBarColor(activity: Activity?, @ColorRes colorResource: Int) {
            activity?.window?.apply {
                statusBarColor = activity?.let {
                    ResourceUtils.getColor(it, colorResource)
                } ?: R.color.aknb_aml_status_bar_color
            }
        }
    }
}
