/*
 * If the shared error ref holds an error, writes it to filterData as a data state labelled with
 * the Contact string and returns it; otherwise returns null and leaves filterData alone.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.R
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.util.toDataState
import kotlin.jvm.internal.Ref

fun ContactListViewModel.checkContactFilterError(error: Ref.ObjectRef<ZMAError?>): ZMAError? {
    return error.element?.let {
        filterData.setValue(it.toDataState<com.zoho.ma.viewpresenter.contactsv3.ContactFilterModel>(R.string.Contact))
        it
    }
}
