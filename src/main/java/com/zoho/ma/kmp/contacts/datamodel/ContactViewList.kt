/*
 * Pairs an Int total count, unlike the String count in ContactListData, with a list of ContactView
 * entries.
 */
package com.zoho.ma.kmp.contacts.datamodel

data class ContactViewList(
    val totalCount: Int,
    val contactView: List<ContactView>
)
