/*
 * Configures a toolbar with a close icon, a save icon, a title and a background color. The
 * companion object supplies a default built from drawable and color resources.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText

data class AKSCustomizerToolBarConfig(
    val closeIcon : AKSIcon,
    val saveIcon : AKSIcon,
    val titleText: AKSText,
    val backgroundColor: AKSColor
) {
    companion object {
        /**
         * The close icon is tinted with the primary content color and the save icon with
         * aks_primary, so the two actions get different tints.
         */
        val defaultCloseIcon = AKSIcon.AKSIconRes(
            iconResId = R.drawable.aks_ic_close_24,
            iconColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
        )
        val defaultSaveIcon = AKSIcon.AKSIconRes(
            iconResId = R.drawable.aks_ic_save_32,
            iconColor = AKSColor.AKSColorRes(R.color.aks_primary)
        )
        /**
         * The title text is a literal string rather than a resource, so it is not localized unless
         * a caller replaces it.
         */
        val defaultTitleText = AKSText(
            text = "Your Title",
            textSizeInSp = 22f,
            textColor = AKSColor.AKSColorRes(R.color.aks_content_primary),
        )
        /**
         * All four fields are required, so a caller can start from this value and swap a single
         * field with copy().
         */
        val defaultCustomizerToolBarConfig = AKSCustomizerToolBarConfig(
            closeIcon = defaultCloseIcon,
            saveIcon = defaultSaveIcon,
            titleText = defaultTitleText,
            backgroundColor = AKSColor.AKSColorRes(R.color.aks_surface_primary)
        )
    }
}
