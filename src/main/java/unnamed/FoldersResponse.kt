package unnamed

import sl.b_2
import sl.h_2

@h_2
data class FoldersResponse(
    val folders: List<Folder>
) {
    companion object {
        /**
         * Index 0 is the list serializer for folders, reused by FoldersResponseSerializer.
         */
        @JvmField
        val childSerializers: Array<b_2> = arrayOf(wl.d_2(FolderSerializer, 0))
    }
}
