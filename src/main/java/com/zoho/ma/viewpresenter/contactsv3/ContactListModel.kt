/*
 * Wraps a string-keyed map of contact field responses as one view item.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.viewmodel.ContactFieldResponse

data class ContactListModel(
    val dataSet: HashMap<String, ContactFieldResponse>
) : BaseViewItem()
