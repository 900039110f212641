/*
 * Pairs a source's id and name with its channel's id and name.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class Source (
    val id: String,
    val name : String,
    val channelId : String,
    val channelName : String,
)
