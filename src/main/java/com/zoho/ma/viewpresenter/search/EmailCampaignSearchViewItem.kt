/*
 * Holds one email campaign search result for display, filling in date and time display strings
 * from the created-on epoch millis and the sent-on text when the caller does not pass them.
 */
package com.zoho.ma.viewpresenter.search

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.base.DateFormatter

data class EmailCampaignSearchViewItem(
    val subject: String?,
    val name: String?,
    val cmpType: String?,
    val id: String,
    val sentOn: String?,
    val createdBy: String?,
    val status: String?,
    val createdOn: Long?,
    val createdDate: String = createdOn?.let {
        /**
         * A null createdOn gives empty strings for both created fields, never null.
         */
        DateFormatter.formatFromMillis(
            it,
            "MMM dd, yyyy"
        )
    } ?: "",
    val createdTime: String = createdOn?.let {
        DateFormatter.formatFromMillis(
            it,
            "hh:mm a"
        )
    } ?: "",
    val sentDate: String = sentOn?.let {
        // sentOn text is reformatted with the pattern M/d/yyyy hh:mm a; copy() keeps these derived
        // values even when sentOn changes.
        DateFormatter.format(
            it,
            "M/d/yyyy hh:mm a",
            "MMM dd, yyyy"
        )
    } ?: "",
    val sentTime: String = sentOn?.let {
        DateFormatter.format(
            it,
            "M/d/yyyy hh:mm a",
            "hh:mm a"
        )
    } ?: ""
) : BaseViewItem()
