/*
 * Serializable workspace record whose four string fields must all be present when decoded.
 */
package com.zoho.ma.data.users.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class Workspace(
    val name: String,
    val description: String,
    val id: String,
    val status: String
)
