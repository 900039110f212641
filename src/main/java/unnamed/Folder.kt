package unnamed

import sl.h_2

/**
 * All three fields are required; FolderSerializer fails on input that lacks any of them.
 */
@h_2
data class Folder(
    val folderName: String,
    val folderId: String,
    val createdBy: String
) {
    companion object
}
