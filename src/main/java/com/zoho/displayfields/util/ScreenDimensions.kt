/*
 * Takes a snapshot of the default display's size at construction and maps it to one of the
 * DFScreenSize buckets, or to null for phone-sized portrait screens. Landscape is decided by a
 * string resource rather than by comparing width with height. Height in dp then picks the
 * landscape bucket, and width in dp picks the portrait bucket. A second method skips measurement
 * and maps a screen_size string resource straight to the enum.
 */
package com.zoho.displayfields.util

import android.app.Activity
import android.util.DisplayMetrics
import com.zoho.displayfields.DFCustomizer
import com.zoho.displayfields.R
import com.zoho.displayfields.helper.DFScreenSize

internal class ScreenDimensions(activity: Activity) {

    val displayMetrics = DisplayMetrics()

    val screenWidthInDp: Float
    val screenHeightInDp: Float


    init {
        // If no window manager is available, the metrics keep their zero fields, so both dp values
        // come out as 0.
        activity.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        screenWidthInDp = displayMetrics.widthPixels.pxToDp(activity)
        screenHeightInDp = displayMetrics.heightPixels.pxToDp(activity)
    }

    /**
     * Returns the pixel width captured in init, not a fresh reading of the display.
     */
    internal val screenWidthInPixels: Int
        get() = displayMetrics.widthPixels

    internal fun getDFScreenSize(dfCustomizer: DFCustomizer): DFScreenSize? {

        val isLand =
            dfCustomizer.resources.getString(R.string.orientation) == DFScreenSize.LAND.name

        // Example: landscape with an 800dp height gives LAND_SW_720DP, and with 650dp gives
        // LAND_SW_600DP; portrait with a 640dp width gives SW_600DP, and with 400dp gives null.
        return when {
            !isLand && screenWidthInDp < 600 -> null
            screenHeightInDp < 600 && isLand -> {
                DFScreenSize.LAND
            }
            screenHeightInDp < 720 && screenHeightInDp >= 600 && isLand -> {
                DFScreenSize.LAND_SW_600DP
            }
            screenWidthInDp < 720 && screenWidthInDp >= 600 && !isLand -> {
                DFScreenSize.SW_600DP
            }
            screenHeightInDp >= 720 && isLand -> {
                DFScreenSize.LAND_SW_720DP
            }
            screenWidthInDp >= 720 && !isLand -> {
                DFScreenSize.SW_720DP
            }
            else -> {
                null
            }
        }
    }

    internal fun getDFScreenSizeAlternate(dfCustomizer: DFCustomizer): DFScreenSize? {
        // Any value that is not exactly one of the five enum names gives null.
        val screenSize = dfCustomizer.resources.getString(R.string.screen_size)

        return when (screenSize) {
            DFScreenSize.LAND.name -> DFScreenSize.LAND
            DFScreenSize.LAND_SW_600DP.name -> DFScreenSize.LAND_SW_600DP
            DFScreenSize.SW_600DP.name -> DFScreenSize.SW_600DP
            DFScreenSize.LAND_SW_720DP.name -> DFScreenSize.LAND_SW_720DP
            DFScreenSize.SW_720DP.name -> DFScreenSize.SW_720DP
            else -> {
                null
            }
        }
    }
}
