/*
 * Groups an id, type, description and title with a list of ValidationValue entries; callers may
 * omit the title.
 */
package com.zoho.ma.kmp.emailcampaign.datamodel

data class ValidationItem(
    val id: String,
    val type: String,
    val description: String,
    val values: List<ValidationValue>,
    val title:String = ""
)
