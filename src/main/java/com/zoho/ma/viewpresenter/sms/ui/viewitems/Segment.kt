/*
 * Immutable UI item for a lead segment with optional counts and timestamps, whose equality and
 * hashing depend only on segmentId.
 */
package com.zoho.ma.viewpresenter.sms.ui.viewitems

import com.zoho.ma.base.BaseViewItem
import java.util.Objects

data class Segment(
    val segmentId: String,
    val segmentName: String,
    val createdTime: String? = null,
    val updatedTime: String? = null,
    val createdTimeISO: String? = null,
    val updatedTimeISO: String? = null,
    val leadCount: String? = null,
    val unsubCount: String? = null,
    val bouncedCount: String? = null,
    val createdBy: String? = null,
    val isFeatureLocked: Boolean? = null,
): BaseViewItem() {
    // Segments are identified by their id only
    override fun equals(other: Any?): Boolean {
        // Non-Segment or null arguments fail the safe cast, falling through to false; other
        // differing fields are ignored.
        return (other as? Segment)?.let { segmentId == it.segmentId } ?: false
    }

    override fun hashCode(): Int {
        // Matches equals by hashing segmentId alone, keeping hash-based collections consistent.
        return Objects.hash(segmentId)
    }
}
