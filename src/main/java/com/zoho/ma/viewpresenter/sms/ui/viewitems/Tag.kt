/*
 * Immutable tag view item whose equality and hash use only tagID, so two tags with the same ID
 * match even when other fields differ.
 */
package com.zoho.ma.viewpresenter.sms.ui.viewitems

import com.zoho.ma.base.BaseViewItem
import java.util.Objects

data class Tag(
	val tagName: String,
	val tagColor: String,
	val tagDescription: String,
	val tagID: String
) : BaseViewItem() {

	override fun equals(other: Any?): Boolean {
		return if (other is Tag) {
			this.tagID == other.tagID
		} else {
			false
		}
	}

	override fun hashCode(): Int {
		return Objects.hash(tagID)
	}
}
