/*
 * Runs segment clone and a guarded segment delete on top of SegmentApi, turning each ApiResult
 * into an onSuccess or onError callback. Deletion takes two requests in order. The mappings check
 * runs first, and the delete request is sent only when that check succeeds and the parser finds no
 * associated entities. Otherwise the caller receives a ParseError, an EntityAssociationError, or
 * the check's own ZMAError.
 */
package com.zoho.ma.kmp.segment

import com.zoho.ma.kmp.base.BaseParameter
import com.zoho.ma.kmp.base.EntityAssociationError
import com.zoho.ma.kmp.base.ParseError
import com.zoho.ma.kmp.base.ZMAError
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntity
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntityObject
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingResponse
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import com.zoho.ma.data.base.ApiFailure
import com.zoho.ma.data.base.ApiResultSuccess

class SegmentRepository(private val segmentApi: SegmentApi) {

    /**
     * Keeps only name and id, dropping any other fields of the decoded entry.
     */
    private fun convert(modelEntityObject: CheckMappingEntityObject): CheckMappingEntity {
        return CheckMappingEntity(
            name = modelEntityObject.name,
            id = modelEntityObject.id,
        )
    }

    /**
     * Private, so deletion is reached only through the mapping check below.
     */
    private suspend fun deleteSegment(parameter: BaseParameter, id: String,  delete: Boolean, onSuccess: () -> Unit, onError: (ZMAError) -> Unit) {
        val apiResult = segmentApi.deleteSegment(parameter, id, delete)
        when (apiResult) {
            is ApiResultSuccess<*> -> {
                onSuccess()
            }

            is ApiFailure<*> -> {
                // A failure's value is read as the ZMAError that SegmentApi declares.
                onError(apiResult.value as ZMAError)
            }
        }
    }

    suspend fun checkSegmentMappingAndDelete(
        parameter: BaseParameter,
        id: String,
        delete: Boolean,
        onSuccess: () -> Unit,
        onError: (ZMAError) -> Unit
    ) {
        val apiResult = segmentApi.checkSegmentMapping(parameter, id)
        when (apiResult) {
            is ApiResultSuccess<*> -> {

                @Suppress("UNCHECKED_CAST") val response = apiResult.value as JsonObject

                // The expected shape is {"segment": {"mappings": [...]}}. A key that is absent
                // gives null, but a key whose value has the wrong JSON type makes jsonObject or
                // jsonArray throw.
                val segment = response["segment"]?.jsonObject
                val mappingModule = segment?.get("mappings")?.jsonArray

                // A response missing either key stops here without deleting and embeds the whole
                // response text in the error.
                if (segment == null || mappingModule == null) {
                    onError(
                        ParseError(
                            Exception("segment or mapping key is not found. Response: $response")
                        )
                    )
                    return
                }
                val parser = SegmentCheckMappingParser()
                val result  = parser.parse(mappingModule)

                // A segment still associated with other entities is reported instead of deleted
                if (result.isNotEmpty()) {
                    // Each associated module is reported with its display name and its entities
                    // reduced to name and id. The cast relies on the parser having decoded entries
                    // with CheckMappingEntityObject, which the segment parser supplies for the
                    // modules it handles.
                    onError(EntityAssociationError(result.map { model ->
                        CheckMappingResponse(
                            module = model.module,
                            mappings = model.mappings.map { convert(it as CheckMappingEntityObject) },
                            displayName = model.displayName
                        )
                    }))
                    return
                }
                // Reached only when the parser found no associations. The caller's delete flag is
                // passed through unchanged.
                deleteSegment(parameter, id, delete, onSuccess, onError)
            }

            is ApiFailure<*> -> {
                // If the mapping check itself fails, no delete request is made.
                onError(apiResult.value as ZMAError)
            }
        }
    }

    /**
     * Cloning returns no body, so success carries no data to the callback.
     */
    suspend fun cloneSegment(parameter: BaseParameter, id: String, onSuccess: () -> Unit, onError: (ZMAError) -> Unit) {
        val apiResult = segmentApi.cloneSegment(parameter, id)
        when (apiResult) {
            is ApiResultSuccess<*> -> {
                onSuccess()
            }

            is ApiFailure<*> -> {
                onError(apiResult.value as ZMAError)
            }
        }
    }
}
