/*
 * Builds folder requests on a path that starts with the portal ID, then hands them to the network
 * service, which returns a typed ApiResult. Listing sends the default request data unchanged.
 * Moving first changes that data into a POST with a JSON body.
 */
package com.zoho.ma.kmp.Folder

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.common.getDefaultNetworkRequestData
import com.zoho.ma.kmp.network.NetworkService
import com.zoho.ma.data.base.ApiResult
import com.zoho.ma.kmp.base.ZMAError
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import io.ktor.http.HttpMethod
import unnamed.FoldersResponse

class FolderApi(private val networkService: NetworkService) {

    /**
     * The path is portalId followed by /folder, so portal 12 gives 12/folder. The reply is decoded
     * with the FoldersResponse serializer, and the method and body stay as the default data sets
     * them.
     */
    suspend fun getFolders(parameter: BaseParameter,) = networkService.makeRequest(getDefaultNetworkRequestData(
        "${parameter.portalId}/folder",
        FoldersResponse.serializer(),
        parameter.workspaceId
    ))

    suspend fun moveFolder(parameter: MoveFolderParameter) : ApiResult<Unit, ZMAError>{
        // The Unit serializer means no model is decoded from the move reply, so callers learn only
        // success or failure.
        val networkRequestData = getDefaultNetworkRequestData(
            "${parameter.portalId}/folder/${parameter.folderID}/move",
            Unit.serializer(),
            parameter.workspaceId
        )

        // This produces JSON like {"entity_id": X, "selected_entities": ["a","b"]}. An empty
        // entityIDs list still sends the key, as an empty array.
        val body = JsonObject(mapOf(
            "entity_id" to JsonPrimitive(parameter.entity.entityID),
            "selected_entities" to JsonArray(parameter.entityIDs.map { JsonPrimitive(it) })
        ))

        // The request data is changed in place, so body and method must be set before makeRequest.
        networkRequestData.body = body.toString()
        networkRequestData.method = HttpMethod.Post

        return networkService.makeRequest(networkRequestData)
    }

}
