package com.zoho.ma.kmp.list.datamodel

/**
 * Data model that represents lists together with their total count.
 */
public data class MailingListDataModel(
    val list: List<MailingList>,
    val totalCount: Long
)
