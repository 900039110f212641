/*
 * Publishes account properties as a Success state; a null list leaves the state untouched.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.contactdetail.LeadProperty

 private suspend fun ContactDetailViewModel.publishAccountProperties(allData: ArrayList<LeadProperty>?) {
    allData?.let {
        accountPropertiesState.setValue(DataState.Success(it))
    }
}
