/*
 * Publishes the loaded lead properties as a success state, replacing the account properties state.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.contactdetail.LeadProperty

internal suspend fun ContactDetailViewModel.postAccountProperties(allData: ArrayList<LeadProperty>) {
    accountPropertiesState.value =
        DataState.Success(allData)
}
