/*
 * Holds the list of available contact views plus the current and selected view.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.customview.datamodel.CustomView
import com.zoho.ma.kmp.customview.datamodel.CustomViewList

data class ContactFilterModel(
    val contactFilterList: CustomViewList,
    var currentFilter: CustomView,
    var selectedFilter: CustomView
)
