/*
 * Holds a no-result message and its icon. Leaving out the icon gives a built-in drawable with
 * AKSIconRes's default color.
 */
package com.zoho.mobile.components.akswipelibrary.customization.customizer.config

import com.zoho.mobile.components.akswipelibrary.R
import com.zoho.mobile.components.akswipelibrary.swipe.ui.model.AKSIcon

data class AKSNoResultConfig(
    val text: String,
    val icon: AKSIcon = AKSIcon.AKSIconRes(R.drawable.aks_ic_no_result_found_icon)
)
