/*
 * Wraps one DateFormat so it can sit in the date format adapter's list beside header rows.
 */
package com.zoho.campaigns.viewpresenter.importandcontacts.dateformat

import com.zoho.campaigns.base.BaseViewItem
import com.zoho.campaigns.domain.importandcontacts.model.DateFormat

data class DateFormatListViewItem(var dateFormat: DateFormat) : BaseViewItem()
