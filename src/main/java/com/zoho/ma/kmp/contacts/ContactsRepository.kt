/*
 * Wraps the contacts network calls from contactsApi and turns each response into the app's contact
 * data models. Each method makes one api call and then either maps the success body or forwards
 * the ZMAError. Results go out in one of two ways: separate onSuccess/onError lambdas, or an
 * OnCompleteHandler that gets a newly built ApiResultSuccess or ApiFailure. The two file-import
 * paths share toContactsImportDataModel. The three view methods hand the conversion to
 * contactDataConverter through transformResult. No shown method depends on another having been
 * called first, and the repository keeps no mutable state.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.PaginationParameter
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.contacts.datamodel.AddContactModel
import com.zoho.ma.kmp.contacts.datamodel.ContactListData
import com.zoho.ma.kmp.contacts.datamodel.ContactView
import com.zoho.ma.kmp.contacts.datamodel.ContactViewList
import com.zoho.ma.kmp.contacts.datamodel.ContactsImportDataModel
import com.zoho.ma.kmp.contacts.datamodel.ContactsImportDetails
import com.zoho.ma.kmp.contacts.datamodel.ContactsImportFieldMapping
import com.zoho.ma.kmp.contacts.datamodel.ContactsImportList
import com.zoho.ma.kmp.contacts.datamodel.DateFormatDataModel
import com.zoho.ma.kmp.contacts.datamodel.Field
import com.zoho.ma.kmp.contacts.datamodel.FieldProperty
import com.zoho.ma.kmp.contacts.datamodel.FieldsMapping
import com.zoho.ma.kmp.contacts.datamodel.Import
import com.zoho.ma.kmp.contacts.datamodel.ImportContactsDataModel
import com.zoho.ma.kmp.contacts.datamodel.ImportContactsFieldMappingDataModel
import com.zoho.ma.kmp.contacts.datamodel.LicenseBreachModel
import com.zoho.ma.kmp.contacts.datamodel.PicklistValue
import com.zoho.ma.kmp.contacts.datamodel.Source
import com.zoho.ma.kmp.contacts.datamodel.Title
import com.zoho.ma.kmp.contacts.responsemodel.ContactsImportResponseObject
import com.zoho.ma.kmp.contacts.responsemodel.CurrentViewResponse
import com.zoho.ma.kmp.contacts.responsemodel.GetContactViewResponse
import com.zoho.ma.kmp.contacts.responsemodel.ImportContactsResponseObject
import com.zoho.ma.kmp.contacts.responsemodel.SetDefaultViewResponse
import com.zoho.ma.kmp.ktextensions.transformResult
import com.zoho.ma.kmp.topic.datamodel.LawFillBasisDataModel
import com.zoho.ma.kmp.topic.datamodel.LawfulBasis
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * Holds only the two constructor references; contactDataConverter is used only by getCurrentView,
 * getContactViews and setDefaultView, while every other method builds its models inline.
 */
public class ContactsRepository(
    private val contactsApi: ContactsApi,
    private val contactDataConverter: ContactsDataModelConverter
) {

    /**
     * Fetches one page of leads as JSON objects and hands them to onSuccess as flat string maps,
     * along with the paging totals.
     */
    public suspend fun getLeads(
        contactListParameter: GetContactListParameter,
        onSuccess: (ContactListData) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        // The api result is matched once: a success body is mapped, and a failure's ZMAError goes
        // straight to onError without being changed.
        when (val result = contactsApi.getLeads(contactListParameter)) {
            is ApiResultSuccess -> {
                val contactsResponse = result.value
                // Each lead becomes its own HashMap, so key order from the response is not kept.
                // For example, {"name":"Ann","age":30,"tags":["a"]} gives name -> Ann without
                // quotes, age -> 30 as text, and tags -> ["a"] as JSON text.
                val contactsSuccessData = contactsResponse.leads.map { leadMap ->
                    val fieldValues = HashMap<String, String>()
                    // String primitives are taken as their content, other values as their JSON text
                    for ((key, fieldValue) in leadMap) {
                        // JSON null is a JsonPrimitive whose isString is false, so it is stored as
                        // the text null, not as a missing key.
                        fieldValues[key] = if (fieldValue is JsonPrimitive && (fieldValue).isString) fieldValue.jsonPrimitive
                            .content else fieldValue.toString()
                    }
                    fieldValues
                }
                // totalCount and hasMoreData are passed through unchanged, which lets the caller
                // decide whether to request another page.
                onSuccess(ContactListData(contactsSuccessData, contactsResponse.totalCount, contactsResponse.hasMoreData))
            }
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Lists the contact field properties, such as display name, type and the mandatory and
     * selected flags, with one FieldProperty for each response entry.
     */
    public suspend fun getFieldProperties(
        baseParameter: BaseParameter,
        onSuccess: (List<FieldProperty>) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        when (val result = contactsApi.getFieldProperties(baseParameter)) {
            is ApiResultSuccess -> {
                // The arguments are positional, so their order must match the FieldProperty
                // constructor. Response order is kept, and an empty response list reaches
                // onSuccess as an empty list.
                val fieldPropertyList = result.value.fieldProperties.map { propertyFieldResponse ->
                    FieldProperty(
                        propertyFieldResponse.fieldId,
                        propertyFieldResponse.sequenceNumber,
                        propertyFieldResponse.isEncrypted,
                        propertyFieldResponse.isSelected,
                        propertyFieldResponse.isMandatory,
                        propertyFieldResponse.displayName,
                        propertyFieldResponse.type,
                        propertyFieldResponse.fieldType,
                        propertyFieldResponse.fieldName

                    )
                }
                onSuccess(fieldPropertyList)
            }
            is ApiFailure -> onError(result.value)
        }
    }
    /**
     * Fetches the allowed date formats, each paired with a sample value that shows how a date
     * looks in that format.
     */
    public suspend fun getDateFormat(
        baseParameter: BaseParameter,
        onSuccess: (List<DateFormatDataModel>) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        when (val result = contactsApi.getDateFormat(baseParameter)) {
            is ApiResultSuccess -> {
                // Keeps only the format string and its sample; the order of the list follows the
                // response.
                val dateFormatList = result.value.dateFormats.map { dateFormat ->
                    DateFormatDataModel(dateFormat.dateFormat, dateFormat.formatSampleValue)
                }
                onSuccess(dateFormatList)
            }
            is ApiFailure -> onError(result.value)
        }
    }


    /**
     * Same mapping as getDateFormat but against the date-time endpoint, so both return
     * DateFormatDataModel lists that callers can treat alike.
     */
    public suspend fun getDateTimeFormat(
        baseParameter: BaseParameter,
        onSuccess: (List<DateFormatDataModel>) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        when (val result = contactsApi.getDateTimeFormat(baseParameter)) {
            is ApiResultSuccess -> {
                val dateFormatList = result.value.dateFormats.map { dateFormat ->
                    DateFormatDataModel(dateFormat.dateFormat, dateFormat.formatSampleValue)
                }
                onSuccess(dateFormatList)
            }
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Adds contact with the details given in [contactParameter]
     * */
    public suspend fun addContact(
        contactParameter: AddContactParameter,
        onSuccess: (AddContactModel) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        // Only the status code and message of the add response are passed on; any other data in
        // the body is dropped.
        when (val result = contactsApi.addContact(contactParameter)) {
            is ApiResultSuccess -> {
                val contactSuccessData = result.value
                onSuccess(AddContactModel(contactSuccessData.statusCode, contactSuccessData.statusMessage))
            }
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Imports contacts with the details given in [importContactsParameters]
     * */
    public suspend fun importContacts(
        importContactsParameters: ImportContactsParameters,
        onSuccess: (ImportContactsDataModel) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        // Starts or updates an import from importContactsParameters and flattens the nested
        // response into ImportContactsDataModel with an Import inside it.
        when (val result = contactsApi.importContacts(importContactsParameters)) {
            is ApiResultSuccess -> {
                val responseObject = result.value
                val contactsImport =
                    responseObject.import
                // licenseBreachDetails may be null; the branch below turns null into a null
                // LicenseBreachModel instead of failing.
                val licenseBreachDetail =
                    contactsImport.licenseBreachDetails
                val statusMessage =
                    responseObject.statusMessage
                val statusCode =
                    responseObject.statusCode
                val importedLeads =
                    contactsImport.importedLeads
                val licenseBreachDetailDataModel =
                    if (licenseBreachDetail != null) {
                        // The five counts are copied positionally, so breachStatus, remaining,
                        // current, purchased and breached must stay in the constructor's order.
                        LicenseBreachModel(
                            licenseBreachDetail.breachStatus,
                            licenseBreachDetail.remainingCount,
                            licenseBreachDetail.currentCount,
                            licenseBreachDetail.purchasedCount,
                            licenseBreachDetail.breachedCount
                        )
                    } else null
                val importID =
                    contactsImport.importID
                // Reads the same import object as contactsImport, just through the full path.
                val fieldsMapping = responseObject.import.fieldsMapping
                // Each column mapping keeps its sample value, column name and number. Unlike
                // uploadContactsFile, mhFieldId is not passed here.
                val fieldList =
                    fieldsMapping.map { fieldsMapProp ->
                        FieldsMapping(
                            fieldsMapProp.sampleColumnValue,
                            fieldsMapProp.columnName,
                            fieldsMapProp.columnNumber
                        )
                    }
                val leadCount =
                    contactsImport.leadsCount
                // Import is built positionally from the values pulled out above; reordering these
                // arguments would silently swap fields of the same type.
                val contactsImportDataModel =
                    Import(
                        importedLeads,
                        licenseBreachDetailDataModel,
                        importID,
                        fieldList,
                        leadCount
                    )
                val status =
                    responseObject.status
                // The top-level status fields and the nested Import are joined into the one object
                // that onSuccess receives.
                onSuccess(
                    ImportContactsDataModel(
                        statusMessage,
                        statusCode,
                        contactsImportDataModel,
                        status
                    )
                )
            }
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Uploads a contacts file together with the base parameter and maps the reply exactly as
     * importContacts does, except that each field mapping also carries mhFieldId.
     */
    suspend fun uploadContactsFile(
        contactListParameter: BaseParameter,
        fileParameter: FileParameter,
        onSuccess: (ImportContactsDataModel) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        when (val result = contactsApi.uploadContactsFile(contactListParameter, fileParameter)) {
            is ApiResultSuccess -> {
                // The explicit type ties this branch to ImportContactsResponseObject, the same
                // shape that importContacts reads.
                val responseObject: ImportContactsResponseObject = result.value
                val contactsImport =
                    responseObject.import
                // Read through the full path again; null still gives a null LicenseBreachModel
                // below.
                val licenseBreachDetail =
                    responseObject.import.licenseBreachDetails
                val statusMessage =
                    responseObject.statusMessage
                val statusCode =
                    responseObject.statusCode
                val importedLeads =
                    contactsImport.importedLeads
                val licenseBreachDetailDataModel =
                    if (licenseBreachDetail != null) {
                        LicenseBreachModel(
                            licenseBreachDetail.breachStatus,
                            licenseBreachDetail.remainingCount,
                            licenseBreachDetail.currentCount,
                            licenseBreachDetail.purchasedCount,
                            licenseBreachDetail.breachedCount
                        )
                    } else null
                val importID =
                    contactsImport.importID
                val fieldsMapping = responseObject.import.fieldsMapping
                // The fourth argument, mhFieldId, is the only difference from the mapping in
                // importContacts.
                val fieldList =
                    fieldsMapping.map { fieldsMapProp ->
                        FieldsMapping(
                            fieldsMapProp.sampleColumnValue,
                            fieldsMapProp.columnName,
                            fieldsMapProp.columnNumber,
                            fieldsMapProp.mhFieldId
                        )
                    }
                val leadCount =
                    contactsImport.leadsCount
                val contactsImportDataModel =
                    Import(importedLeads, licenseBreachDetailDataModel, importID, fieldList, leadCount)
                val status =
                    responseObject.status
                onSuccess(
                    ImportContactsDataModel(
                        statusMessage,
                        statusCode,
                        contactsImportDataModel,
                        status
                    )
                )
            }
            is ApiFailure -> onError(result.value)
        }
    }


    /**
     * Updates the ContactsImport entry with the details given in [importModuleParameter]
     * */
    public suspend fun updateContactsImport(importModuleParameter: UpdateContactsImportParameter, onSuccess: (ContactsImportDataModel) -> Unit, onError: (ZMAError) -> Unit) {
        // Sends the changed import settings, and on success converts the reply with the shared
        // toContactsImportDataModel so it matches what uploadContactsImportFile returns.
        when (val result = contactsApi.updateContactsImport(importModuleParameter)) {
            is ApiResultSuccess -> {
                onSuccess(toContactsImportDataModel(result.value))
            }
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Uploads contact to import module
     * */
    public suspend fun uploadContactsImportFile(
        uploadContactParameter: BaseParameter,
        fileParameter: FileParameter,
        onSuccess: (ContactsImportDataModel) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        // Uploads a file to the import module; the reply has the same ContactsImportResponseObject
        // shape as updateContactsImport and goes through the same converter.
        when (val result = contactsApi.uploadContactsImportFile(uploadContactParameter, fileParameter)) {
            is ApiResultSuccess -> {
                onSuccess(toContactsImportDataModel(result.value))
            }
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Copies importDetails field by field into ContactsImportDetails. Only lists and fieldMapping
     * are mapped to app types; values such as topics, ignoredDetails and dataProcBasis are passed
     * on as they are.
     */
    private fun toContactsImportDataModel(responseObject: ContactsImportResponseObject): ContactsImportDataModel {
        return ContactsImportDataModel(
            statusMessage = responseObject.statusMessage,
            statusCode = responseObject.statusCode,
            importDetails = ContactsImportDetails(
                updatedLeadsCount = responseObject.importDetails.updatedLeadsCount,
                totalLeadsCount = responseObject.importDetails.totalLeadsCount,
                fileName = responseObject.importDetails.fileName,
                topics = responseObject.importDetails.topics,
                importId = responseObject.importDetails.importId,
                isOverwrite = responseObject.importDetails.isOverwrite,
                importStatus = responseObject.importDetails.importStatus,
                dataProcBasis = responseObject.importDetails.dataProcBasis,
                fileSize = responseObject.importDetails.fileSize,
                completedPercentage = responseObject.importDetails.completedPercentage,
                ignoredLeadsCount = responseObject.importDetails.ignoredLeadsCount,
                ignoredDetails = responseObject.importDetails.ignoredDetails,
                lists = responseObject.importDetails.lists.map {
                    // Keeps only listId and listName for each list tied to the import, in response
                    // order.
                    ContactsImportList(
                        listId = it.listId,
                        listName = it.listName
                    )
                },
                fieldMapping = responseObject.importDetails.fieldMapping.map {
                    // Each column mapping keeps its column, the matched field id and name, and the
                    // topics and default subscription type for that column.
                    ContactsImportFieldMapping(
                        cmpFieldId = it.cmpFieldId,
                        sampleColumnValue = it.sampleColumnValue,
                        columnName = it.columnName,
                        columnNumber = it.columnNumber,
                        topics = it.topics,
                        defaultSubscriptionType = it.defaultSubscriptionType,
                        cmpColumnName = it.cmpColumnName
                    )
                },
                addedLeadsCount = responseObject.importDetails.addedLeadsCount,
                createdDate = responseObject.importDetails.createdDate,
                evValidation = responseObject.importDetails.evValidation
            )
        )
    }

    /**
     * Updates the field of ContactsImport entry given in [updateContactsImportFieldsParameter]
     * */
    public suspend fun updateContactsImportFields(updateContactsImportFieldsParameter: UpdateContactsImportFieldsParameter, onSuccess: (Any?) -> Unit, onError: (ZMAError) -> Unit) {
        // Does not map the reply; onSuccess gets the raw response value typed as Any?, so callers
        // must know its shape.
        when (val result = contactsApi.updateContactsImportFields(updateContactsImportFieldsParameter)) {
            is ApiResultSuccess -> onSuccess(result.value)
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Deletes one contact, choosing the endpoint by isPermanentDelete. The response body is
     * ignored, and only success or failure is reported.
     */
    public suspend fun deleteContact(deleteContactParameter: DeleteContactParameter, onSuccess: () -> Unit, onError: (ZMAError) -> Unit) {
        // A non-permanent delete goes through the bulk endpoint. The single leadId is wrapped in a
        // one-item list, so lead 42 becomes listOf(42).
        val result = if (!deleteContactParameter.isPermanentDelete) {
            val bulkDeleteContactParameter = BulkDeleteContactParameter(
                deleteContactParameter.portalId, deleteContactParameter.workspaceId, listOf(deleteContactParameter.leadId)
            )
            contactsApi.deleteContact(bulkDeleteContactParameter)
        } else {
            // A permanent delete sends the leadId on its own to a separate endpoint.
            val permanentDeleteContactParameter = PermanentDeleteContactParameter(
                deleteContactParameter.portalId, deleteContactParameter.workspaceId, deleteContactParameter.leadId
            )
            contactsApi.deleteContactPermanently(permanentDeleteContactParameter)
        }
        // Both branches produce a result of the same success/failure form, so a single when
        // handles either endpoint.
        when (result) {
            is ApiResultSuccess -> onSuccess.invoke()
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Changes a contact's subscription type; like deleteContact, it drops the response body and
     * only signals success.
     */
    public suspend fun changeSubscriptionType(updateContactSubscriptionTypeParameter: UpdateContactSubscriptionTypeParameter, onSuccess: () -> Unit, onError: (ZMAError) -> Unit) {
        val result = contactsApi.changeSubscriptionType(updateContactSubscriptionTypeParameter)
        when (result) {
            is ApiResultSuccess -> onSuccess()
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Fetches the lawful-basis options used for processing contact data, along with the isGdpr
     * flag from the same response.
     */
    public suspend fun getLawFillBasis(contactListParameter: BaseParameter, onSuccess: (LawFillBasisDataModel) -> Unit, onError: (ZMAError) -> Unit) {
        when (val result = contactsApi.getLawfulBasis(contactListParameter)) {
            is ApiResultSuccess -> {
                // Keeps only displayName and consentType for each option, in response order.
                val successData = result.value.lawfulBasis.map {
                    LawfulBasis(
                        displayName = it.displayName,
                        consentType = it.consentType
                    )
                }
                onSuccess(
                    LawFillBasisDataModel(
                        successData,
                        result.value.isGdpr,
                    )
                )
            }
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Fetches sources grouped by channel and reports them through the handler as one flat list.
     */
    public suspend fun getSources(baseParameter: BaseParameter, completionHandlerAdapter: OnCompleteHandler<List<Source>>) {
        when (val result = contactsApi.fetchSources(baseParameter)) {
            is ApiResultSuccess -> {
                // Each source is paired with its channel's id and name. For example, channel A
                // with sources s1 and s2 and channel B with s3 gives [s1/A, s2/A, s3/B]; a channel
                // with no sources adds nothing.
                val successData = result.value.channels.flatMap { channelData ->
                    channelData.sources.map { sourceData ->
                        Source(
                            sourceData.sourceID,
                            sourceData.sourceName,
                            channelData.channelID,
                            channelData.channelName
                        )
                    }
                }
                // The handler is typed on List<Source>, so the flattened list is put in a new ApiResultSuccess
                // instead of passing the response result on. The error is likewise put in a new
                // ApiFailure below.
                completionHandlerAdapter.onComplete(ApiResultSuccess(successData))
            }
            is ApiFailure -> {
                // The ZMAError is rewrapped so that the handler's type parameter matches
                // List<Source>.
                completionHandlerAdapter.onComplete(ApiFailure(result.value))
            }
        }
    }

    /**
     * Fetches one page of titles, as requested by the PaginationParameter, and reports them
     * through the handler.
     */
    public suspend fun getTitles(contactListParameter: PaginationParameter, completionHandlerAdapter: OnCompleteHandler<List<Title>>) {
        when (val result = contactsApi.fetchTitles(contactListParameter)) {
            is ApiResultSuccess -> {
                // Keeps each title's id and name in response order; an empty page gives an empty
                // list inside ApiResultSuccess.
                val successData = result.value.values
                    .map { titleData ->
                        Title(
                            id = titleData.id,
                            name = titleData.name
                        )
                    }
                completionHandlerAdapter.onComplete(ApiResultSuccess(successData))
            }
            is ApiFailure -> {
                // Rewrapped for the same reason as in getSources: the handler expects a result
                // typed on List<Title>.
                completionHandlerAdapter.onComplete(ApiFailure(result.value))
            }
        }
    }

    /**
     * Fetches the fields that import columns can be mapped to and returns them keyed by fieldID,
     * each with its picklist values.
     */
    public suspend fun getContactsMapping(
        fieldMappingParameter: FieldMappingParameter,
        onSuccess: (ImportContactsFieldMappingDataModel) -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        when (val result = contactsApi.getContactsMapping(fieldMappingParameter)) {
            is ApiResultSuccess -> {
                // linkedMapOf gives a LinkedHashMap, so lookup is by fieldID while iteration still
                // follows the response order.
                val fieldsMap: LinkedHashMap<String, Field> = linkedMapOf()
                result.value.fields.forEach { field ->
                    val gotPicklistValues: MutableList<PicklistValue> = mutableListOf()
                    // When picklistValues is null the loop is skipped and the field gets an empty
                    // list, not null.
                    field.picklistValues?.forEach { picklistValues ->
                        gotPicklistValues.add(
                            PicklistValue(
                                picklistValues.picklistID,
                                picklistValues.picklistOrder,
                                picklistValues.picklistValue
                            )
                        )
                    }
                    // Keyed by fieldID, so a later field with the same fieldID replaces the
                    // earlier one and fieldsMap can hold fewer entries than result.value.fields.
                    // mutableMapOf keeps insertion order, so the map iterates in response order.
                    fieldsMap[field.fieldID] = Field(
                        field.fieldID,
                        field.isEphi,
                        field.isEncrypted,
                        field.module,
                        field.isEditable,
                        field.fieldLength,
                        field.isNotClearable,
                        field.displayName,
                        field.type,
                        field.fieldType,
                        field.uiTypeID,
                        field.fieldName,
                        field.moduleKey,
                        field.valueAPI,
                        field.isAlphabetOrder,
                        gotPicklistValues,
                        field.append
                    )
                }
                // totalCount comes from the response, not from fieldsMap.size, so the two can
                // differ when fieldIDs repeat.
                val importFieldMappingDataModel = ImportContactsFieldMappingDataModel(
                    totalCount = result.value.totalCount,
                    fields = fieldsMap
                )
                onSuccess(importFieldMappingDataModel)
            }
            is ApiFailure -> onError(result.value)
        }
    }

    /**
     * Gets current view of contacts
     * */
    public suspend fun getCurrentView(
        currentViewParameter: BaseParameter,
        handler: OnCompleteHandler<ContactView>
    ) {
        // Fetches the current contact view. transformResult is given the handler and a lambda that
        // converts the response's currentView with contactDataConverter.
        contactsApi.getCurrentView(currentViewParameter)
            .transformResult(handler) { currentViewResponse: CurrentViewResponse ->
                contactDataConverter.convertContactView(currentViewResponse.currentView)
            }
    }

    /**
     * Gets contact views (filters)
     * */
    public suspend fun getContactViews(
        currentViewParameter: BaseParameter,
        handler: OnCompleteHandler<ContactViewList>
    ) {
        // Fetches the list of contact views (filters); the whole GetContactViewResponse goes to
        // the converter, not a single field of it.
        contactsApi.getContactViewsList(currentViewParameter)
            .transformResult(handler) { contactViewsResponse: GetContactViewResponse ->
                contactDataConverter.convertContactViewList(contactViewsResponse)
            }
    }

    /**
     * Sets default Contact View
     * */
    public suspend fun setDefaultView(
        setDefaultViewParameter: SetDefaultViewParameter,
        handler: OnCompleteHandler<ContactView>
    ) {
        // Sets the default view and converts the contactViewResponse of the reply with the same
        // convertContactView used by getCurrentView, so both handlers receive a ContactView.
        contactsApi.setDefaultView(setDefaultViewParameter)
            .transformResult(handler) { contactsApiViewList: SetDefaultViewResponse ->
                contactDataConverter.convertContactView(contactsApiViewList.contactViewResponse)
            }
    }
}
