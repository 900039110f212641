/*
 * Loads the contact fields in "import" mode and records which map keys are mandatory. The fields
 * are published to both contactsFieldsStore and tempFieldsState. On failure, the error is mapped
 * to a full-screen state by the same rules as FieldMappingsErrorCallback. Here the state is
 * written to contactsFieldsStore instead of resuming a continuation.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.R
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.FieldMappingParameter
import com.zoho.ma.kmp.contacts.datamodel.Field
import com.zoho.ma.kmp.contacts.datamodel.ImportContactsFieldMappingDataModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError

/**
 * Same request as getEditFields but with type "import" rather than "edit". Run by
 * [ImportContactsViewModel.getFieldMappingsWithoutSuspend].
 */
suspend fun ImportContactsViewModel.loadFieldMappings(portalId: String, workSpaceId: String) {
    // Only the mode differs from loadEditFields; the success and error handling that follow are
    // separate.
    val fieldMappingParameter = FieldMappingParameter(portalId = portalId, workspaceId = workSpaceId, mode = "import")
    contactsRepository.getContactsMapping(
        fieldMappingParameter,
        onSuccess = { onFieldMappingsSuccess(it) },
        onError = { onFieldMappingsError(it) }
    )
}

private fun ImportContactsViewModel.onFieldMappingsSuccess(model: ImportContactsFieldMappingDataModel) {
    // Clearing first keeps keys from a previous load from piling up across repeated loads.
    mandatoryFields.clear()
    model.fields.forEach {
        // This match is exact and case-sensitive, unlike the lowercased match in
        // onEditFieldsSuccess. The map key is stored, not field.fieldID.
        if (it.value.fieldName == "contact_email" || it.value.fieldName == "mobile") {
            mandatoryFields.add(it.key)
        }
    }
    contactsFieldsStore.value = DataState.Success(model.fields)
    // tempFieldsState gets the raw field map, while contactsFieldsStore gets it wrapped in a
    // DataState.
    tempFieldsState.value = model.fields
}

private fun ImportContactsViewModel.onFieldMappingsError(error: ZMAError) {
    val errorState: DataState<LinkedHashMap<String, Field>> = when (error) {
        is TimeoutError -> {
            DataState.FullScreenError(
                icon = R.drawable.contacts_24,
                title = R.string.connection_time_out,
                message = R.string.error_error_occurred_please_retry_after_sometime
            )
        }
        is ServerError -> {
            DataState.FullScreenError(
                icon = R.drawable.warning_24,
                title = R.string.error_server_error,
                message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                isServerError = true
            )
        }
        is NoModulePermissionError -> {
            // As in FieldMappingsErrorCallback, missing permission maps to NoPrivilegeError, not a
            // full-screen error.
            NoPrivilegeError()
        }
        is NoNetworkError -> {
            DataState.FullScreenError(
                icon = R.drawable.no_network_24,
                title = R.string.error_connection_error,
                message = R.string.please_check_your_network_settings_and_try_again
            )
        }
        else -> {
            // Unmatched error kinds reuse the ServerError content, with isServerError set.
            DataState.FullScreenError(
                title = R.string.error_server_error,
                icon = R.drawable.warning_24,
                message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
                isServerError = true
            )
        }
    }
    // already loaded fields are not replaced by the error
    if (contactsFieldsStore.value !is DataState.Success<*>) {
        // On a first load, or after an earlier error, the new error state is shown. For example,
        // an earlier Success followed by a TimeoutError leaves the Success in place.
        contactsFieldsStore.value = errorState
    }
}
