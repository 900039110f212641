/*
 * Describes how each customizer list row looks: a reorder icon, checkbox icons for selected and
 * unselected rows, a color for the row's start drawable and the text style, with a default
 * instance in the companion.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSColor
import com.zoho.mobile.components.akswipelibrary.uimodel.AKSTextProperties

data class AKSCustomizerListItemConfig(
    val rearrangeAKLIcon: AKSIcon,
    val checkBoxIconSelected: AKSIcon,
    val checkBoxIconUnSelected: AKSIcon,
    val startDrawableIconColor: AKSColor,
    val textProperties:AKSTextProperties
){

    companion object {
        /**
         * The reorder icon is the only default icon built without an iconColor argument, so it
         * takes whatever AKSIconRes uses when no color is given; both checkbox icons share the
         * primary color.
         */
        val defaultCustomizerListItemConfig = AKSCustomizerListItemConfig(
            rearrangeAKLIcon = AKSIcon.AKSIconRes(R.drawable.aks_ic_reorder),
            checkBoxIconSelected = AKSIcon.AKSIconRes(R.drawable.aks_ic_selected_check_box,iconColor = AKSColor.AKSColorRes(R.color.aks_primary)),
            checkBoxIconUnSelected = AKSIcon.AKSIconRes(R.drawable.aks_ic_unselected_check_box,iconColor = AKSColor.AKSColorRes(R.color.aks_primary)),
            startDrawableIconColor = AKSColor.AKSColorRes(R.color.aks_content_primary),
            textProperties = AKSTextProperties(textSizeInSp = 16f, textColor = AKSColor.AKSColorRes(R.color.aks_content_primary))
        )
    }

}
