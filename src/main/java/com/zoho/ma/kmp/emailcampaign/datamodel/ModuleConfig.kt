/*
 * Two boolean flags, one for programs and one for segments, compared by value.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class ModuleConfig(
    val programs : Boolean,
    val segments : Boolean
)
