/*
 * Immutable UI item for a mailing list that carries its display counts and metadata as optional
 * strings, while list identity rests on the required id alone.
 */
package com.zoho.ma.viewpresenter.sms.ui.viewitems

import com.zoho.ma.base.BaseViewItem
import java.util.Objects

data class MailingList(
    val createdTime: String? = null,
    val lockStatus: com.zoho.ma.domain.list.datamodel.MailingList.LockStatus? = null,
    val id: String,
    val unSubCount: String? = null,
    val name: String,
    val campaignCount: String? = null,
    val leadCount: String? = null,
    val createdBy: String? = null,
    val createdTimeISO: String? = null,
    val bouncedCount: String? = null,
): BaseViewItem() {
    // Lists are identified by their id only
    override fun equals(other: Any?): Boolean {
        // A safe cast yields null for any other type, so the elvis operator returns false instead
        // of throwing.
        return (other as? MailingList)?.let { id == it.id } ?: false
    }

    override fun hashCode(): Int {
        // Hashes only the id so that equal lists always share a hash code.
        return Objects.hash(id)
    }
}
