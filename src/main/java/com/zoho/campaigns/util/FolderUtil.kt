/*
 * Converts JSON arrays of folder objects into Folder models. One function appends to a caller's
 * list, and the other builds a new list with item counts. A missing required key throws
 * JSONException.
 */
package com.zoho.campaigns.util

import com.zoho.campaigns.base.FolderModule
import com.zoho.campaigns.domain.folder.model.Folder
import org.json.JSONArray
import org.json.JSONException

object FolderUtil {
    /**
     * A null or empty array leaves folders unchanged; each element must have string id, name and
     * zuid.
     */
    @Throws(JSONException::class)
    fun parseFolders(foldersJSONArray: JSONArray?, folders: ArrayList<Folder>) {
        if (foldersJSONArray != null && foldersJSONArray.length() > 0) {
            for (i in 0 until foldersJSONArray.length()) {
                val folderJSONObject = foldersJSONArray.getJSONObject(i)
                folders.add(
                    Folder(
                        folderJSONObject.getString("id"),
                        folderJSONObject.getString("name"),
                        folderJSONObject.getString("zuid")
                    )
                )
            }
        }
    }

    @Throws(JSONException::class)
    fun parseFoldersCount(
        foldersCountJSONArray: JSONArray?,
        folderModule: FolderModule
    ): ArrayList<Folder>? {
        // Returns null unless the array has at least two entries, so a one-element array gives
        // null rather than a one-item list.
        if (foldersCountJSONArray != null && foldersCountJSONArray.length() > 1
        ) {
            val folders = ArrayList<Folder>()
            for (i in 0 until foldersCountJSONArray.length()) {
                val folderJSONObject = foldersCountJSONArray.getJSONObject(i)
                // Per-module counts are only read when all modules are listed
                val moduleCount =
                    if (folderModule == FolderModule.ALL) folderJSONObject.optJSONObject("module_count") else null
                // Missing count keys read as 0 through optInt. The campaign figure sums regular
                // and advanced, for example 3 + 2 = 5, and the last figure sums post and page.
                // Without module_count, all four module figures are 0.
                folders.add(
                    Folder(
                        if (folderJSONObject.getString("id") == "unfiled") "unfiled" else folderJSONObject.getString(
                            "id"
                        ),
                        folderJSONObject.getString("name"),
                        folderJSONObject.getString("zuid"),
                        folderJSONObject.optInt("count"),
                        moduleCount?.let { it.optInt("regular_count") + it.optInt("advanced_count") } ?: 0,
                        moduleCount?.optInt("list_count") ?: 0,
                        moduleCount?.optInt("sms_count") ?: 0,
                        moduleCount?.let { it.optInt("post_count") + it.optInt("page_count") } ?: 0
                    )
                )
            }
            return folders
        }
        return null
    }
}
