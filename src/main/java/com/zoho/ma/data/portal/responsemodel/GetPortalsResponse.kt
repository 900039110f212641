/*
 * Decodes a portal listing response; portal_listing has no default, so that key must be present.
 */
package com.zoho.ma.data.portal.responsemodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetPortalsResponse(
    @SerialName("portal_listing")
    val portalListing: PortalListing
)
