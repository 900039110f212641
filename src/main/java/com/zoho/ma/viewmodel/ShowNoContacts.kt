/*
 * Posts a CommonError carrying the no_contacts_available message to fieldContactsErrorObserver.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.viewpresenter.CommonError

fun ContactListViewModel.showNoContacts() {
    fieldContactsErrorObserver.setValue(CommonError(R.string.no_contacts_available, null, true, false, false))
}
