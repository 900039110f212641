/*
 * Serializable pair of a title's name and id, both kept as strings.
 */
package com.zoho.ma.kmp.contacts.responsemodel

import kotlinx.serialization.Serializable

@Serializable
data class TitleResponseObject(val name: String, val id: String)
