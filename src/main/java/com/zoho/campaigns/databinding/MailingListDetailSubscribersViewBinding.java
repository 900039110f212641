/*
 * Connects the views of the mailing_list_detail_subscribers_view layout to typed fields so callers
 * can reach them without their own lookups. The static inflate methods build the view tree from
 * that layout and hand its root to bind. bind looks up every child by id in a fixed order and
 * passes the results to the private constructor. If a required child is missing, bind throws with
 * that child's resource name instead of returning a half-filled object. Two containers are allowed
 * to be absent and may stay null.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.TimeIntervalSwitcher;

/**
 * All fields are final and are set only once, in the constructor, so a binding always points at
 * the views of the one tree it was built from.
 */
public final class MailingListDetailSubscribersViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to NestedScrollView there.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The bounce container, count, indicator and last-month label form a set of four, repeated below
   * for subscribers and unsubscribers with the same field types.
   */
  @NonNull
  public final LinearLayout bounceContainer;

  @NonNull
  public final TextView bounceGrowthCount;

  /**
   * Typed as plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View bounceGrowthIndicator;

  @NonNull
  public final TextView bounceGrowthLastMonthLabel;

  @NonNull
  public final ConstraintLayout contentConstraintLayout;

  /**
   * The count and title text views for bounces, campaigns, subscribers and unsubscribers are all
   * required, and each is looked up by its own id in bind.
   */
  @NonNull
  public final TextView countOfBounces;

  @NonNull
  public final TextView countOfCampaigns;

  @NonNull
  public final TextView countOfSubscribers;

  @NonNull
  public final TextView countOfUnSubscribers;

  /**
   * The four last-month cards are separate CampaignCardView fields rather than a collection, so
   * code that handles all of them must name each one.
   */
  @NonNull
  public final CampaignCardView lastMonthCard1;

  @NonNull
  public final CampaignCardView lastMonthCard2;

  @NonNull
  public final CampaignCardView lastMonthCard3;

  @NonNull
  public final CampaignCardView lastMonthCard4;

  @Nullable
  public final ConstraintLayout listGrowthAndSegmentContainer;

  @NonNull
  public final CampaignCardView listGrowthCard;

  /**
   * Declared as a plain View even though its name suggests a container, because the binding only
   * promises the View type.
   */
  @NonNull
  public final View listGrowthContainer;

  @NonNull
  public final TextView listGrowthRangeDate;

  /**
   * This is a custom component from the app's components package, and bind requires it to be
   * present.
   */
  @NonNull
  public final TimeIntervalSwitcher listGrowthTimeIntervalSwitcher;

  @NonNull
  public final TextView listGrowthTitle;

  /**
   * Chart view from the MPAndroidChart library; the binding only finds it, so any data and styling
   * must be set by the caller.
   */
  @NonNull
  public final LineChart mailingListGrowthChart;

  @NonNull
  public final TextView numberOfSubscribers;

  @NonNull
  public final CampaignCardView segmentContainer;

  @Nullable
  public final LinearLayout segmentDetailContainer;

  @NonNull
  public final TextView segments;

  @NonNull
  public final LinearLayout segmentsCardDetails;

  @NonNull
  public final TextView subscriberAgents;

  /**
   * No adapter or layout manager is set here, so the list shows nothing until a caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView subscribersAgentsRecyclerView;

  @NonNull
  public final LinearLayout subscribersContainer;

  @NonNull
  public final TextView subscribersGrowthCount;

  @NonNull
  public final View subscribersGrowthIndicator;

  @NonNull
  public final TextView subscribersGrowthLastMonthLabel;

  @NonNull
  public final TextView titleOfBounces;

  @NonNull
  public final TextView titleOfCampaigns;

  @NonNull
  public final TextView titleOfSubscribers;

  @NonNull
  public final TextView titleOfUnSubscribers;

  @NonNull
  public final LinearLayout unSubscribersContainer;

  @NonNull
  public final TextView unSubscribersGrowthCount;

  @NonNull
  public final View unSubscribersGrowthIndicator;

  @NonNull
  public final TextView unSubscribersGrowthLastMonthLabel;

  private MailingListDetailSubscribersViewBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout bounceContainer, @NonNull TextView bounceGrowthCount,
      @NonNull View bounceGrowthIndicator, @NonNull TextView bounceGrowthLastMonthLabel,
      @NonNull ConstraintLayout contentConstraintLayout, @NonNull TextView countOfBounces,
      @NonNull TextView countOfCampaigns, @NonNull TextView countOfSubscribers,
      @NonNull TextView countOfUnSubscribers, @NonNull CampaignCardView lastMonthCard1,
      @NonNull CampaignCardView lastMonthCard2, @NonNull CampaignCardView lastMonthCard3,
      @NonNull CampaignCardView lastMonthCard4,
      @Nullable ConstraintLayout listGrowthAndSegmentContainer,
      @NonNull CampaignCardView listGrowthCard, @NonNull View listGrowthContainer,
      @NonNull TextView listGrowthRangeDate, @NonNull TimeIntervalSwitcher listGrowthTimeIntervalSwitcher,
      @NonNull TextView listGrowthTitle, @NonNull LineChart mailingListGrowthChart,
      @NonNull TextView numberOfSubscribers, @NonNull CampaignCardView segmentContainer,
      @Nullable LinearLayout segmentDetailContainer, @NonNull TextView segments,
      @NonNull LinearLayout segmentsCardDetails, @NonNull TextView subscriberAgents,
      @NonNull RecyclerView subscribersAgentsRecyclerView, @NonNull LinearLayout subscribersContainer,
      @NonNull TextView subscribersGrowthCount, @NonNull View subscribersGrowthIndicator,
      @NonNull TextView subscribersGrowthLastMonthLabel, @NonNull TextView titleOfBounces,
      @NonNull TextView titleOfCampaigns, @NonNull TextView titleOfSubscribers,
      @NonNull TextView titleOfUnSubscribers, @NonNull LinearLayout unSubscribersContainer,
      @NonNull TextView unSubscribersGrowthCount, @NonNull View unSubscribersGrowthIndicator,
      @NonNull TextView unSubscribersGrowthLastMonthLabel) {
    // Each parameter is stored under the same name, and arguments are matched by position only.
    // Many of them are TextViews, so swapping two in the call from bind would still compile but
    // wire the wrong views.
    this.rootView = rootView;
    this.bounceContainer = bounceContainer;
    this.bounceGrowthCount = bounceGrowthCount;
    this.bounceGrowthIndicator = bounceGrowthIndicator;
    this.bounceGrowthLastMonthLabel = bounceGrowthLastMonthLabel;
    this.contentConstraintLayout = contentConstraintLayout;
    this.countOfBounces = countOfBounces;
    this.countOfCampaigns = countOfCampaigns;
    this.countOfSubscribers = countOfSubscribers;
    this.countOfUnSubscribers = countOfUnSubscribers;
    this.lastMonthCard1 = lastMonthCard1;
    this.lastMonthCard2 = lastMonthCard2;
    this.lastMonthCard3 = lastMonthCard3;
    this.lastMonthCard4 = lastMonthCard4;
    this.listGrowthAndSegmentContainer = listGrowthAndSegmentContainer;
    this.listGrowthCard = listGrowthCard;
    this.listGrowthContainer = listGrowthContainer;
    this.listGrowthRangeDate = listGrowthRangeDate;
    this.listGrowthTimeIntervalSwitcher = listGrowthTimeIntervalSwitcher;
    this.listGrowthTitle = listGrowthTitle;
    this.mailingListGrowthChart = mailingListGrowthChart;
    this.numberOfSubscribers = numberOfSubscribers;
    this.segmentContainer = segmentContainer;
    this.segmentDetailContainer = segmentDetailContainer;
    this.segments = segments;
    this.segmentsCardDetails = segmentsCardDetails;
    this.subscriberAgents = subscriberAgents;
    this.subscribersAgentsRecyclerView = subscribersAgentsRecyclerView;
    this.subscribersContainer = subscribersContainer;
    this.subscribersGrowthCount = subscribersGrowthCount;
    this.subscribersGrowthIndicator = subscribersGrowthIndicator;
    this.subscribersGrowthLastMonthLabel = subscribersGrowthLastMonthLabel;
    this.titleOfBounces = titleOfBounces;
    this.titleOfCampaigns = titleOfCampaigns;
    this.titleOfSubscribers = titleOfSubscribers;
    this.titleOfUnSubscribers = titleOfUnSubscribers;
    this.unSubscribersContainer = unSubscribersContainer;
    this.unSubscribersGrowthCount = unSubscribersGrowthCount;
    this.unSubscribersGrowthIndicator = unSubscribersGrowthIndicator;
    this.unSubscribersGrowthLastMonthLabel = unSubscribersGrowthLastMonthLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView given to bind, which is the top of the inflated layout.
    return rootView;
  }

  @NonNull
  public static MailingListDetailSubscribersViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so layout_*
    // attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MailingListDetailSubscribersViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout's own root rather than the parent. The
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.mailing_list_detail_subscribers_view, parent, false);
    // Attaching is done by hand after inflation, and a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups as a direct call to bind, so a missing required view throws here too.
    return bind(root);
  }

  @NonNull
  public static MailingListDetailSubscribersViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block has only two exits: the return after all lookups succeed, or a break on
    // the first missing required view, which falls through to the throw below.
    missingId: {
      // id is updated before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.bounceContainer;
      LinearLayout bounceContainer = ViewBindings.findChildViewById(rootView, id);
      if (bounceContainer == null) {
        break missingId;
      }

      id = R.id.bounceGrowthCount;
      TextView bounceGrowthCount = ViewBindings.findChildViewById(rootView, id);
      if (bounceGrowthCount == null) {
        break missingId;
      }

      id = R.id.bounceGrowthIndicator;
      View bounceGrowthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bounceGrowthIndicator == null) {
        break missingId;
      }

      id = R.id.bounceGrowthLastMonthLabel;
      TextView bounceGrowthLastMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (bounceGrowthLastMonthLabel == null) {
        break missingId;
      }

      id = R.id.contentConstraintLayout;
      ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.countOfBounces;
      TextView countOfBounces = ViewBindings.findChildViewById(rootView, id);
      if (countOfBounces == null) {
        break missingId;
      }

      id = R.id.countOfCampaigns;
      TextView countOfCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (countOfCampaigns == null) {
        break missingId;
      }

      id = R.id.countOfSubscribers;
      TextView countOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (countOfSubscribers == null) {
        break missingId;
      }

      id = R.id.countOfUnSubscribers;
      TextView countOfUnSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (countOfUnSubscribers == null) {
        break missingId;
      }

      id = R.id.lastMonthCard1;
      CampaignCardView lastMonthCard1 = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard1 == null) {
        break missingId;
      }

      id = R.id.lastMonthCard2;
      CampaignCardView lastMonthCard2 = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard2 == null) {
        break missingId;
      }

      id = R.id.lastMonthCard3;
      CampaignCardView lastMonthCard3 = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard3 == null) {
        break missingId;
      }

      id = R.id.lastMonthCard4;
      CampaignCardView lastMonthCard4 = ViewBindings.findChildViewById(rootView, id);
      if (lastMonthCard4 == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.listGrowthAndSegmentContainer;
      // Not checked for null, so a layout without this id still binds and the field is left null.
      ConstraintLayout listGrowthAndSegmentContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.listGrowthCard;
      CampaignCardView listGrowthCard = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthCard == null) {
        break missingId;
      }

      id = R.id.listGrowthContainer;
      View listGrowthContainer = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthContainer == null) {
        break missingId;
      }

      id = R.id.listGrowthRangeDate;
      TextView listGrowthRangeDate = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthRangeDate == null) {
        break missingId;
      }

      id = R.id.listGrowthTimeIntervalSwitcher;
      TimeIntervalSwitcher listGrowthTimeIntervalSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthTimeIntervalSwitcher == null) {
        break missingId;
      }

      id = R.id.listGrowthTitle;
      TextView listGrowthTitle = ViewBindings.findChildViewById(rootView, id);
      if (listGrowthTitle == null) {
        break missingId;
      }

      id = R.id.mailingListGrowthChart;
      LineChart mailingListGrowthChart = ViewBindings.findChildViewById(rootView, id);
      if (mailingListGrowthChart == null) {
        break missingId;
      }

      id = R.id.numberOfSubscribers;
      TextView numberOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (numberOfSubscribers == null) {
        break missingId;
      }

      id = R.id.segmentContainer;
      CampaignCardView segmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentContainer == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.segmentDetailContainer;
      // Also skips the null check, so a missing segmentDetailContainer becomes null in the binding
      // instead of an error.
      LinearLayout segmentDetailContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.segments;
      TextView segments = ViewBindings.findChildViewById(rootView, id);
      if (segments == null) {
        break missingId;
      }

      id = R.id.segmentsCardDetails;
      LinearLayout segmentsCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (segmentsCardDetails == null) {
        break missingId;
      }

      id = R.id.subscriberAgents;
      TextView subscriberAgents = ViewBindings.findChildViewById(rootView, id);
      if (subscriberAgents == null) {
        break missingId;
      }

      id = R.id.subscribersAgentsRecyclerView;
      RecyclerView subscribersAgentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subscribersAgentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.subscribersContainer;
      LinearLayout subscribersContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscribersContainer == null) {
        break missingId;
      }

      id = R.id.subscribersGrowthCount;
      TextView subscribersGrowthCount = ViewBindings.findChildViewById(rootView, id);
      if (subscribersGrowthCount == null) {
        break missingId;
      }

      id = R.id.subscribersGrowthIndicator;
      View subscribersGrowthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (subscribersGrowthIndicator == null) {
        break missingId;
      }

      id = R.id.subscribersGrowthLastMonthLabel;
      TextView subscribersGrowthLastMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (subscribersGrowthLastMonthLabel == null) {
        break missingId;
      }

      id = R.id.titleOfBounces;
      TextView titleOfBounces = ViewBindings.findChildViewById(rootView, id);
      if (titleOfBounces == null) {
        break missingId;
      }

      id = R.id.titleOfCampaigns;
      TextView titleOfCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (titleOfCampaigns == null) {
        break missingId;
      }

      id = R.id.titleOfSubscribers;
      TextView titleOfSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (titleOfSubscribers == null) {
        break missingId;
      }

      id = R.id.titleOfUnSubscribers;
      TextView titleOfUnSubscribers = ViewBindings.findChildViewById(rootView, id);
      if (titleOfUnSubscribers == null) {
        break missingId;
      }

      id = R.id.unSubscribersContainer;
      LinearLayout unSubscribersContainer = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribersContainer == null) {
        break missingId;
      }

      id = R.id.unSubscribersGrowthCount;
      TextView unSubscribersGrowthCount = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribersGrowthCount == null) {
        break missingId;
      }

      id = R.id.unSubscribersGrowthIndicator;
      View unSubscribersGrowthIndicator = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribersGrowthIndicator == null) {
        break missingId;
      }

      id = R.id.unSubscribersGrowthLastMonthLabel;
      TextView unSubscribersGrowthLastMonthLabel = ViewBindings.findChildViewById(rootView, id);
      if (unSubscribersGrowthLastMonthLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a NestedScrollView. The
      // argument order must match the constructor's parameter order exactly.
      return new MailingListDetailSubscribersViewBinding((NestedScrollView) rootView,
          bounceContainer, bounceGrowthCount, bounceGrowthIndicator,
          bounceGrowthLastMonthLabel, contentConstraintLayout, countOfBounces, countOfCampaigns,
          countOfSubscribers, countOfUnSubscribers, lastMonthCard1, lastMonthCard2,
          lastMonthCard3, lastMonthCard4, listGrowthAndSegmentContainer, listGrowthCard,
          listGrowthContainer, listGrowthRangeDate, listGrowthTimeIntervalSwitcher,
          listGrowthTitle, mailingListGrowthChart, numberOfSubscribers, segmentContainer,
          segmentDetailContainer, segments, segmentsCardDetails, subscriberAgents,
          subscribersAgentsRecyclerView, subscribersContainer, subscribersGrowthCount,
          subscribersGrowthIndicator, subscribersGrowthLastMonthLabel, titleOfBounces,
          titleOfCampaigns, titleOfSubscribers, titleOfUnSubscribers, unSubscribersContainer,
          unSubscribersGrowthCount, unSubscribersGrowthIndicator,
          unSubscribersGrowthLastMonthLabel);
    }
    // Turns the last tried id into its full resource name. For example, if countOfCampaigns was
    // missing, id still equals R.id.countOfCampaigns, and the name ends in id/countOfCampaigns.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used here, so callers that catch to recover must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
