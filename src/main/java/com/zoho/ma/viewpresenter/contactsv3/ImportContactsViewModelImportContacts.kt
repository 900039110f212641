/*
 * Runs the second half of a contact import. It reads the import ID that the upload step left in
 * uploadFileFieldsState and sends the list, topic and subscription settings. Once that call
 * succeeds, it sends the column mappings from a coroutine on viewModelScope. Progress goes to
 * fileImported: Loading at the start, Success only after both calls succeed, and a full-screen
 * error if the import ID is missing or either call fails. A successful upload must therefore come
 * before importContacts.
 */
package com.zoho.ma.viewpresenter.contactsv3

import androidx.lifecycle.viewModelScope
import com.zoho.ma.R
import com.zoho.ma.component.compose.MAFileContactsMapping
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.UpdateContactsImportFieldsParameter
import com.zoho.ma.kmp.contacts.UpdateContactsImportParameter
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType
import com.zoho.ma.kmp.emailcampaign.datamodel.NetworkStatus
import com.zoho.ma.viewpresenter.DataState
import kotlinx.coroutines.launch

/**
 * Kick off the bulk import (subscription type, optional lawful basis), then
 * push the user's column mappings via [updateImportFields]. Invoked from
 * [ImportContactsViewModel.importContacts].
 */
internal suspend fun ImportContactsViewModel.importContacts(
    portalId: String,
    workSpaceId: String,
    overrideSubscriptionType: Boolean,
    mailingListIds: ArrayList<String>,
    topicsIds: ArrayList<String>,
    subscriptionType: SubscriptionType,
    lawfulBasisType: String?,
) {
    // Set first, so the screen shows loading until one of the paths below writes an error or
    // Success.
    fileImported.value = DataState.Loading()

    val currentState = uploadFileFieldsState.value.data as MAFileContactsMapping?
    val importID = currentState?.importID
    // With no uploaded mapping or no import ID there is nothing to import, so the flow ends here
    // with a full-screen error.
    if (currentState == null || importID == null) {
        fileImported.value = DataState.FullScreenError(message = R.string.error_error_occurred_please_retry_after_sometime)
        return
    }
    val parameter = UpdateContactsImportParameter(
        portalId = portalId,
        workspaceId = workSpaceId,
        importId = importID,
        isOverwrite = overrideSubscriptionType,
        listIds = mailingListIds,
        topicIds = topicsIds,
        subscriptionType = subscriptionType,
        dataProcBasis = lawfulBasisType?.let { it.toIntOrNull() },
    )
    contactsRepository.updateContactsImport(
        importModuleParameter = parameter,
        onSuccess = {
            viewModelScope.launch {
                updateImportFields(portalId, workSpaceId, importID, subscriptionType)
            }
        },
        onError = ::onImportError
    )
}

/**
 * Push the column mappings for an in-progress import ([updateContactsImportFields]).
 * Invoked from within [importContacts]'s onValid callback.
 */
private suspend fun ImportContactsViewModel.updateImportFields(
    portalId: String,
    workSpaceId: String,
    importId: String,
    subscriptionType: SubscriptionType,
) {
    val currentState = uploadFileFieldsState.value.data as MAFileContactsMapping?
    val fieldMapping = currentState?.fieldMapping?.filter { it.mhFieldId != null }?.associate {
        it.columnName to it.mhFieldId!!
    } ?: emptyMap()
    val updateContactsImportFieldsParameter = UpdateContactsImportFieldsParameter(
        portalId = portalId,
        workspaceId = workSpaceId,
        importId = importId,
        fieldMapping = fieldMapping,
        subscriptionType = subscriptionType,
        subscriptionField = subscriptionFieldColumnName.value,
        schedule = true
    )
    contactsRepository.updateContactsImportFields(
        updateContactsImportFieldsParameter,
        onSuccess = ::onImportStatus,
        onError = ::onImportError,
    )
}

/**
 * networkStatus is ignored, and any success callback marks the import as done.
 */
private fun ImportContactsViewModel.onImportStatus(networkStatus: Any?) {
    fileImported.value = DataState.Success(Unit)
}

/**
 * Shows a full-screen error in [fileImported] when the import fails.
 */
private fun ImportContactsViewModel.onImportError(error: ZMAError) {
    fileImported.value = DataState.FullScreenError(message = R.string.error_error_occurred_please_retry_after_sometime)
}
