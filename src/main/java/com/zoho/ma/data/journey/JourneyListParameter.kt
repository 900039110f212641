/*
 * Carries the portal and workspace ids, a start index and limit, and an optional folder id and
 * status for listing journeys.
 */
package com.zoho.ma.data.journey

class JourneyListParameter (val portalId: String,
                            val workspaceId: String,
                            val fromIndex: Int,
                            val limit: Int,
                            val folderId: String? = null,
                            val status: String? = null
)
