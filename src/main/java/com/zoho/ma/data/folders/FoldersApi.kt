/*
 * Builds folder endpoint URLs from the base URL, a caller-supplied path and fixed segments, then
 * sends a GET through NetworkService. Each request carries the workspace id in the
 * X-CAMPAIGNS-WORKSPACE header and is decoded with its own response serializer. Every method
 * suspends, so it must be called from a coroutine.
 */
package com.zoho.ma.data.folders

import com.zoho.ma.data.base.BaseUrlProvider
import com.zoho.ma.data.folders.responsemodel.GetFolderResponse
import com.zoho.ma.data.folders.responsemodel.RecentFolderResponse
import com.zoho.ma.data.folders.responsemodel.SetRecentFolderResponse
import com.zoho.ma.data.remote.UrlPathBuilder
import com.zoho.ma.network.NetworkService

class FoldersApi(private val baseUrlProvider: BaseUrlProvider, private val networkService: NetworkService) {

    companion object {
        private const val FOLDER = "folder"
        private const val RECENT = "recent"
        private const val FOLDER_ID = "folder_id"
    }

    /**
     * Builds a URL such as base/p/folder for path "p". It returns whatever getV2 yields, which
     * FoldersRepository handles as either ApiResultSuccess or ApiFailure.
     */
    suspend fun getFolders(path: String, workspaceId: String) =
        networkService.getV2(
            url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
                .addPath(path)
                .addPath(FOLDER)
                .build(),
            deserializer = GetFolderResponse.serializer(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )

    /**
     * For path "p" and itemId "7", the URL is base/p/folder/recent/7.
     */
    suspend fun getRecentFolder(path: String, workspaceId: String, itemId: String) =
        networkService.getV2(
            url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
                .addPath(path)
                .addPath(FOLDER)
                .addPath(RECENT)
                .addPath(itemId)
                .build(),
            deserializer = RecentFolderResponse.serializer(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId)
        )

    /**
     * Uses the same URL as getRecentFolder. It differs only by the folder_id param and by decoding
     * into SetRecentFolderResponse.
     */
    suspend fun setRecentFolders(path: String, workspaceId: String, itemId: String, folderId: String) =
        networkService.getV2(
            url = UrlPathBuilder(baseUrlProvider.getBaseUrl())
                .addPath(path)
                .addPath(FOLDER)
                .addPath(RECENT)
                .addPath(itemId)
                .build(),
            deserializer = SetRecentFolderResponse.serializer(),
            headers = mapOf("X-CAMPAIGNS-WORKSPACE" to workspaceId),
            params = mapOf(FOLDER_ID to folderId)
        )
}
