/*
 * Exposes an insertPortals method for domain Portal lists; its body is empty.
 */
package com.zoho.ma.data.portal

import com.zoho.ma.domain.portal.datamodel.Portal

class PortalsDatabase {
    @Suppress("UNUSED_PARAMETER")
    fun insertPortals(portals: List<Portal>) {

    }
}
