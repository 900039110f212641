/*
 * Turns a recipient type string and its detail entries into view items: createRecipientType maps
 * the string to a kind, and getViewItem builds one item per detail for that kind.
 */
package com.zoho.ma.domain.campaignV3.model

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.viewpresenter.sms.ui.viewitems.CreateRecipient
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Tag

data class RecipientModel(
    val recipientType: String,
    val recipientDetail: List<RecipientDetail>
) {
    /**
     * Recomputed on each read; matching is exact and case-sensitive, so "Lists" or any unknown
     * string gives NONE.
     */
    val createRecipientType: CreateRecipient
        get() = when (recipientType) {
            "segments" -> CreateRecipient.SEGMENTS
            "lists" -> CreateRecipient.LISTS
            "tags" -> CreateRecipient.TAGS
            else -> CreateRecipient.NONE
        }

    fun getViewItem(): ArrayList<BaseViewItem> {
        val viewItem: ArrayList<BaseViewItem> = ArrayList()
        // NONE yields an empty list even when recipientDetail has entries.
        when (createRecipientType) {
            CreateRecipient.LISTS -> recipientDetail.forEach {
                viewItem.add(MailingList(id= it.recipientId, name=it.recipientName))
            }
            CreateRecipient.SEGMENTS -> recipientDetail.forEach {
                viewItem.add(Segment(it.recipientId, it.recipientName))
            }
            CreateRecipient.TAGS -> recipientDetail.forEach {
                // A null color becomes an empty string, and the third Tag argument is always
                // empty.
                viewItem.add(Tag(it.recipientName, it.color ?: "", "", it.recipientId))
            }
            else -> {}
        }

        return viewItem
    }

}
