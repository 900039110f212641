/*
 * Wraps an optional list of Goal values; it defaults to null when omitted.
 */
package com.zoho.ma.kmp.planner.datamodel

data class Goals(

	val goals: List<Goal>? = null
)
