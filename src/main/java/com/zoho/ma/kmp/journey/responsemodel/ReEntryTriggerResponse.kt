/*
 * Serializable model holding a re-entry trigger's name, id and integer type.
 */
package com.zoho.ma.kmp.journey.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class ReEntryTriggerResponse(val name: String, val id: String, val type: Int)
