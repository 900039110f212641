/*
 * A template's id, name, category and thumbnail URL; a plain data class that is not Parcelable.
 */
package com.zoho.campaigns.domain.campaign.model

data class Template(val id: String,val name:String, val thumbnailUrl: String, val category: String)
