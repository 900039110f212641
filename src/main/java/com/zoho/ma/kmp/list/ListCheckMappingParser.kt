/*
 * Tells the shared check-mapping parser how to read a list's mapping entries: it supplies the
 * string used for display names and picks, per mapping module, the serializer that decodes that
 * module's entries. Only three modules get a serializer, and all three get the same one.
 */
package com.zoho.ma.kmp.list

import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntityObject
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingParser
import com.zoho.ma.kmp.common.CheckMapping.MappingModule
import com.zoho.ma.kmp.common.CheckMapping.BaseCheckMappingEntityObject
import kotlinx.serialization.KSerializer

class ListCheckMappingParser:CheckMappingParser() {
    /**
     * Returns a fixed string that the base parser asks for through this override.
     */
    override fun getDisplayNameParseString(): String {
        return "displayname"
    }

    /**
     * Email campaigns, journeys and SMS campaigns all decode with the CheckMappingEntityObject
     * serializer, cast to the base type; any other module, say one outside these three, yields
     * null.
     */
    override fun getDeserializationStrategy(module: MappingModule): KSerializer<BaseCheckMappingEntityObject>? {
        return when (module) {
            MappingModule.EMAIL_CAMPAIGNS -> {
                CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            }
            MappingModule.JOURNEY -> {
                CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            }
            MappingModule.SMS_CAMPAIGNS -> {
                CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            }
            else -> {
                return null
            }
        }
    }
}
