/*
 * Represents one contact in the search results as a view item.
 */
package com.zoho.ma.viewpresenter.search

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.util.DateTimeUtil

/**
 * By default, date and time are computed from addedon, which is parsed with a zone-offset ISO
 * pattern and formatted as "MMM dd, yyyy" and "hh:mm a"; passing either value explicitly skips
 * that step.
 */
data class ContactSearchViewItem(
    val id:String,
    val firstName:String?=null,
    val email:String?,
    val addedon:String,
    val status:String?,
    val phoneNumber:String?=null,
    val lastName:String?=null,
    val date: String? = DateTimeUtil.getStringFromIso(addedon, "MMM dd, yyyy", "yyyy-MM-dd'T'HH:mm:ssXXX"),
    val time: String? = DateTimeUtil.getStringFromIso(addedon, "hh:mm a", "yyyy-MM-dd'T'HH:mm:ssXXX"),

):BaseViewItem()
