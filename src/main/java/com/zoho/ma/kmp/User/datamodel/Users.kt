/*
 * Pairs a list of User values with a separately supplied total count.
 */
package com.zoho.ma.kmp.User.datamodel

data class Users(
    val totalCount: Int,
    val users: List<User>
)
