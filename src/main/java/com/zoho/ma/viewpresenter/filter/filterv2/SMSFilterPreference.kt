/*
 * Filter preference for one folder, adding an SMS status.
 */
package com.zoho.ma.viewpresenter.filter.filterv2

data class SMSFilterPreference(
    override val folderId: String,
    override val folderName: String,
    val status: String,
) : FilterPreference(folderId, folderName)
