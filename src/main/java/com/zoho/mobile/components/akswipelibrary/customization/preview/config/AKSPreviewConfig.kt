package com.zoho.mobile.components.akswipelibrary.customization.preview.config

import android.view.Gravity
import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.customization.customizer.config.AKSPreviewPlaceHolderConfig
import com.zoho.mobile.components.akswipelibrary.customization.customizer.config.AKSResetAreaConfig
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

/**
 * Configures the preview component within the swipe customization.
 *
 * This data class holds various configuration options for the preview section,
 * including toolbar settings, text properties, placeholder configurations, and more.
 *
 * @property toolBarConfig Configuration for the preview toolbar.
 * @property enableAreaConfig Configuration for the enable area of the preview.
 * @property previewPlaceHolderConfig Configuration for the placeholder content within the preview.
 * @property selectedActionsTextProperties Text properties for displaying selected actions.
 * @property resetAreaConfig Configuration for the reset area in the preview.
 * @property backGroundColor The background color of the preview section.
 */

public data class AKSPreviewConfig(
    val toolBarConfig: AKSPreviewToolBarConfig = AKSPreviewToolBarConfig.defaultPreviewToolBarConfig,
    val enableAreaConfig: AKSPreviewEnableAreaConfig = AKSPreviewEnableAreaConfig.defaultPreviewEnableBarConfig,
    val previewPlaceHolderConfig: AKSPreviewPlaceHolderConfig = AKSPreviewPlaceHolderConfig.defaultPreviewPlaceHolderConfig,
    val selectedActionsTextProperties: AKSTextProperties = defaultSelectedActionsTextProperties,
    val resetAreaConfig: AKSResetAreaConfig = AKSResetAreaConfig.defaultResetConfig,
    val backGroundColor: AKSColor = AKSColor.AKSColorRes(R.color.aks_surface_primary),
) {
    /**
     * The constructor's default argument refers to defaultSelectedActionsTextProperties, so every
     * config built without that argument shares this single instance. The default selected-actions
     * text is 14sp in the secondary content color, aligned to the start edge. The background
     * defaults to the primary surface color resource, which is resolved as a resource reference
     * rather than a fixed color int.
     */
    public companion object {

        /** The default [AKSTextProperties] for the text that displays the selected actions in the preview. */
        public val defaultSelectedActionsTextProperties: AKSTextProperties = AKSTextProperties(
            // Default text size in SP (Scaled Pixels).
            textSizeInSp = 14f,
            // Default color, referencing a color resource from the app's resources.
            textColor = AKSColor.AKSColorRes(R.color.aks_content_secondary),
            gravity = Gravity.START
        )
    }

}
