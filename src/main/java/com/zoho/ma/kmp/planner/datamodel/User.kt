/*
 * Describes a user; only profileImg is optional, defaulting to null.
 */
package com.zoho.ma.kmp.planner.datamodel

data class User (
    val emailId: String,
    val profileImg: String? = null,
    val userId: String,
    val userName: String,
    val zuid: Long
)
