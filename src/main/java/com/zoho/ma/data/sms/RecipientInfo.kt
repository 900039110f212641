/*
 * Reads optional list, segment, tag and custom-segment arrays and folds them into one
 * RecipientModel. A computed property picks a single recipient kind by priority, and two private
 * helpers map list and segment entries to RecipientDetail objects.
 */
package com.zoho.ma.data.sms

import com.zoho.ma.domain.campaignV3.model.RecipientDetail
import com.zoho.ma.domain.campaignV3.model.RecipientModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipientInfo(
    @SerialName("list_info_array")
    val listInfo: List<ListInfo>? = null,
    @SerialName("segment_info_array")
    val segmentInfo: List<SegmentInfo>? = null,
    @SerialName("tag_info_array")
    val tagInfo: List<TagInfo>? = null,
    @SerialName("custom_segment_info_array")
    val customSegmentInfo: List<CustomSegmentInfo>? = null
) {
    /**
     * Rebuilt on each read, by priority: lists with segments, then lists, segments, tags and
     * custom segments. For example, lists plus tags yields "lists" and the tags are dropped. With
     * nothing set it falls back to "lists" with no details.
     */
    val recipientModel: RecipientModel
        get() = when {
            // Only this branch mixes kinds: list details come first, then segment details, and
            // each keeps its own recipientType.
            !listInfo.isNullOrEmpty() && !segmentInfo.isNullOrEmpty() ->
                RecipientModel(
                    "listSeg",
                    listRecipientDetails() + segmentRecipientDetails()
                )

            !listInfo.isNullOrEmpty() ->
                RecipientModel("lists", listRecipientDetails())

            !segmentInfo.isNullOrEmpty() ->
                RecipientModel("segments", segmentRecipientDetails())

            !tagInfo.isNullOrEmpty() ->
                RecipientModel(
                    "tags",
                    tagInfo.map { RecipientDetail(it.tagId, it.tagName, recipientType = "tags") })

            // Collapses any number of custom segments into one placeholder detail with an empty id
            // and name.
            !customSegmentInfo.isNullOrEmpty() ->
                RecipientModel(
                    "custom",
                    listOf(RecipientDetail("", "", recipientType = "custom"))
                )

            else -> RecipientModel("lists", emptyList())
        }

    /**
     * A null listInfo gives an empty list.
     */
    private fun listRecipientDetails() =
        listInfo?.map { RecipientDetail(it.listId, it.listName, recipientType = "lists") } ?: emptyList()

    private fun segmentRecipientDetails() =
        segmentInfo?.map {
            RecipientDetail(
                it.segmentId,
                it.segmentName,
                recipientType = "segments"
            )
        } ?: emptyList()
}
