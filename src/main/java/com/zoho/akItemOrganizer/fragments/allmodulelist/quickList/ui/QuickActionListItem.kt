/*
 * Immutable row data for a quick action: an id, a name and an icon resource.
 */
package com.zoho.akItemOrganizer.fragments.allmodulelist.quickList.ui

data class QuickActionListItem(
    val actionId:String,
    val actionName:String,
    val actionIcon:Int
)
