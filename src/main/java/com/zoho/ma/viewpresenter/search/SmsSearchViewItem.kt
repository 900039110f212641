/*
 * Holds one SMS search result as a view item, with date and time strings that DateTimeUtil derives
 * from createdOn.
 */
package com.zoho.ma.viewpresenter.search

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.util.DateTimeUtil

data class SmsSearchViewItem(
    val createdOn: String,
    val name: String,
    val id: String,
    val folderName:String,
    val createdBy: String,
    val status: String,
    val date:String?= DateTimeUtil.getStringFromIso(createdOn,"MMM dd, yyyy","MM/dd/yyyy hh:mm a"),
    val time:String?= DateTimeUtil.getStringFromIso(createdOn,"hh:mm a","MM/dd/yyyy hh:mm a")
):BaseViewItem()
