/*
 * Wraps the contact-related REST endpoints on top of a NetworkService and returns each reply as an
 * ApiResult with a ZMAError failure type. Every method follows the same steps. It asks
 * getDefaultNetworkRequestData for a request descriptor built from a portal-scoped path, the
 * response serializer and the workspace id. It then sets the HTTP method, params, headers or body
 * as needed. Last, it hands the descriptor to makeRequest, or to uploadFileRequest when the body
 * is multipart form data. Request bodies are JSON, form-urlencoded text or multipart parts. One
 * private helper builds the subscription JSON that three of the contacts/imports calls use.
 */
package com.zoho.ma.kmp.contacts

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.PaginationParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.common.jsonParser
import com.zoho.ma.kmp.contacts.datamodel.SubscriptionType
import com.zoho.ma.kmp.contacts.responsemodel.AddContactResponseObject
import com.zoho.ma.kmp.contacts.responsemodel.ContactFieldDateFormatResponseObject
import com.zoho.ma.kmp.contacts.responsemodel.ContactsImportResponseObject
import com.zoho.ma.kmp.contacts.responsemodel.CurrentViewResponse
import com.zoho.ma.kmp.contacts.responsemodel.GetContactViewResponse
import com.zoho.ma.kmp.contacts.responsemodel.GetContactsResponse
import com.zoho.ma.kmp.contacts.responsemodel.GetFieldPropertyResponse
import com.zoho.ma.kmp.contacts.responsemodel.ImportContactsFieldMappingResponseObject
import com.zoho.ma.kmp.contacts.responsemodel.ImportContactsResponseObject
import com.zoho.ma.kmp.contacts.responsemodel.SetDefaultViewResponse
import com.zoho.ma.kmp.contacts.responsemodel.SourceListResponseObject
import com.zoho.ma.kmp.contacts.responsemodel.TitleListResponseObject
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.kmp.network.NetworkStatusResponse
import com.zoho.ma.kmp.topic.responseobjects.LawFillBasisResponseObject
import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonArray
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError
import kotlinx.serialization.builtins.serializer

/**
 * Holds no state of its own besides networkService, so no method depends on another having run
 * first. Every path and value comes from the parameter object passed in.
 */
class ContactsApi(private val networkService: NetworkService) {


    /**
     * Sends the descriptor unchanged, so the HTTP method is whatever getDefaultNetworkRequestData
     * sets by default.
     */
    suspend fun fetchSources(parameter: BaseParameter): ApiResult<SourceListResponseObject, ZMAError> {
        return networkService.makeRequest(
            getDefaultNetworkRequestData(
                "${parameter.portalId}/channel/leadchannelsource",
                SourceListResponseObject.serializer(),
                parameter.workspaceId
            )
        )
    }


    suspend fun getFieldProperties(parameter: BaseParameter): ApiResult<GetFieldPropertyResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/fieldproperty",
            GetFieldPropertyResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        return networkService.makeRequest(networkRequestData)
    }

    /**
     * Pagination goes in the request params. For example, fromIndex 0 with range 20 becomes
     * from_index=0 and limit=20, both sent as strings.
     */
    suspend fun fetchTitles(parameter: PaginationParameter): ApiResult<TitleListResponseObject, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/criteria-builder/fieldvalues/title",
            TitleListResponseObject.serializer(),
            workspaceId = parameter.workspaceId
        )
        networkRequestData.params = mapOf(
            "from_index" to parameter.fromIndex.toString(),
            "limit" to parameter.range.toString()
        )
        return networkService.makeRequest(networkRequestData)
    }


    /**
     * This is a read, but the filter travels as a JSON body. The body is encoded from bodyParam
     * with its generated serializer, and the request is sent as PUT.
     */
    suspend fun getLeads(getContactListParameter: GetContactListParameter): ApiResult<GetContactsResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${getContactListParameter.portalId}/lead",
            GetContactsResponse.serializer(),
            workspaceId = getContactListParameter.workspaceId
        )
        networkRequestData.body = jsonParser.encodeToString(
            GetContactBodyParam.serializer(), getContactListParameter.bodyParam
        )
        networkRequestData.method = HttpMethod.Put
        return networkService.makeRequest(networkRequestData)
    }

    /**
     * The lead id is part of the path and no body is set. The Unit serializer means the call only
     * reports success or failure, with no parsed content.
     */
    suspend fun deleteContactPermanently(parameter: PermanentDeleteContactParameter):
            ApiResult<Unit, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/leaddetailview/${parameter.leadId}/righttoforgotten",
            Unit.serializer(),
            workspaceId = parameter.workspaceId
        )
        networkRequestData.method = HttpMethod.Put
        return networkService.makeRequest(networkRequestData)

    }

    /**
     * The body takes a list of lead ids, so the single leadId is wrapped in a one-element list.
     * The type is sent as its apiValue, not as the enum name.
     */
    suspend fun changeSubscriptionType(parameter: UpdateContactSubscriptionTypeParameter)
            : ApiResult<Unit, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/leaddetailview/subscriptiontype",
            Unit.serializer(),
            workspaceId = parameter.workspaceId
        )
        val updateSubscriptionTypeBodyParam = UpdateSubscriptionTypeBodyParam(
            listOf(parameter.leadId),
            parameter.subscriptionType.apiValue
        )
        networkRequestData.body = jsonParser.encodeToString(
            UpdateSubscriptionTypeBodyParam.serializer(),
            updateSubscriptionTypeBodyParam
        )
        networkRequestData.method = HttpMethod.Put
        return networkService.makeRequest(networkRequestData)
    }

    suspend fun getContactViewsList(parameter: BaseParameter):
            ApiResult<GetContactViewResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/lead/view",
            GetContactViewResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        return networkService.makeRequest(networkRequestData)
    }

    /**
     * The chosen view id is passed as a request param, not in the body.
     */
    suspend fun setDefaultView(parameter: SetDefaultViewParameter):
            ApiResult<SetDefaultViewResponse, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/lead/setdefaultview",
            SetDefaultViewResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        networkRequestData.params = mapOf(
            "view_id" to parameter.viewId
        )
        networkRequestData.method = HttpMethod.Put
        return networkService.makeRequest(networkRequestData)
    }

    suspend fun getCurrentView(parameter: BaseParameter): ApiResult<CurrentViewResponse, ZMAError> {
        val request = getDefaultNetworkRequestData(
            "${parameter.portalId}/lead/currentview",
            CurrentViewResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        return networkService.makeRequest(request)
    }

    /**
     * The ids are wrapped in a BulkDeleteContactBodyParam. An empty leadIds list is still sent as
     * a request.
     */
    suspend fun deleteContact(parameter: BulkDeleteContactParameter): ApiResult<Unit, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/lead/bulkdelete",
            Unit.serializer(),
            workspaceId = parameter.workspaceId
        )
        networkRequestData.body = jsonParser.encodeToString(
            BulkDeleteContactBodyParam.serializer(),
            BulkDeleteContactBodyParam(parameter.leadIds)
        )
        networkRequestData.method = HttpMethod.Put
        return networkService.makeRequest(networkRequestData)
    }

    suspend fun getLawfulBasis(parameter: BaseParameter): ApiResult<LawFillBasisResponseObject, ZMAError> {
        val request = getDefaultNetworkRequestData(
            "${parameter.portalId}/topic/lawful_basis",
            LawFillBasisResponseObject.serializer(),
            workspaceId = parameter.workspaceId
        )
        return networkService.makeRequest(request)
    }

    /**
     * Creates one contact through the bulk endpoint. The contact attributes go in a JSON array
     * body, and the channel, source, lists, topics, tags, subscription, lawful basis and consent
     * go in the request params.
     */
    suspend fun addContact(parameter: AddContactParameter): ApiResult<AddContactResponseObject, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/lead/bulk",
            AddContactResponseObject.serializer(),
            workspaceId = parameter.workspaceId
        )
        // This array only ever holds one lead object.
        val leads = mutableListOf<JsonObject>()
        val attrs = mutableMapOf<String, JsonElement>()
        parameter.emailFieldKey?.let {
            // A field is added only when both its key and its value are present and the value is
            // not blank. For a null value, or one like "  " that trims to "", the check is false
            // and the field is skipped. The value that is sent is the untrimmed original. If all
            // four fields are skipped, the body becomes [{}].
            if (parameter.emailAddress?.trim().isNullOrEmpty().not()) {
                attrs.put(it, JsonPrimitive(parameter.emailAddress))
            }
        }
        parameter.mobileFieldKey?.let {
            if (parameter.mobile?.trim().isNullOrEmpty().not()) {
                attrs.put(it, JsonPrimitive(parameter.mobile))
            }
        }
        parameter.firstNameFieldKey?.let {
            if (parameter.firstName?.trim().isNullOrEmpty().not()) {
                attrs.put(it, JsonPrimitive(parameter.firstName))
            }
        }
        parameter.lastNameFieldKey?.let {
            if (parameter.lastName?.trim().isNullOrEmpty().not()) {
                attrs.put(it, JsonPrimitive(parameter.lastName))
            }
        }
        // The JSON object is keyed by the server's field keys, not by fixed names. For example,
        // emailFieldKey "k1" with emailAddress "a@b" gives {"k1":"a@b"}.
        val lead = JsonObject(attrs)
        leads.add(lead)
        val body = JsonArray(leads)
        // toString on a kotlinx JsonElement produces compact JSON text, which the descriptor
        // stores as a string body.
        networkRequestData.body = body.toString()

        // Id collections are sent as one comma-joined string. For example, lists [3, 7] becomes
        // list_ids=3,7. An empty collection leaves its key out entirely.
        val params = mutableMapOf<String, Any>()
        parameter.channelId?.let {
            params.put("channel_id", it)
        }
        parameter.sourceId?.let {
            params.put("source_id", it)
        }
        if (parameter.lists.isNotEmpty()) {
            params.put(
                "list_ids", parameter.lists.joinToString(
                    ","
                )
            )
        }
        if (parameter.topics.isNotEmpty()) {
            params.put(
                "topic_ids", parameter.topics.joinToString(
                    ","
                )
            )
        }
        if (parameter.tags.isNotEmpty()) {
            params.put("tag_ids", parameter.tags.joinToString(","))
        }

        // subscription_type is always sent, unlike the optional entries around it.
        params.put(
            "subscription_type", parameter.subscriptionType.apiValue.toString()
        )

        parameter.lawfulBasis?.let {
            params.put("data_proc_basis", it)
        }
        // A true or false consent is sent as "1" or "0". A null consent leaves the key out.
        parameter.consent?.let {
            params.put(
                "user_consent_type", if (it) {
                    "1"
                } else {
                    "0"
                }
            )
        }

        networkRequestData.params = params
        networkRequestData.method = HttpMethod.Post
        return networkService.makeRequest(networkRequestData)
    }

    /**
     * Sends the file as a multipart part named "import_file", carrying the caller's content type
     * and a filename disposition. Because the body is form data, the request goes through
     * uploadFileRequest rather than makeRequest.
     */
    suspend fun uploadContactsFile(baseParameter: BaseParameter,
        fileParameter: FileParameter): ApiResult<ImportContactsResponseObject, ZMAError> {
        val formData = formData {
            append("import_file", fileParameter.file, Headers.build {
                append(HttpHeaders.ContentType, fileParameter.contentType)
                append(HttpHeaders.ContentDisposition, "filename=${fileParameter.fileName}")
            })
        }

        val networkRequestData = getDefaultNetworkRequestData(
            "${baseParameter.portalId}/leadimport",
            ImportContactsResponseObject.serializer(),
            workspaceId = baseParameter.workspaceId
        )
        networkRequestData.method = HttpMethod.Post
        return networkService.uploadFileRequest(networkRequestData, formData)
    }

    /**
     * mode is the only param, passed through as given.
     */
    suspend fun getContactsMapping(parameter: FieldMappingParameter) : ApiResult<ImportContactsFieldMappingResponseObject, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/field",
            ImportContactsFieldMappingResponseObject.serializer(),
            workspaceId = parameter.workspaceId
        )
        networkRequestData.params = mapOf(
            "mode" to parameter.mode
        )
        return networkService.makeRequest(networkRequestData)
    }

    /**
     * Starts an import on the leadimport/{importId} path. The settings go in the request params,
     * and the column-to-field mappings go in a JSON array body sent as PUT.
     */
    suspend fun importContacts(parameters: ImportContactsParameters): ApiResult<ImportContactsResponseObject, ZMAError> {
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameters.portalId}/leadimport/${parameters.importId}",
            ImportContactsResponseObject.serializer(),
            workspaceId = parameters.workspaceId
        )
        val params = mutableMapOf<String, Any>()
        params["subscription_type"] = parameters.subscriptionType.apiValue
        parameters.lawFulBasis?.let {
            params["data_proc_basis"] = it
        }
        // Builds array-style keys one element at a time. For listIds [5, 9], the first pass finds
        // no entry, so the cast gives null and orEmpty() plus 5 gives [5]. The second pass gives
        // [5, 9]. Empty input never creates the key.
        parameters.listIds.forEach {
            params["list_ids[]"] = (params["list_ids[]"] as? List<*>).orEmpty() + it
        }
        parameters.topics.forEach {
            params["topic_ids[]"] = (params["topic_ids[]"] as? List<*>).orEmpty() + it
        }
        parameters.consent?.let {
            params["user_consent_type"] = if (it) "1" else "0"
        }
        // overwrite_subs_type is always included, whatever the other options are.
        params["overwrite_subs_type"] = parameters.overwriteSubscriptionType
        val fieldMappings = mutableListOf<JsonObject>()
        parameters.fieldMapping.forEach { fieldMap ->
            val attrs = mutableMapOf<String, JsonElement>()
            // sample_column_value, column_number and column_name are always present in each
            // mapping object.
            attrs["sample_column_value"] = JsonPrimitive(fieldMap.sampleColumnValue)
            attrs["column_number"] =
                JsonPrimitive(fieldMap.columnNumber)
            attrs["column_name"] = JsonPrimitive(fieldMap.columnName)
            // The optional mapping keys are left out when null, not sent as JSON null.
            fieldMap.mhFieldId?.let {
                attrs["mh_field_id"] = JsonPrimitive(it)
            }
            fieldMap.dateFormat?.let {
                attrs["date_format"] = JsonPrimitive(it)
            }
            val mapping = JsonObject(attrs)
            fieldMappings.add(mapping)
        }
        val body = JsonArray(fieldMappings)
        networkRequestData.body = body.toString()
        networkRequestData.method = HttpMethod.Put
        networkRequestData.params = params
        return networkService.makeRequest(networkRequestData)
    }

    /**
     * Uses the same response model as getDateTimeFormat. The two differ only in their path.
     */
    suspend fun getDateFormat(parameter: BaseParameter): ApiResult<ContactFieldDateFormatResponseObject, ZMAError> {
        val request = getDefaultNetworkRequestData(
            "${parameter.portalId}/leadimport/dateformat",
            ContactFieldDateFormatResponseObject.serializer(),
            workspaceId = parameter.workspaceId
        )
        return networkService.makeRequest(request)
    }

    suspend fun getDateTimeFormat(parameter: BaseParameter): ApiResult<ContactFieldDateFormatResponseObject, ZMAError> {
        val request = getDefaultNetworkRequestData(
            "${parameter.portalId}/leadimport/datetimeformat",
            ContactFieldDateFormatResponseObject.serializer(),
            workspaceId = parameter.workspaceId
        )
        return networkService.makeRequest(request)
    }

    /**
     * Converts each fieldMapping entry into an object under its own key. For example, the entry
     * "A" to 12 becomes {"A":{"field_id":12}}, and the whole map becomes one JSON object.
     */
    suspend fun updateContactsImportFields(parameter: UpdateContactsImportFieldsParameter): ApiResult<NetworkStatusResponse, ZMAError> {
        val attrs = mutableMapOf<String, JsonObject>()
        parameter.fieldMapping.forEach { entry ->
            attrs[entry.key] = JsonObject(mapOf("field_id" to JsonPrimitive(entry.value)))
        }
        val bodyJson = JsonObject(attrs)

        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/contacts/imports/${parameter.importId}/fields",
            NetworkStatusResponse.serializer(),
            workspaceId = parameter.workspaceId
        )
        networkRequestData.method = HttpMethod.Put
        // Map.plus lets the new pair replace an existing entry only when the key is exactly
        // "Content-Type". A key with any other spelling would stay alongside the new one.
        networkRequestData.headers =
            networkRequestData.headers.plus(mapOf("Content-Type" to "application/x-www-form-urlencoded"))
        // The body is form-urlencoded text, not JSON. formUrlEncode percent-encodes the embedded
        // JSON strings for field_mapping and subscription.
        networkRequestData.body = Parameters.build {
            append("field_mapping", bodyJson.toString())
            append(
                "subscription",
                getContactsImportSubscriptionPayload(parameter.subscriptionType, parameter.subscriptionField)
            )
            // schedule is sent as its toString() form.
            append("schedule", parameter.schedule.toString())
        }.formUrlEncode()
        return networkService.makeRequest(networkRequestData)
    }

    /**
     * Multipart upload for the contacts/imports flow. The file part is named "file" instead of
     * "import_file", and a fixed subscription part is added with MARKETING as the default and no
     * per-contact field.
     */
    suspend fun uploadContactsImportFile(
        baseParameter: BaseParameter,
        fileParameter: FileParameter
    ): ApiResult<ContactsImportResponseObject, ZMAError> {
        val formData = formData {
            append("file", fileParameter.file, Headers.build {
                append(HttpHeaders.ContentType, fileParameter.contentType)
                append(HttpHeaders.ContentDisposition, "filename=${fileParameter.fileName}")
            })
            // Passes no subscriptionField, so this part contains only the default key.
            append("subscription", getContactsImportSubscriptionPayload(SubscriptionType.MARKETING))
        }
        val networkRequestData = getDefaultNetworkRequestData(
            "${baseParameter.portalId}/contacts/imports",
            ContactsImportResponseObject.serializer(),
            workspaceId = baseParameter.workspaceId
        )
        networkRequestData.method = HttpMethod.Post
        return networkService.uploadFileRequest(networkRequestData, formData)
    }

    /**
     * Sends a multipart body with no file part, but still goes through uploadFileRequest because
     * the body is form data. The HTTP method is PUT.
     */
    suspend fun updateContactsImport(parameter: UpdateContactsImportParameter): ApiResult<ContactsImportResponseObject, ZMAError> {
        val formData = formData {
            append("is_overwrite", parameter.isOverwrite.toString())
            if (parameter.listIds.isNotEmpty()) {
                // Here the ids are sent as a JSON array string, not comma-joined as in addContact.
                // For example, listIds [4, 8] becomes "[4,8]". Empty lists leave their part out.
                append("list_ids", buildJsonArray {
                    parameter.listIds.forEach { add(JsonPrimitive(it)) }
                }.toString())
            }
            if (parameter.topicIds.isNotEmpty()) {
                append("topic_ids", buildJsonArray {
                    parameter.topicIds.forEach { add(JsonPrimitive(it)) }
                }.toString())
            }
            append("subscription", getContactsImportSubscriptionPayload(parameter.subscriptionType))
            // The part is added only when dataProcBasis is non-null, and its value is sent as
            // toString().
            parameter.dataProcBasis?.let {
                append("data_proc_basis", it.toString())
            }
        }
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/contacts/imports/${parameter.importId}",
            ContactsImportResponseObject.serializer(),
            workspaceId = parameter.workspaceId
        )
        networkRequestData.method = HttpMethod.Put
        return networkService.uploadFileRequest(networkRequestData, formData)
    }

    // JSON payload with the default subscription and, if given, the field holding a per-contact subscription
    private fun getContactsImportSubscriptionPayload(
        subscriptionType: SubscriptionType,
        subscriptionField: String? = null
    ): String {
        // For example, MARKETING with field "col3" gives {"default":"MARKETING","field":"col3"}.
        // With no field, it gives {"default":"MARKETING"}.
        val attrs = mutableMapOf<String, JsonElement>()
        attrs["default"] = JsonPrimitive(toContactsImportSubscriptionValue(subscriptionType))
        subscriptionField?.let {
            attrs["field"] = JsonPrimitive(it)
        }
        return JsonObject(attrs).toString()
    }

    /**
     * Gives the name strings used by the contacts/imports payloads, which are separate from the
     * apiValue sent by the other calls. UNSUBSCRIBED maps to "UNSUBSCRIBE" here. The when has no
     * else branch, so adding a SubscriptionType constant stops compilation until that constant is
     * handled here.
     */
    private fun toContactsImportSubscriptionValue(subscriptionType: SubscriptionType): String {
        return when (subscriptionType) {
            SubscriptionType.MARKETING -> "MARKETING"
            SubscriptionType.UNSUBSCRIBED -> "UNSUBSCRIBE"
            SubscriptionType.NON_MARKETING -> "NON_MARKETING"
        }
    }

}
