package com.zoho.mobile.components.akswipelibrary.more.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

/**
 * This has no constructor defaults, so every instance must supply all three values. To change one,
 * copy() defaultMoreListHeaderItemConfig.
 */
internal data class AKSMoreListHeaderItemConfig(
    /**
     * Header icon when expanded - Default it will be aks_aknb_arrow_up
     */
    val headerIconExpanded: AKSIcon,
    /**
     * Header icon when collapsed - Default it will be aks_ic_arrow_down
     */
    val headerIconCollapsed: AKSIcon,

    /**
     * Text properties of header
     */
    val headerTextProperties: AKSTextProperties
) {
    /**
     * # What is this?
     * Default list header item config that makes the default config of the application
     */
    companion object {
        /**
         * Both arrows share the aks_primary tint, so only the drawable differs between the
         * expanded and collapsed states. The 16f header text matches the list item size.
         */
        val defaultMoreListHeaderItemConfig: AKSMoreListHeaderItemConfig = AKSMoreListHeaderItemConfig(
            headerIconExpanded = AKSIcon.AKSIconRes(
                R.drawable.aks_aknb_arrow_up,
                AKSColor.AKSColorRes(R.color.aks_primary)
            ),
            headerIconCollapsed = AKSIcon.AKSIconRes(
                R.drawable.aks_ic_arrow_down,
                AKSColor.AKSColorRes(R.color.aks_primary)
            ),
            headerTextProperties = AKSTextProperties(
                textSizeInSp = 16f,
                textColor = AKSColor.AKSColorRes(R.color.aks_content_secondary)
            )
        )
    }
}
