/*
 * Chooses how check-mapping results are read for each module: journeys, email and SMS campaigns,
 * smart popups and signup forms all share one entity serializer, and any other module gets null.
 */
package com.zoho.ma.kmp.journey

import com.zoho.ma.kmp.common.CheckMapping.BaseCheckMappingEntityObject
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingEntityObject
import com.zoho.ma.kmp.common.CheckMapping.CheckMappingParser
import com.zoho.ma.kmp.common.CheckMapping.MappingModule
import kotlinx.serialization.KSerializer

class JourneyCheckMappingParser : CheckMappingParser() {

    override fun getDeserializationStrategy(module: MappingModule): KSerializer<BaseCheckMappingEntityObject>? {
        return when (module) {
            // The cast widens the concrete serializer to the base entity type this override
            // returns; it does not change how anything is decoded.
            MappingModule.JOURNEY -> CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            MappingModule.EMAIL_CAMPAIGNS -> CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            MappingModule.SMS_CAMPAIGNS -> CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            MappingModule.SMART_POPUPS -> CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            MappingModule.SIGNUP_FORM -> CheckMappingEntityObject.serializer() as KSerializer<BaseCheckMappingEntityObject>
            else -> null
        }
    }
}
