/*
 * Publishes a deals response on dealsState as a success, handing its data through unchanged.
 */
package com.zoho.ma.viewmodel

import com.zoho.ma.data.base.Success
import com.zoho.ma.data.contactdetail.ContactDealsResponse
import com.zoho.ma.viewpresenter.DataState

private fun ContactDetailViewModel.showDealsSuccess(response: Success<ContactDealsResponse>) {
    dealsState.value = DataState.Success(data = response.data)
}
