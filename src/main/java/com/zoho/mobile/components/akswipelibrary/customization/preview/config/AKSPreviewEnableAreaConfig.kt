package com.zoho.mobile.components.akswipelibrary.customization.preview.config

import android.graphics.Color
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText

/**
 * Specifies the content and appearance of the enable area heading view in the preview.
 *
 * @property leftHeadingText Text displayed as the left heading.
 * @property rightHeadingText Text displayed as the right heading.
 * @property backgroundColor Background color for the preview enable area.
 */
public data class AKSPreviewEnableAreaConfig(
    val leftHeadingText: AKSText,
    val rightHeadingText: AKSText,
    val backgroundColor: AKSColor
) {
    /**
     * Both default headings are the same placeholder, "Your Text", at 16sp in the primary content
     * color. Companion properties initialize in declaration order, so the two headings must stay
     * declared before defaultPreviewEnableBarConfig, which reads them. Its background is
     * Color.TRANSPARENT, so whatever lies behind the enable area shows through.
     */
    public companion object {
        /**
         * The default text used for the left heading.
         * This is a [AKSText] object containing placeholder text, size and color.
         */
        public val defaultLeftHeadingText: AKSText = AKSText(
            text = "Your Text",
            textSizeInSp = 16f,
            textColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
        )

        /**
         * The default text used for the right heading.
         * This is a [AKSText] object containing placeholder text, size and color.
         */
        public val defaultRightHeadingText: AKSText = AKSText(
            text = "Your Text",
            textSizeInSp = 16f,
            textColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
        )

        /**
         * The default configuration for the preview enable area.
         * Includes the default left and right headings and a transparent background.
         */
        public val defaultPreviewEnableBarConfig: AKSPreviewEnableAreaConfig =
            AKSPreviewEnableAreaConfig(
                leftHeadingText = defaultLeftHeadingText,
                rightHeadingText = defaultRightHeadingText,
                backgroundColor = AKSColor.AKSColorInt(Color.TRANSPARENT)
            )
    }
}
