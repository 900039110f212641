/*
 * Tells the shared check-mapping parser how to read a segment's mappings: which modules' entries
 * can be decoded, and which JSON key holds each module's display name.
 */
package com.zoho.ma.kmp.segment

import com.zoho.ma.kmp.common.CheckMapping.BaseCheckMappingEntityObject
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntityObject
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingParser
import com.zoho.ma.kmp.common.CheckMapping.MappingModule
import kotlinx.serialization.KSerializer

class SegmentCheckMappingParser:
    CheckMappingParser() {
    @Suppress("UNCHECKED_CAST")
    override fun getDeserializationStrategy(module: MappingModule): KSerializer<BaseCheckMappingEntityObject>? {
       return when (module) {
            // The cast is unchecked because the serializer is typed to the concrete entity class.
            // Modules not listed here get null.
            MappingModule.JOURNEY, MappingModule.EMAIL_CAMPAIGNS, MappingModule.SMS_CAMPAIGNS -> CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            else -> null
        }
    }

    override fun getDisplayNameParseString(): String {
        return "displayname"
    }
}
