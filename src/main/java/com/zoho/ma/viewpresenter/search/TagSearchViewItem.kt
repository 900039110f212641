/*
 * Holds one tag search result as a view item; its counts and status stay null unless the caller
 * supplies them.
 */
package com.zoho.ma.viewpresenter.search

import com.zoho.ma.base.BaseViewItem

data class TagSearchViewItem(
    val listContactCount:Long?=null,
    val createdOn: String,
    val name: String,
    val id: String,
    val createdBy: String,
    val status: Long?= null,
    val tagContactsCount: Long?= null,
):BaseViewItem()
