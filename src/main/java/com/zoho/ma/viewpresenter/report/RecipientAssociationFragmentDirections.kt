/*
 * Offers the navigation actions reachable from one fragment as factory functions that return
 * NavDirections. Only toRecipientTypes is built here, through the nested ToRecipientTypes data
 * class. Every other function forwards its arguments unchanged to the function of the same name on
 * SecondPaneNavGraphDirections, so the action ids and argument bundles for those actions come from
 * that object. A caller passes the returned value to a NavController's navigate to run the action.
 */
package com.zoho.ma.viewpresenter.report

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zoho.ma.R
import com.zoho.ma.SecondPaneNavGraphDirections

/**
 * The private constructor means the class itself is never instantiated; only its companion and
 * nested class are used.
 */
class RecipientAssociationFragmentDirections private constructor() {
  /**
   * The keys written here must match those the target reads; RecipientTypeBottomSheetFragment
   * reads campaignType as an Int and reportType as a String through its navArgs.
   */
  data class ToRecipientTypes(
    public val campaignType: Int,
    public val reportType: String
  ) : NavDirections {
    /**
     * A fixed action id that NavController resolves against the current graph.
     */
    public override val actionId: Int = R.id.toRecipientTypes

    /**
     * This is a getter, so each access builds a new Bundle from the current property values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("campaignType", this.campaignType)
        result.putString("reportType", this.reportType)
        return result
      }
  }

  public companion object {
    public fun notesBottomSheetDialog(module: Int, entityId: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(module, entityId)

    public fun tagsBottomSheetDialog(module: Int, entityId: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(module, entityId)

    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isSiBlueprint: Boolean,
      module: Int
    ): NavDirections =
        SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId, isSiBlueprint, module)

    public fun actionNotesListFragment(): NavDirections =
        SecondPaneNavGraphDirections.actionNotesListFragment()

    public fun actionSmsCampaignDetailContainerSelf(): NavDirections =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String): NavDirections =
        SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId, subscriptionType)

    public fun recipientListNavigation(): NavDirections =
        SecondPaneNavGraphDirections.recipientListNavigation()

    /**
     * Takes the same four values as RecipientAssociationFragmentArgs, in the same order.
     */
    public fun recipientsStatistics(
      campaignId: String,
      campaignType: Int,
      reportType: String,
      totalCount: String
    ): NavDirections = SecondPaneNavGraphDirections.recipientsStatistics(campaignId, campaignType,
        reportType, totalCount)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.toListDetail()

    public fun toLocationStats(): NavDirections = SecondPaneNavGraphDirections.toLocationStats()

    public fun toProductStatFragment(): NavDirections =
        SecondPaneNavGraphDirections.toProductStatFragment()

    /**
     * The only factory that does not delegate; it wraps its two arguments in ToRecipientTypes.
     */
    public fun toRecipientTypes(campaignType: Int, reportType: String): NavDirections =
        ToRecipientTypes(campaignType, reportType)

    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String
    ): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)
  }
}
