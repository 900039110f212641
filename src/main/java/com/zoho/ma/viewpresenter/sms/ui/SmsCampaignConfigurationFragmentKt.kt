/*
 * Converts recipient data into RecipientDetail lists and view items for the SMS screens. The
 * sources are domain CampaignRecipient entries, BaseViewItem entries and a RecipientInfo. Lists,
 * segments and tags each map to an id and a name, and tags also carry their colour. The two list
 * converters keep input order and drop elements of any other type without error. Both return an
 * empty list when the receiver is null.
 */
package com.zoho.ma.viewpresenter.sms.ui

import com.zoho.ma.base.BaseViewItem
import com.zoho.ma.data.sms.ListInfo
import com.zoho.ma.data.sms.RecipientInfo
import com.zoho.ma.data.sms.SegmentInfo
import com.zoho.ma.data.sms.TagInfo
import com.zoho.ma.domain.campaign.model.CampaignRecipient
import com.zoho.ma.domain.campaignV3.model.RecipientDetail
import com.zoho.ma.viewpresenter.sms.ui.viewitems.MailingList
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Segment
import com.zoho.ma.viewpresenter.sms.ui.viewitems.Tag

/**
 * A CampaignRecipient that is neither ListInfo, SegmentInfo nor TagInfo adds nothing. For example,
 * [ListInfo, other, TagInfo] gives two details, and only the second has a colour.
 */
fun List<CampaignRecipient>?.toRecipientViewItem(): List<RecipientDetail> {
    val recipientDetailList = mutableListOf<RecipientDetail>()
    // A null receiver returns a new empty list before the loop runs.
    if (this == null) {
        return mutableListOf()
    }
    this.forEach {
        if (it is ListInfo) {
            recipientDetailList.add(RecipientDetail(recipientId = it.listId, recipientName = it.listName))
        } else if (it is SegmentInfo) {
            recipientDetailList.add(
                RecipientDetail(
                    recipientId = it.segmentId,
                    recipientName = it.segmentName
                )
            )
        } else if (it is TagInfo) {
            recipientDetailList.add(
                RecipientDetail(
                    recipientId = it.tagId,
                    recipientName = it.tagName,
                    color = it.tagColor
                )
            )
        }
    }
    return recipientDetailList
}

/**
 * This mirrors toRecipientViewItem for UI items. MailingList.id and Tag.tagID become recipientId,
 * and other BaseViewItem types are skipped.
 */
fun List<BaseViewItem>?.toRecipientViewItems(): List<RecipientDetail> {
    val recipientDetailList = mutableListOf<RecipientDetail>()
    if (this == null) {
        return mutableListOf()
    }
    this.forEach {
        if (it is MailingList) {
            recipientDetailList.add(RecipientDetail(recipientId = it.id, recipientName = it.name))
        } else if (it is Segment) {
            recipientDetailList.add(
                RecipientDetail(
                    recipientId = it.segmentId,
                    recipientName = it.segmentName
                )
            )
        } else if (it is Tag) {
            recipientDetailList.add(
                RecipientDetail(
                    recipientId = it.tagID,
                    recipientName = it.tagName,
                    color = it.tagColor
                )
            )
        }
    }
    return recipientDetailList
}

/**
 * Only one category is converted: the first non-empty one of listInfo, segmentInfo and tagInfo, in
 * that order. For example, with 2 lists and 3 tags the result holds 2 MailingList items and no
 * tags. If all three are null or empty, the result is empty.
 */
fun RecipientInfo.toViewItem(): List<BaseViewItem> {
    val list = mutableListOf<BaseViewItem>()
    if (!listInfo.isNullOrEmpty()) {
        // The non-null assertion relies on the isNullOrEmpty check just above.
        listInfo!!.forEach {
            list.add(
                MailingList(
                    id = it.listId,
                    name = it.listName
                )
            )
        }
    } else if (!segmentInfo.isNullOrEmpty()) {
        segmentInfo!!.forEach {
            list.add(Segment(segmentId = it.segmentId, segmentName = it.segmentName))
        }
    } else if (!tagInfo.isNullOrEmpty()) {
        tagInfo!!.forEach {
            // Tag's third argument is passed by position as an empty string, between named
            // arguments.
            list.add(
                Tag(
                    tagName = it.tagName,
                    tagColor = it.tagColor,
                    "",
                    tagID = it.tagId
                )
            )
        }
    }
    return list
}
