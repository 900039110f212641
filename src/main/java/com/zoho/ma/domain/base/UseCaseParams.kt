/*
 * Base parameters carrying portal and workspace identifiers, open for subclassing.
 */
package com.zoho.ma.domain.base

open class UseCaseParams(
    val portalId: String, val workspaceId: String
)
