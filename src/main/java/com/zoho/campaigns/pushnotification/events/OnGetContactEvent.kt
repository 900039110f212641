/*
 * Event types for fetching contacts, where success carries lists of form fields keyed by an Int.
 */
package com.zoho.campaigns.pushnotification.events

import com.zoho.campaigns.base.AppError
import com.zoho.campaigns.domain.contacts.model.ScannerFormFields

sealed class OnGetContactEvent {
    data class Success(val contactListGroup: Map<Int, List<ScannerFormFields>>)
    data class Failure(val appError: AppError)
}
