/*
 * Holds the settings for how a profile slot is shown, either as an icon with a scale type and
 * background, or as text with a size, color and background. Each variant is an immutable data
 * class, and every property except one has a default. A `when` over the sealed interface can cover
 * every variant without an else branch. Image, StageCompletion, Owner, CallType, Clock, CheckBox
 * and Custom have the same three fields and defaults, so only the class itself tells them apart.
 */
package com.zoho.displayfields.profileselection.initializer.helper

import android.widget.ImageView
import com.zoho.displayfields.R
import com.zoho.displayfields.helper.DFColor
import com.zoho.displayfields.helper.DFColorRes
import com.zoho.displayfields.helper.DFIcon

/**
 * Sealed, so all implementations are the data classes declared inside it.
 */
sealed interface DFProfileTypeInfo {
    data class Image(
        val profileRepresentationIconRes: DFIcon? = null,
        val scaleType: ImageView.ScaleType? = null,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_transparent)
    ) : DFProfileTypeInfo

    /**
     * widthForProfileInPreview is the only parameter in this hierarchy without a default, so every
     * PlainText construction must supply it.
     */
    data class PlainText(
        val representationText: String? = null,
        val textSizeInSp: Int = 14, //In Sp what user gives
        val textColor: DFColor = DFColorRes(R.color.ak_df_color_content_primary),
        val widthForProfileInPreview: Int,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_transparent),
    ) : DFProfileTypeInfo

    /**
     * Unlike PlainText, this text variant has no width field, and its background defaults to the
     * secondary container color rather than transparent.
     */
    data class ProbabilityPercent(
        val representationText: String? = null,
        val textSizeInSp: Int = 14,
        val textColor: DFColor = DFColorRes(R.color.ak_df_color_content_primary),
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_container_secondary)
    ) : DFProfileTypeInfo

    data class StageCompletion(
        val profileRepresentationIconRes: DFIcon? = null,
        val scaleType: ImageView.ScaleType? = null,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_transparent)
    ) : DFProfileTypeInfo

    data class Owner(
        val profileRepresentationIconRes: DFIcon? = null,
        val scaleType: ImageView.ScaleType? = null,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_transparent)
    ) : DFProfileTypeInfo

    data class CallType(
        val profileRepresentationIconRes: DFIcon? = null,
        val scaleType: ImageView.ScaleType? = null,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_transparent)
    ) : DFProfileTypeInfo

    data class Clock(
        val profileRepresentationIconRes: DFIcon? = null,
        val scaleType: ImageView.ScaleType? = null,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_transparent)
    ) : DFProfileTypeInfo

    data class CheckBox(
        val profileRepresentationIconRes: DFIcon? = null,
        val scaleType: ImageView.ScaleType? = null,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_transparent)
    ) : DFProfileTypeInfo

    data class Custom(
        val profileRepresentationIconRes: DFIcon? = null,
        val scaleType: ImageView.ScaleType? = null,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_transparent)
    ) : DFProfileTypeInfo

    /**
     * Shares the icon variants' fields, but its background defaults to the secondary container
     * color instead of transparent.
     */
    data class None(
        val profileRepresentationIconRes: DFIcon? = null,
        val scaleType: ImageView.ScaleType? = null,
        val backgroundColor: DFColor = DFColorRes(R.color.ak_df_color_container_secondary)
    ) : DFProfileTypeInfo
}
