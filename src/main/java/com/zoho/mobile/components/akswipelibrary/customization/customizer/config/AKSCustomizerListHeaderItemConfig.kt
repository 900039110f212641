/*
 * Holds how a customizer list header looks: an icon for the expanded state, an icon for the
 * collapsed state, and the header text style, with a default instance in the companion. Both
 * default arrows use the primary color, so only the drawable differs between the two states, and
 * the text is 16sp in the secondary content color.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

data class AKSCustomizerListHeaderItemConfig(
    val headerIconExpanded: AKSIcon,
    val headerIconCollapsed: AKSIcon,
    val headerTextProperties: AKSTextProperties
) {
    companion object {
        val defaultCustomizerListHeaderItemConfig = AKSCustomizerListHeaderItemConfig(
            headerIconExpanded = AKSIcon.AKSIconRes(R.drawable.aks_aknb_arrow_up, iconColor = AKSColor.AKSColorRes(R.color.aks_primary)),
            headerIconCollapsed = AKSIcon.AKSIconRes(R.drawable.aks_ic_arrow_down, iconColor = AKSColor.AKSColorRes(R.color.aks_primary)),
            headerTextProperties = AKSTextProperties(textSizeInSp = 16f, textColor = AKSColor.AKSColorRes(R.color.aks_content_secondary))
        )
    }
}
