/*
 * Converts between dp and pixels using the system display density, not a per-activity one. It also
 * classifies a device as a tablet from the smaller side of its screen. On Android 11 and later
 * that screen size is the maximum window bounds; on older versions it is the display's real size.
 */
package com.zoho.akNavigationbar.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.view.WindowInsetsCompat

import kotlin.math.roundToInt

object ViewUtils {
    /**
     * Scales by densityDpi/160 and rounds, so 10dp at 480dpi gives 10 × 3 = 30px.
     */
    fun convertDpToPixel(dp: Float): Int {
        return (
            dp * (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).roundToInt()
    }

    /**
     * Truncates instead of rounding, so 101px at 480dpi gives 33.67, which becomes 33dp.
     */
    fun convertPixelToDp(px: Int) = (px / (Resources.getSystem().displayMetrics.densityDpi / 160f)).toInt()

    fun isTabletDevice(activity: Activity) : Boolean {
        val currentApiVersion = Build.VERSION.SDK_INT
        val metrics: Rect
        if (currentApiVersion >= Build.VERSION_CODES.R) {
            metrics = activity.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.bounds
        }else{
            // The real size counts the whole display, including areas covered by system bars.
            val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val width: Int
            val height: Int
            val realSize = Point()
            display.getRealSize(realSize)
            width = realSize.x
            height = realSize.y
            metrics = Rect(0,0,width,height)
        }

        val windowInsetsCompat: WindowInsetsCompat = if (currentApiVersion >= Build.VERSION_CODES.R) {
            when {
                currentApiVersion >= Build.VERSION_CODES.R -> WindowInsetsCompat.toWindowInsetsCompat(activity.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.windowInsets)
                else -> throw Exception("Incompatible SDK version")
            }
        } else {
            val windowInsetsCompatBuilder = when (currentApiVersion) {
                Build.VERSION_CODES.R -> WindowInsetsCompat.Builder()
                Build.VERSION_CODES.Q -> WindowInsetsCompat.Builder()
                else -> WindowInsetsCompat.Builder()
            }
            windowInsetsCompatBuilder.build()
        }

        val left = metrics.left
        val top = metrics.top
        val right = metrics.right
        val bottom = metrics.bottom
        // A rect with inverted edges fails here with IllegalArgumentException before any size
        // check.
        require(left <= right) { "Left must be less than or equal to right, left: $left, right: $right" }
        require(top <= bottom) { "top must be less than or equal to bottom, top: $top, bottom: $bottom" }
        // A device counts as a tablet when its smaller screen side is at least 600dp
        val mMinDeviceSz = kotlin.math.min(convertPixelToDp(Rect(left, top, right, bottom).height()),convertPixelToDp(Rect(left, top, right, bottom).width()))
        // For example, 1200×1920px at 320dpi becomes 600×960dp, and the smaller side, 600, just
        // meets the threshold.
        return mMinDeviceSz >= 600
    }
}
