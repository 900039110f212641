/*
 * Maps contact-view response models onto their data models by copying each field one-to-one. The
 * list conversion reuses the single-view conversion for every element, so both stay consistent.
 * The converter keeps no state, so its methods can be called in any order.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.contacts.datamodel.ContactView
import com.zoho.ma.kmp.contacts.datamodel.ContactViewList
import com.zoho.ma.kmp.contacts.responsemodel.ContactViewResponse
import com.zoho.ma.kmp.contacts.responsemodel.GetContactViewResponse

class ContactsDataModelConverter {
    
    /**
     * Converts ContactViewResponse to ContactView.
     */
    fun convertContactView(contactViewResponse: ContactViewResponse): ContactView {
        // Fields pass through unchanged, with no defaulting or validation here.
        return ContactView(
            isAllContactView = contactViewResponse.isAllContactView,
            viewId = contactViewResponse.viewId,
            viewType = contactViewResponse.viewType,
            viewName = contactViewResponse.viewName,
            isNegativeView = contactViewResponse.isNegativeView
        )
    }
    
    /**
     * Converts GetContactViewResponse to ContactViewList.
     */
    fun convertContactViewList(getContactViewResponse: GetContactViewResponse): ContactViewList {
        // totalCount is copied as the response reports it, not recomputed from the mapped list's
        // size; an empty contactViews gives an empty list.
        return ContactViewList(
            totalCount = getContactViewResponse.totalCount,
            contactView = getContactViewResponse.contactViews.map { convertContactView(it) }
        )
    }
}
