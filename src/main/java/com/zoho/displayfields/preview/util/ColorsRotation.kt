/*
 * Hands out color resource ids at random from a fixed list of ten, never repeating one until all
 * ten have been given out, then starts a new round.
 */
package com.zoho.displayfields.preview.util

import android.content.Context
import com.zoho.displayfields.R

class ColorsRotation(context: Context) {
    val colors: Array<Int> = arrayOf(
        R.color.df_preview_profile_container_background_color_1,
        R.color.df_preview_profile_container_background_color_2,
        R.color.df_preview_profile_container_background_color_3,
        R.color.df_preview_profile_container_background_color_4,
        R.color.df_preview_profile_container_background_color_5,
        R.color.df_preview_profile_container_background_color_6,
        R.color.df_preview_profile_container_background_color_7,
        R.color.df_preview_profile_container_background_color_8,
        R.color.df_preview_profile_container_background_color_9,
        R.color.df_preview_profile_container_background_color_10
    )

    /**
     * Colors already given out in the current round, shared by every call on this instance.
     */
    val usedColors = ArrayList<Int>()

    fun getColorResource(): Int {
        var color = colors.random()
        // The reset happens after the first draw, so the first pick of a new round may match the
        // last pick of the round before.
        if (usedColors.size == colors.size) {
            usedColors.clear()
        }
        // Redraws until an unused color comes up; with 3 of 10 left, each draw succeeds with a
        // chance of 3 in 10.
        while (usedColors.contains(color)) {
            color = colors.random()
        }
        usedColors.add(color)
        return color
    }
}
