/*
 * Builds the NavDirections objects used to navigate away from the coming-soon fragment. Each
 * companion function returns one of three things: a nested data class that packs its values into a
 * Bundle under fixed keys with a fixed action id, an ActionOnlyNavDirections that carries only an
 * id, or a direction taken straight from SecondPaneNavGraphDirections. A fresh Bundle is built on
 * every read of arguments. The keys must match the argument names the destination reads back.
 */
package com.zoho.ma

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zoho.ma.viewpresenter.sms.CampaignDetailArgs
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; the nested classes and the
 * companion functions are the only entry points.
 */
class ComingSoonFragmentDirections private constructor() {
  /**
   * Carries four String values to the segment detail screen. Its explicit equals, hashCode and
   * toString cover all four fields, so two instances with equal values are interchangeable.
   */
  data class ActionFragmentComingSoonToSegmentDetailFragmen(
    public val segmentId: String,
    public val segmentName: String,
    public val segmentCreatedDate: String,
    public val segmentCreatedTime: String,
  ) : NavDirections {
    /**
     * The NavController uses this id to pick which action in the graph to follow.
     */
    public override val actionId: Int = R.id.action__fragmentComingSoon_to_segmentDetailFragmen

    /**
     * Each get builds a new Bundle, so changing the returned Bundle never affects the object or
     * later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("segmentId", this.segmentId)
        result.putString("segmentName", this.segmentName)
        result.putString("segmentCreatedDate", this.segmentCreatedDate)
        result.putString("segmentCreatedTime", this.segmentCreatedTime)
        return result
      }

    /**
     * Compares field by field only after the identity and type checks pass, so any other
     * NavDirections type is never equal even with the same values.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFragmentComingSoonToSegmentDetailFragmen) return false
      if (this.segmentId != other.segmentId) return false
      if (this.segmentName != other.segmentName) return false
      if (this.segmentCreatedDate != other.segmentCreatedDate) return false
      if (this.segmentCreatedTime != other.segmentCreatedTime) return false
      return true
    }

    /**
     * Folds the field hashes as ((h1*31+h2)*31+h3)*31+h4. Int overflow wraps silently, and this
     * keeps hashCode consistent with equals.
     */
    public override fun hashCode(): Int {
      var result = segmentId.hashCode()
      result = 31 * result + (segmentName.hashCode())
      result = 31 * result + (segmentCreatedDate.hashCode())
      result = 31 * result + (segmentCreatedTime.hashCode())
      return result
    }

    public override fun toString(): String = "ActionFragmentComingSoonToSegmentDetailFragmen(segmentId=${segmentId}, segmentName=${segmentName}, segmentCreatedDate=${segmentCreatedDate}, segmentCreatedTime=${segmentCreatedTime})"
  }

  /**
   * Only equals, hashCode and toString are left to the data class, so they compare args with its
   * own equals.
   */
  public data class ActionFragmentComingSoonToSmsCampaignDetail(
    public val args: CampaignDetailArgs,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragmentComingSoon_to_smsCampaignDetail

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the runtime object. When both interfaces
        // apply, Parcelable wins.
        if (Parcelable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
          result.putParcelable("args", this.args as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CampaignDetailArgs::class.java)) {
          result.putSerializable("args", this.args as Serializable)
        } else {
          // This is thrown when arguments is read during navigation, not when the direction is
          // constructed.
          throw UnsupportedOperationException(CampaignDetailArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionFragmentComingSoonToContactDetailFragment(
    public val leadId: String,
    public val isSlideable: Boolean,
    public val position: Int,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragmentComingSoon_to_contactDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("leadId", this.leadId)
        result.putBoolean("isSlideable", this.isSlideable)
        // The Boolean and Int are stored with their typed put calls, so the destination must read
        // them back as the same types.
        result.putInt("position", this.position)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFragmentComingSoonToContactDetailFragment) return false
      if (this.leadId != other.leadId) return false
      if (this.isSlideable != other.isSlideable) return false
      if (this.position != other.position) return false
      return true
    }

    public override fun hashCode(): Int {
      // Worked example: leadId "a" (hash 97), isSlideable false (Boolean hash 1237), position 2
      // gives (97*31+1237)*31+2 = 131566.
      var result = leadId.hashCode()
      result = 31 * result + (isSlideable.hashCode())
      result = 31 * result + (position.hashCode())
      return result
    }

    public override fun toString(): String = "ActionFragmentComingSoonToContactDetailFragment(leadId=${
        leadId}, isSlideable=${isSlideable}, position=${position})"
  }

  /**
   * The first four functions build directions owned by this fragment. The rest forward to
   * SecondPaneNavGraphDirections, so those shared actions can also be reached from here with the
   * same arguments.
   */
  public companion object {
    public fun actionFragmentComingSoonToSegmentDetailFragmen(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = ActionFragmentComingSoonToSegmentDetailFragmen(segmentId,
        segmentName, segmentCreatedDate, segmentCreatedTime)

    public fun actionFragmentComingSoonToSmsCampaignDetail(args: CampaignDetailArgs):
        NavDirections = ActionFragmentComingSoonToSmsCampaignDetail(args)

    /**
     * This destination takes no arguments, so only the action id is needed.
     */
    public fun actionFragmentComingSoonToEmailCampaignDetail(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentComingSoon_to_emailCampaignDetail)

    public fun actionFragmentComingSoonToContactDetailFragment(
      leadId: String,
      isSlideable: Boolean,
      position: Int,
    ): NavDirections = ActionFragmentComingSoonToContactDetailFragment(leadId, isSlideable, position)

    public fun recipientsStatistics(
      campaignId: String,
      count: Int,
      reportType: String,
      totalCount: String,
    ): NavDirections = SecondPaneNavGraphDirections.recipientsStatistics(campaignId, count,
        reportType, totalCount)

    public fun toEmailContentPreview(previewUrl: String): NavDirections =
        SecondPaneNavGraphDirections.toEmailContentPreview(previewUrl)

    public fun toLocationStats(): NavDirections = SecondPaneNavGraphDirections.toLocationStats()

    public fun actionContactDetailFragmentSelf(
      leadId: String,
      isSlideable: Boolean,
      position: Int,
    ): NavDirections = SecondPaneNavGraphDirections.actionContactDetailFragmentSelf(leadId,
        isSlideable, position)

    public fun recipientListNavigation(): NavDirections =
        SecondPaneNavGraphDirections.recipientListNavigation()

    public fun changeSubscriptionTypeAction(leadId: String, subscriptionType: String):
        NavDirections = SecondPaneNavGraphDirections.changeSubscriptionTypeAction(leadId,
        subscriptionType)

    public fun actionNotesListFragment(): NavDirections =
        SecondPaneNavGraphDirections.actionNotesListFragment()

    public fun toListDetail(): NavDirections = SecondPaneNavGraphDirections.toListDetail()

    public fun toProductStatFragment(): NavDirections =
        SecondPaneNavGraphDirections.toProductStatFragment()

    public fun toSegmentDetail(
      segmentId: String,
      segmentName: String,
      segmentCreatedDate: String,
      segmentCreatedTime: String,
    ): NavDirections = SecondPaneNavGraphDirections.toSegmentDetail(segmentId, segmentName,
        segmentCreatedDate, segmentCreatedTime)

    public fun actionSmsCampaignDetailContainerSelf(): NavDirections =
        SecondPaneNavGraphDirections.actionSmsCampaignDetailContainerSelf()

    /**
     * When source is omitted, the default string is forwarded unchanged; an explicit null is
     * forwarded as null.
     */
    public fun tagsBottomSheetDialog(id: Int, source: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.tagsBottomSheetDialog(id, source)

    public fun notesBottomSheetDialog(id: Int, source: String? = "null"): NavDirections =
        SecondPaneNavGraphDirections.notesBottomSheetDialog(id, source)
  }
}
