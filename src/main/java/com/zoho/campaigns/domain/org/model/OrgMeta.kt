/*
 * Immutable holder of organization and workspace details plus feature flags, delivered by
 * GetOrgInfo. Only workspaceRole is nullable, so workspaceId and workspaceName must be non-null
 * even when isWorkspaceEnabled is false.
 */
package com.zoho.campaigns.domain.org.model

class OrgMeta (
    val orgId                 : String,
    val orgName               : String,
    val orgRole               : String,
    val workspaceRole         : String?,
    val isTopicEnabled        : Boolean,
    val isTopicNewFlowEnabled : Boolean,
    val isBrandProductTopic   : Boolean,
    val isGDPREnabled         : Boolean,
    val isNewRolesEnabled     : Boolean,
    val isWorkspaceEnabled    : Boolean,
    val workspaceId           : String,
    val workspaceName         : String
)
