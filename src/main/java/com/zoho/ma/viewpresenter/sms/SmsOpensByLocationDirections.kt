/*
 * Builds the navigation actions that start from the SMS opens-by-location screen. The nested
 * action class carries a CampaignDetailArgs under the "args" key. It picks parcelable or
 * serializable storage at runtime. Every other companion function passes its arguments unchanged
 * to SecondPaneNavGraphDirections and returns its result, so those actions share their IDs and
 * arguments with the second-pane graph.
 */
package com.zoho.ma.viewpresenter.sms

import android.os.Bundle
import android.os.Parcelable
import com.zoho.ma.R.id as ViewIds
import com.zoho.ma.SecondPaneNavGraphDirections
import java.io.Serializable
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so callers use only the companion functions and the
 * nested action class.
 */
class SmsOpensByLocationDirections private constructor() {
  public data class ActionOpensByLocationToSmsCampaignDetail(
    public val args: CampaignDetailArgs
  ) : NavDirections {
    /**
     * The destination ID comes from the app's R.id resources, imported under the ViewIds alias.
     */
    override public val actionId: Int = ViewIds.action_opensByLocationToSmsCampaignDetail

    /**
     * Each read of this getter builds a new Bundle, so changes to one returned Bundle never reach
     * later reads.
     */
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is stored as a
        // parcelable. A type that implements neither throws only when arguments is read, not when
        // the action is built.
        if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          throw UnsupportedOperationException(CampaignDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionSmsCampaignDetailContainerSelf() =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    /**
     * The declared return type is NavDirections, so callers see only actionId and arguments and
     * not the concrete data class.
     */
    public fun actionOpensByLocationToSmsCampaignDetail(args: CampaignDetailArgs): NavDirections =
        ActionOpensByLocationToSmsCampaignDetail(args)

    public fun actionNotesListFragment() = SecondPaneNavGraphDirections.actionNotesListFragment()

    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isSmartListContact: Boolean,
      indexInList: Int,
    ) = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId, isSmartListContact,
        indexInList)

    /**
     * The default source is the four-character string "null", not a Kotlin null, and it is passed
     * on as is.
     */
    public fun tagsBottomSheetDialog(id: Int, source: String? = "null") =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(id, source)

    public fun notesBottomSheetDialog(id: Int, source: String? = "null") =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(id, source)

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String) =
        SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun toLocationStats() = SecondPaneNavGraphDirections.toLocationStats()

    public fun recipientListNavigation() = SecondPaneNavGraphDirections.recipientListNavigation()

    public fun recipientsStatistics(
      campaignId: String,
      activity: Int,
      reportType: String,
      totalCount: String,
    ) = SecondPaneNavGraphDirections.recipientsStatistics(campaignId, activity,
        reportType, totalCount)

    public fun toListDetail() = SecondPaneNavGraphDirections.toListDetail()

    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ) = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    public fun toEmailContentPreview(previewUrl: String) =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toProductStatFragment() = SecondPaneNavGraphDirections.toProductStatFragment()
  }
}
