/*
 * Immutable pair of a name and an id, both non-null strings.
 */
package com.zoho.ma.kmp.planner.datamodel

data class DrilldownOption(
    val name: String,
    val id: String
)
