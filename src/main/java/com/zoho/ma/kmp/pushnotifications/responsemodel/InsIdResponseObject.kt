/*
 * Serializable shape with one installId string, required when kotlinx decodes it.
 */
package com.zoho.ma.kmp.pushnotifications.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class InsIdResponseObject(val installId: String)
