/*
 * Wraps a list of Folder under the key folders; the companion holds the list serializer that
 * FoldersResponseSerializer uses at index 0.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FoldersResponse(
    val folders: List<Folder>
) {
    companion object {
        @JvmField
        val childSerializers: Array<KSerializer<*>> = arrayOf(ListSerializer(Folder.serializer()))
    }
}
