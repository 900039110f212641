/*
 * One folder's name, id and creator, serialized under the keys folder_name, folder_id and
 * created_by.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Folder(
    @SerialName("folder_name") val folderName: String,
    @SerialName("folder_id") val folderId: String,
    @SerialName("created_by") val createdBy: String
) {
    companion object
}
