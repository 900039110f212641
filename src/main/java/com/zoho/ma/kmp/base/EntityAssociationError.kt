/*
 * A ZMAError that carries a list of CheckMappingResponse entries from a mapping check.
 */
package com.zoho.ma.kmp.base

import com.zoho.ma.kmp.common.CheckMapping.CheckMappingResponse

class EntityAssociationError(
    val mappings: List<CheckMappingResponse>
) : ZMAError()
