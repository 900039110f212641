/*
 * Holds one segment search result for display. createdDate and createdTime default to createdOn
 * formatted as "MMM dd, yyyy" and "hh:mm a", unless the caller passes its own text.
 */
package com.zoho.ma.viewpresenter.search

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.base.DateFormatter

data class SegmentSearchViewItem (
    val createdOn : Long,
    val unsubCount : Long,
    val name : String,
    val id: String,
    val createdBy: String,
    val contactsCount : Long,
    val createdDate : String  = DateFormatter.formatFromMillis(createdOn, "MMM dd, yyyy"),
    // Format: e.g., "10:30 AM"
    val createdTime : String  = DateFormatter.formatFromMillis(createdOn, "hh:mm a"),
): BaseViewItem()
