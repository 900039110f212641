package com.zoho.ma.viewpresenter.whatsapp.ui

import com.zoho.ma.base.BaseViewItem

/**
 * TemplateViewState class which is used for showing the data in the template list UI.
 *
 * The TemplateViewState contains the UI required variable or the properties to show in the UI.
 * @property templateId id of the template.
 * @property templateName name of the template.
 * @property statusData holds the status of the template.
 * @property templateUrl thumbnail url of the template.
 *
 */

data class TemplateViewState(
    val templateId: String,
    val templateName: String,
    val statusData:TagData,
    val templateUrl: String
): BaseViewItem()
