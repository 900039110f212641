/*
 * Requests the contact fields in "edit" mode and records which field IDs hold first name, last
 * name and mobile, so addContact can send them. It then publishes the full field map to
 * editFields.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.FieldMappingParameter
import com.zoho.ma.kmp.contacts.datamodel.ImportContactsFieldMappingDataModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.ServerStateError

suspend fun ImportContactsViewModel.loadEditFields(portalId: String, workSpaceId: String) {
    val fieldMappingParameter = FieldMappingParameter(portalId = portalId, workspaceId = workSpaceId, mode = "edit")
    contactsRepository.getContactsMapping(
        fieldMappingParameter,
        onSuccess = { onEditFieldsSuccess(it) },
        onError = { onEditFieldsError(it) }
    )
}

private fun ImportContactsViewModel.onEditFieldsSuccess(model: ImportContactsFieldMappingDataModel) {
    // The keys are reset first, so an ID from an earlier load cannot survive if the new list lacks
    // that field.
    firstNameFieldKey = null
    lastNameFieldKey = null
    mobileFieldKey = null

    // Matching ignores case, so "FirstName" matches "firstname". If two fields match, the later
    // one in map order wins.
    model.fields.values.forEach { field ->
        when(field.fieldName.lowercase()) {
            "firstname" -> firstNameFieldKey = field.fieldID
            "lastname" -> lastNameFieldKey = field.fieldID
            "mobile" -> mobileFieldKey = field.fieldID
        }
    }
    editFields.value = DataState.Success(model.fields)
}

private fun ImportContactsViewModel.onEditFieldsError(error: ZMAError) {
    // Every error kind becomes the same ServerStateError; the error itself is not inspected.
    editFields.value = ServerStateError()
}
