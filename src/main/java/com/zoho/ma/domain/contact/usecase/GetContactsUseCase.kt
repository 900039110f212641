/*
 * Turns optional paging, sort and view arguments into a JSON object of query parameters. It then
 * sends that object, together with zsoid and portal_id, to the repository and returns its
 * ApiResult unchanged. Each argument left null adds no key.
 */
package com.zoho.ma.domain.contact.usecase

import com.zoho.ma.data.contacts.ContactsV3Repository
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.data.base.Error
import com.zoho.ma.data.base.Success
import org.json.JSONObject

class GetContactsUseCase(private val contactsV3Repository: ContactsV3Repository) {
    class GetContactsParams(
        val fromIndex: Int? = null,
        val limit: Int? = null,
        val viewId: String? = null
    )

    suspend fun getContacts(
        zsoid: String,
        portal_id: String,
        params: GetContactsParams,
        sort_options: String?,
        order: String?
    ): ApiResult<Success<Any>, Error> {
        val queryParamsJson = JSONObject().apply {
            if (params.fromIndex != null) {
                put("from_index", params.fromIndex.toString())
                // limit is only read inside the fromIndex branch, so a limit without a fromIndex
                // is dropped. For example, fromIndex 0 with limit 20 yields from_index "0" and
                // limit "20", while limit 20 alone adds neither key.
                if (params.limit != null) put("limit", params.limit.toString())
            }
            if (sort_options != null) {
                // Both sort keys depend only on sort_options. In org.json, putting a null value
                // removes the key, so a null order leaves sort_order out.
                put("sort_order", order)
                put("sort_by", sort_options)
            }
            if (params.viewId != null) {
                // With every argument null, the object stays empty.
                put("view_id", params.viewId)
            }
        }
        return contactsV3Repository.getContacts(zsoid, portal_id, queryParamsJson)
    }
}
