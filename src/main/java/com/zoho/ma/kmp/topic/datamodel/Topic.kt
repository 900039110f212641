/*
 * Identifies a topic by id and name; product fields default to null.
 */
package com.zoho.ma.kmp.topic.datamodel

data class Topic(
    val id: String,
    val name: String,
    val productId: String? = null,
    val productName: String? = null
)
