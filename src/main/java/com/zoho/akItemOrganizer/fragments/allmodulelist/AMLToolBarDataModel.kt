package com.zoho.akItemOrganizer.fragments.allmodulelist

import androidx.annotation.DrawableRes

import com.zoho.akItemOrganizer.utils.AKIcon
import com.zoho.akItemOrganizer.utils.AKIconDetails
import com.zoho.akItemOrganizer.utils.AKText

/**
 * What the toolbar of the all-modules screen shows: the profile icon (image or text), the title,
 * an icon beside the title, the menu icon that opens the customization options, and the dismiss
 * icon. A null icon leaves that view as it is.
 */
data class AMLToolBarDataModel(
    val profileIcon: AKIconDetails?,
    val titleName: AKText,
    val titleHelperIcon: AKIcon?,
    @param:DrawableRes val menuIcon: Int?,
    @param:DrawableRes val dismissIcon: Int?
)
