/*
 * Runs list operations through ListsApi and reports their outcome to plain callbacks or to an
 * OnCompleteHandler. Deletion is guarded: checkListMappingAndDelete first fetches the list's
 * mappings and calls the private deleteList only when none are parsed; otherwise it reports an
 * EntityAssociationError listing each module's mapped entities. API failures are passed on with
 * their ZMAError unchanged, and success values are turned from response objects into the models
 * callers see.
 */
package com.zoho.ma.kmp.list

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.EntityAssociationError
import com.zoho.ma.kmp.base.OnCompleteHandler
import com.zoho.ma.kmp.base.PaginationParameter
import com.zoho.ma.kmp.base.ParseError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntity
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntityObject
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingResponse
import com.zoho.ma.kmp.list.datamodel.MailingList
import com.zoho.ma.kmp.list.datamodel.MailingListDataModel
import com.zoho.ma.kmp.list.responseobject.ListListResponseObject
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

/**
 * To intermediate callers & [ListsApi] for list module.
 */
class ListsRepository(
    private val listsApi: ListsApi
)
{
    /**
     * Every path through this call ends in exactly one call of onSuccess or onError, so callers
     * can treat them as a single completion.
     */
    suspend fun checkListMappingAndDelete(parameter: BaseParameter,
                                          listId:String,
                                          deleteLeads:Boolean,
                                          onSuccess:()->Unit,
                                          onError:(error:ZMAError)->Unit) {
        listsApi.checkListMapping(parameter,listId).let {
            when(it) {
                is ApiResultSuccess<*> -> {
                    val response = it.value as JsonObject
                    // Expects a body shaped like {"list": {"mappings": [...]}}; if either key is
                    // absent, the safe calls give null.
                    val mappings =  response["list"]?.jsonObject?.get("mappings")?.jsonArray
                    if (mappings == null) {
                        onError(ParseError(Exception("list or mapping key is not found. Response: $response")))
                        // The early return ends the call, so no delete is sent when the response
                        // has an unexpected shape.
                        return
                    }
                    val parsed = ListCheckMappingParser().parse(mappings)
                    // A non-empty result blocks the delete; each parsed item becomes a
                    // CheckMappingResponse carrying its module, its display name and its mappings
                    // reduced to name and id. The cast holds for the three modules that have a
                    // serializer.
                    if (parsed.isNotEmpty()) {
                        onError(EntityAssociationError(parsed.map { CheckMappingResponse(it.module, it.mappings.map {(it as CheckMappingEntityObject).convert()},it.displayName)}))
                    } else {
                        // Reached only when the parser found no mapping entries at all.
                        deleteList(parameter,listId,deleteLeads,onSuccess,onError)
                    }
                }
                is ApiFailure -> {
                    onError(it.value)
                }
            }
        }
    }

    /**
     * Private so a list is deleted only through the mapping check above.
     */
    private suspend fun deleteList(parameter: BaseParameter,
                                   listId:String,
                                   deleteLeads:Boolean,
                                   onSuccess:()->Unit,
                                   onError:(error:ZMAError)->Unit) {
        listsApi.deleteList(parameter,listId,deleteLeads).let {
            when(it) {
                is ApiResultSuccess<*> -> {
                    onSuccess()
                }
                is ApiFailure -> {
                    onError(it.value)
                }
            }
        }

    }

    suspend fun cloneList(parameter: BaseParameter,
                          listId:String,
                          onSuccess:()->Unit,
                          onError:(error:ZMAError)->Unit) {
        listsApi.cloneList(parameter,listId).let {
            when(it) {
                is ApiResultSuccess<*> -> {
                    onSuccess()
                }
                is ApiFailure -> {
                    onError(it.value)
                }
            }
        }

    }

    suspend fun getLists(
        parameter: PaginationParameter,
        handler: OnCompleteHandler<MailingListDataModel>
    ) {
        listsApi.fetchLists(parameter).let {
            when(it) {
                is ApiResultSuccess -> {
                    // Each entry keeps only its listID and listName, while totalCount is copied
                    // across as given; for example, two lists with totalCount 40 give a model
                    // holding 2 items and a total of 40.
                    val list = it.value as ListListResponseObject
                    handler.onComplete(ApiResultSuccess(MailingListDataModel(
                        list.lists.map { MailingList(it.listID,it.listName) },
                        list.totalCount
                    )))
                }
                is ApiFailure -> {
                    // The failure is rewrapped because the handler expects a result typed for
                    // MailingListDataModel; the error itself is passed on unchanged.
                    handler.onComplete(ApiFailure(it.value))
                }
            }
        }
    }

    /**
     * Keeps only the name and id of a mapped entity for the error reported to callers.
     */
    private fun CheckMappingEntityObject.convert(): CheckMappingEntity {
        return CheckMappingEntity(
            name = this.name,
            id = this.id
        )
    }

}
