/*
 * Holds the large-screen sizing choices for the customizer, where a DFCustomizerScreenDetails
 * pairs a DFScreenSize with either a fixed width in dp or four side spacing percents, and both
 * options carry an optional list preview percent.
 */
package com.zoho.displayfields.helper

object DFLargeScreen {

    sealed interface DFScreenDetails {
        data class DFFixedScreenDetails(
            val viewWidthInDp: Float = 520f,
            val listPreviewPercent: Float? = null,
        ) : DFScreenDetails

        /**
         * None of the four spacing percents or listPreviewPercent is range-checked here.
         */
        data class DFDynamicScreenDetails(
            val screenLeftSpacingPercent: Float,
            val screenRightSpacingPercent: Float,
            val screenTopSpacingPercent: Float,
            val screenBottomSpacingPercent: Float,
            val listPreviewPercent: Float? = null,
        ) : DFScreenDetails
    }

    data class DFCustomizerScreenDetails(
        val dfScreenSize: DFScreenSize,
        val dfScreenDetails: DFScreenDetails
    )

    enum class WidthSpec {
        FIXED,
        DYNAMIC
    }
}
