/*
 * Holds a mapped item's name, its creator and a numeric zuid.
 */
package com.zoho.ma.kmp.list.datamodel

public data class MappedEntity(
    val name: String,
    val createdBy: String,
    val zuid: Long
)
