/*
 * Uploads a contacts file and turns the server's reply into the column-mapping state that the
 * import screen works from. uploadFile sets uploadFileFieldsState to Loading and clears
 * subscriptionFieldColumnName, and then the repository calls either onUploadSuccess or
 * onUploadError. Both callbacks write uploadFileFieldsState and then call createCopyOfDataState.
 * The import ID stored on success is what importContacts reads later.
 */
package com.zoho.ma.viewpresenter.contactsv3

import com.zoho.ma.R
import com.zoho.ma.component.compose.MAFieldMapping
import com.zoho.ma.component.compose.MAFileContactsMapping
import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.NoModulePermissionError
import com.zoho.ma.kmp.base.NoNetworkError
import com.zoho.ma.kmp.base.ServerError
import com.zoho.ma.kmp.base.TimeoutError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.FileParameter
import com.zoho.ma.kmp.contacts.datamodel.ContactsImportDataModel
import com.zoho.ma.viewpresenter.DataState
import com.zoho.ma.viewpresenter.NoPrivilegeError
import kotlinx.serialization.json.JsonObject

/**
 * Upload the file for column mapping. On success the file's columns are stored in
 * [uploadFileFieldsState]; on failure an error state is stored there instead.
 * Invoked from [ImportContactsViewModel.uploadFile].
 */
internal suspend fun ImportContactsViewModel.uploadFile(
    portalId: String,
    workSpaceId: String,
    fileName: String,
    contentType: String,
    file: ByteArray
) {
    uploadFileFieldsState.value = DataState.Loading()

    // Cleared so that a value left over from an earlier file is not sent with this one.
    subscriptionFieldColumnName.value = null

    contactsRepository.uploadContactsImportFile(
        uploadContactParameter = BaseParameter(portalId = portalId, workspaceId = workSpaceId),
        fileParameter = FileParameter(fileName = fileName, contentType = contentType, file = file),
        onSuccess = ::onUploadSuccess,
        onError = ::onUploadError
    )
}

private fun ImportContactsViewModel.onUploadSuccess(importDetails: ContactsImportDataModel) {
    val importId = importDetails.importDetails.importId
    val totalLeads = importDetails.importDetails.totalLeadsCount
    val maFieldMappings = importDetails.importDetails.fieldMapping
        .filter { it.cmpColumnName != "subscription" }
        .map {
            MAFieldMapping(
                sampleColumnValue = it.sampleColumnValue ?: it.columnName,
                columnName = it.columnName,
                columnNumber = it.columnNumber ?: 0L,
                mhFieldId = it.cmpFieldId,
                cmpColumnName = it.cmpColumnName
            )
        }

    uploadFileFieldsState.value = DataState.Success(
        MAFileContactsMapping(
            importedLeads = JsonObject(emptyMap()),
            licenseBreachDetails = null,
            importID = importId,
            leadsCount = totalLeads,
            fieldMapping = ArrayList(maFieldMappings)
        )
    )

    // Runs after the new state is in place, the same as on the error path.
    createCopyOfDataState()
}

private fun ImportContactsViewModel.onUploadError(error: ZMAError) {
    // Timeouts, no-network and server errors each get their own title and icon. Only server errors
    // and the fallback offer a retry. A missing module permission maps to NoPrivilegeError, and
    // any other error is shown the same way as a server error.
    val errorState: DataState<MAFileContactsMapping> = when (error) {
        is TimeoutError -> DataState.FullScreenError(
            message = R.string.error_error_occurred_please_retry_after_sometime,
            title = R.string.connection_time_out,
            icon = R.drawable.contacts_24
        )
        is ServerError -> DataState.FullScreenError(
            icon = R.drawable.warning_24,
            message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
            isRetryRequired = true,
            title = R.string.error_server_error
        )
        is NoModulePermissionError -> NoPrivilegeError()
        is NoNetworkError -> DataState.FullScreenError(
            message = R.string.please_check_your_network_settings_and_try_again,
            title = R.string.error_connection_error,
            icon = R.drawable.no_network_24
        )
        else -> DataState.FullScreenError(
            icon = R.drawable.warning_24,
            message = R.string.we_encountered_an_issue_retrieving_data_please_try_again_later,
            isRetryRequired = true,
            title = R.string.error_server_error
        )
    }

    uploadFileFieldsState.value = errorState

    createCopyOfDataState()
}
