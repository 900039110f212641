/*
 * Turns a JSON array of module mappings into one CheckMappingParserResponse for each recognised
 * module. For each element, parse reads the module key and resolves it to a MappingModule. It then
 * asks the getDeserializationStrategy hook for a serializer and decodes each object stored under
 * that key. The hook returns null by default, so a subclass must override it or parse yields
 * nothing.
 */
package com.zoho.ma.kmp.common.CheckMapping

import com.zoho.ma.kmp.ktextensions.getJsonObjectOrNull
import com.zoho.ma.kmp.ktextensions.getValueOrNull

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

abstract class CheckMappingParser {
    /**
     * An element adds nothing when it has no module key, no array under that key, an unknown key
     * or no serializer, so the result can be shorter than the input.
     */
    fun parse(mappings: JsonArray): List<CheckMappingParserResponse> = buildList {
        mappings.forEach { mapping ->
            val parsedMapping = mapping.jsonObject
            val moduleKey = parsedMapping.getValueOrNull("module_key")
            // The field name comes from getDisplayNameParseString, so a subclass can read the
            // display name from another field.
            val displayName = parsedMapping.getValueOrNull(getDisplayNameParseString())
            // The mapping entries are stored under the module key itself
            val mappingArray = parsedMapping[moduleKey.toString()]?.jsonArray

            if (moduleKey != null && mappingArray != null) {
                getMappingModule(moduleKey)?.let { mappingModule ->
                    val deserializationStrategy = getDeserializationStrategy(mappingModule) ?: return@forEach
                    add(
                        CheckMappingParserResponse(
                            module = mappingModule,
                            mappings = buildList {
                                // Objects that getJsonObjectOrNull returns null for are dropped,
                                // so a response can be added with an empty mappings list.
                                mappingArray.forEach { mappingObject ->
                                    mappingObject
                                        .jsonObject
                                        .getJsonObjectOrNull(deserializationStrategy)
                                        ?.let { defaultMapping ->
                                            add(defaultMapping)
                                        }
                                }
                            },
                            displayName = displayName ?: ""
                        )
                    )
                }
            }
        }
    }

    private fun getMappingModule(moduleKey: String): MappingModule? {
        return MappingModule.fromKey(key = moduleKey)
    }

    /**
     * Return the serializer for the module's entries, or null to skip elements of that module.
     */
    open fun getDeserializationStrategy(module: MappingModule): KSerializer<out BaseCheckMappingEntityObject>? = null
    open fun getDisplayNameParseString(): String = "display_name"
}
