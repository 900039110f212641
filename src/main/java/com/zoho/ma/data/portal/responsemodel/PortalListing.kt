/*
 * Wraps the Portal list decoded from the "portals" key.
 */
package com.zoho.ma.data.portal.responsemodel

import com.zoho.ma.domain.portal.datamodel.Portal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no default, a response lacking "portals" fails to decode.
 */
@Serializable
data class PortalListing(
    @SerialName("portals") val portalList: List<Portal>
)
