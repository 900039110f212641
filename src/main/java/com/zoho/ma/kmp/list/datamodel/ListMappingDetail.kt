/*
 * Groups mapped email campaigns, SMS campaigns and programs with a display name, count and module
 * key.
 */
package com.zoho.ma.kmp.list.datamodel

/**
 * Each entity list defaults to null when omitted.
 */
public data class ListMappingDetail(
    val emailCampaigns: List<MappedEntity>? = null,
    val smsCampaigns: List<MappedEntity>? = null,
    val programs: List<MappedEntity>? = null,
    val displayName: String,
    val count: Int,
    val moduleKey: String
)
