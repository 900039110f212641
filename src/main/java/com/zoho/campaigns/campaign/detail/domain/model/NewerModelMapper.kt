/*
 * Converts the newer campaign and mailing list domain models to the older models, and converts a
 * cloned older detail back. Each toOlderModel passes fields positionally to the older constructor
 * and turns values into strings where the older model takes text, such as createdTimeInMillis,
 * isAdvance and the reach counts. The detail mapper nests the campaign mapper and hands it A's
 * preview. toNewerModel starts from a newer parent and overwrites only the fields the clone screen
 * changes.
 */
package com.zoho.campaigns.campaign.detail.domain.model

import com.zoho.campaigns.campaign.CampaignStatusObject
import com.zoho.campaigns.campaign.CampaignTypeMapper
import com.zoho.campaigns.campaign.list.domain.model.Campaign
import com.zoho.campaigns.subscribers.mailinglist.detail.domain.model.Segment
import com.zoho.campaigns.subscribers.mailinglist.list.domain.model.MailingList
import com.zoho.campaigns.domain.campaign.model.ABSplitDetail as NewerABSplitDetail
import com.zoho.campaigns.domain.campaign.model.Campaign as NewerCampaign
import com.zoho.campaigns.domain.campaign.model.CampaignDetail as NewerCampaignDetail
import com.zoho.campaigns.domain.campaign.model.CampaignReach as NewerCampaignReach
import com.zoho.campaigns.domain.campaign.model.CampaignRecipient as NewerCampaignRecipient
import com.zoho.campaigns.domain.campaign.model.CampaignReport as NewerCampaignReport
import com.zoho.campaigns.domain.campaign.model.MergeTag as NewerMergeTag
import com.zoho.campaigns.domain.campaign.model.OpensByLocation as NewerOpensByLocation
import com.zoho.campaigns.domain.campaign.model.SurveyDetail as NewerSurveyDetail
import com.zoho.campaigns.domain.mailinglist.model.MailingList as NewerMailingList
import com.zoho.campaigns.domain.mailinglist.model.Segment as NewerSegment

/**
 * The campaign use cases that both generations of screens share answer with the newer models; the
 * older screens show these older models. Each function copies the fields that the older model has.
 */
fun NewerCampaign.toOlderModel(preview: String? = null): Campaign =
    Campaign(key, name, CampaignTypeMapper.getCampaignType(type), CampaignStatusObject(campaignStatus), createdTime,
        createdDate, createdTimeInMillis.toString(), preview)

/**
 * The campaign gets previewOfA as its preview, and previewOfB has its own argument. B's four
 * fields are null when bCampaignDetail is null. The survey flag is true whenever zohoSurveyInfo is
 * set, and the last flag comes from hasReport.
 */
fun NewerCampaignDetail.toOlderModel(): CampaignDetail =
    CampaignDetail(campaign.toOlderModel(previewOfA), isAdvance.toString(), aCampaignDetail.subject, aCampaignDetail.senderName,
        aCampaignDetail.fromEmailAddress, aCampaignDetail.replyTo, bCampaignDetail?.subject, bCampaignDetail?.senderName,
        bCampaignDetail?.fromEmailAddress, bCampaignDetail?.replyTo, previewOfB, scheduledDate, scheduledTime, isTimeWarp,
        scheduledTimeZone, campaignAction, zohoSurveyInfo != null, hasReport())

/**
 * Counts and percentages are passed positionally in a fixed order, so the compiler would not catch
 * two same-typed arguments being swapped.
 */
fun NewerCampaignReport.toOlderModel(): CampaignReport =
    CampaignReport(sent, delivered, deliveredPercentage, bounce, bouncePercentage, unsent, unsentPercentage, uniqueOpened,
        uniqueOpenedPercentage, uniqueClicked, uniqueClickedPercentage, unopened, unopenedPercentage, unSubscribers,
        unSubscribersPercentage, complaints, complaintsPercentage)

/**
 * Each reach count is passed as its toString text.
 */
fun NewerCampaignReach.toOlderModel(): CampaignReach =
    CampaignReach(getEmails().toString(), getTwitter().toString(), getOther().toString(), getTotal().toString(),
        getFacebook().toString(), getLinkedIn().toString())

fun NewerABSplitDetail.toOlderModel(): ABSplitDetail =
    ABSplitDetail(splitPercentage, aPercentage, bPercentage, remainingPercentage, testDuration, testingWith, winnerType, winner)

fun NewerSurveyDetail.toOlderModel(): SurveyDetail =
    SurveyDetail(surveyName, guestCount, guestParticipatedCount, subscriberCount, subscriberParticipatedCount, surveyUrl)

fun NewerMergeTag.toOlderModel(): MergeTag = MergeTag(tag, defaultValue, description, isPredefined)

/**
 * The campaign key comes from the caller, not from this object.
 */
fun NewerOpensByLocation.toOlderModel(campaignKey: String): OpensByLocation =
    OpensByLocation(campaignKey, locationName, locationCount)

/**
 * Mailing lists and segments become the older screens' mailing lists and segments; a recipient of
 * any other kind is kept as a plain recipient.
 */
fun NewerCampaignRecipient.toOlderModel(): CampaignRecipient = when (this) {
    is NewerMailingList -> MailingList(key, name, subscriberCount, unSubscriberCount, bouncedCount, null)
    is NewerSegment -> Segment(id, name, owner, relatedMailingListName)
    else -> CampaignRecipient()
}

/**
 * The newer model of a clone that the older clone screen made from newerParent: the parent with
 * the clone's key, name, status, created date and subjects.
 */
fun CampaignDetail.toNewerModel(newerParent: NewerCampaignDetail): NewerCampaignDetail =
    newerParent.copy(
        campaign = newerParent.campaign.copy(key = campaign.key, name = campaign.name, campaignStatus = campaign.status.campaignStatus,
            createdDate = campaign.createdDate, createdTimeInMillis = campaign.createdTimeInMillis.toLong()),
        aCampaignDetail = newerParent.aCampaignDetail.copy(subject = subjectOfA),
        bCampaignDetail = newerParent.bCampaignDetail?.copy(subject = subjectOfB ?: newerParent.bCampaignDetail!!.subject))
