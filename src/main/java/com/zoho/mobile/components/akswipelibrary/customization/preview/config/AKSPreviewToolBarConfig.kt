/*
 * Describes a preview toolbar by its back icon, title text and background color, and supplies one
 * shared default that draws all three from the library's color and drawable resources, with the
 * icon and title in the same content color.
 */
package com.zoho.mobile.components.akswipelibrary.customization.preview.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSText

data class AKSPreviewToolBarConfig(
     val backIcon: AKSIcon,
     val titleText: AKSText,
     val backgroundColor: AKSColor
)
{
    companion object{
        val defaultTitleText= AKSText(
            text = "Your Title",
            textSizeInSp=22f,
            textColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
        )
        /**
         * This default reads defaultTitleText, so that property must stay declared above it;
         * companion properties initialize top to bottom, and a reordered one would still be null
         * here.
         */
        val defaultPreviewToolBarConfig= AKSPreviewToolBarConfig(
            backIcon = AKSIcon.AKSIconRes(
                iconResId = R.drawable.aks_ic_back_24,
                iconColor = AKSColor.AKSColorRes(R.color.aks_content_primary)
            ),
            backgroundColor= AKSColor.AKSColorRes(R.color.aks_surface_primary),
            titleText = defaultTitleText
        )
    }
}
