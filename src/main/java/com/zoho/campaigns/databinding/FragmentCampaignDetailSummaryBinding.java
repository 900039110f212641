/*
 * Binds the campaign detail summary layout, whose root is a NestedScrollView, to typed final
 * fields so callers reach its charts, cards, titles and lists without repeated lookups. The
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * finds each child by id, wraps the three included sub-layouts in their own binding objects and
 * hands everything to the private constructor. If a required view is absent, bind throws a
 * NullPointerException naming that id; only the two guidelines and the barrier may come back null.
 */
package com.zoho.campaigns.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.campaigns.R;
import com.zoho.campaigns.components.CampaignCardView;
import com.zoho.campaigns.components.ConcentricCircleChart;
import com.zoho.campaigns.components.charts.CampaignLineChart;

public final class FragmentCampaignDetailSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to this type, so the layout's top element
   * must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConcentricCircleChart campaignReachChart;

  @NonNull
  public final ConstraintLayout campaignSummaryConstraintLayout;

  @NonNull
  public final TextView countOfTotalOpens;

  @NonNull
  public final CampaignCardView deliveredBounceUnSentCard;

  /**
   * Not a View but the binding of an included layout. It is built by passing the view found under
   * this id to that binding's bind method, and its own fields give access to the views inside it.
   */
  @NonNull
  public final ViewDeliveredBounceUnsentBinding deliveredBounceUnSentLayout;

  /**
   * Stored exactly as the lookup returns it, with no check, so it can be null; test it before use.
   */
  @Nullable
  public final Guideline endGuideline;

  @NonNull
  public final TextView labelForTotalOpens;

  @NonNull
  public final ViewOpenByLocationBinding openByLocationLayout;

  @NonNull
  public final CampaignCardView openClickUnOpenedCard;

  @NonNull
  public final ViewOpenClickUnopenedBinding openClickUnOpenedLayout;

  /**
   * Optional like the guidelines: bind skips the null check, so this may be null.
   */
  @Nullable
  public final Barrier opensByLocationBarrier;

  @NonNull
  public final CampaignCardView opensByLocationCardView;

  @NonNull
  public final TextView opensByLocationTitle;

  @NonNull
  public final CampaignCardView opensByTimeCard;

  @NonNull
  public final CampaignLineChart opensByTimeChart;

  @NonNull
  public final FrameLayout opensByTimeFrameLayout;

  @NonNull
  public final TextView opensByTimeTitle;

  @NonNull
  public final CampaignCardView reachCard;

  @NonNull
  public final FrameLayout reachFrameLayout;

  @NonNull
  public final TextView reachTitle;

  /**
   * May be null for the same reason as endGuideline.
   */
  @Nullable
  public final Guideline startGuideline;

  @NonNull
  public final TextView totalOpensCount;

  @NonNull
  public final TextView totalOpensText;

  @NonNull
  public final RecyclerView userAgentRecyclerView;

  @NonNull
  public final TextView userAgentTitle;

  /**
   * Only stores already-resolved views and nested bindings; all lookup and validation happens in
   * bind before this is called.
   */
  private FragmentCampaignDetailSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull ConcentricCircleChart campaignReachChart,
      @NonNull ConstraintLayout campaignSummaryConstraintLayout,
      @NonNull TextView countOfTotalOpens, @NonNull CampaignCardView deliveredBounceUnSentCard,
      @NonNull ViewDeliveredBounceUnsentBinding deliveredBounceUnSentLayout,
      @Nullable Guideline endGuideline, @NonNull TextView labelForTotalOpens,
      @NonNull ViewOpenByLocationBinding openByLocationLayout,
      @NonNull CampaignCardView openClickUnOpenedCard,
      @NonNull ViewOpenClickUnopenedBinding openClickUnOpenedLayout,
      @Nullable Barrier opensByLocationBarrier, @NonNull CampaignCardView opensByLocationCardView,
      @NonNull TextView opensByLocationTitle, @NonNull CampaignCardView opensByTimeCard,
      @NonNull CampaignLineChart opensByTimeChart, @NonNull FrameLayout opensByTimeFrameLayout,
      @NonNull TextView opensByTimeTitle, @NonNull CampaignCardView reachCard,
      @NonNull FrameLayout reachFrameLayout, @NonNull TextView reachTitle,
      @Nullable Guideline startGuideline, @NonNull TextView totalOpensCount,
      @NonNull TextView totalOpensText, @NonNull RecyclerView userAgentRecyclerView,
      @NonNull TextView userAgentTitle) {
    this.rootView = rootView;
    this.campaignReachChart = campaignReachChart;
    this.campaignSummaryConstraintLayout = campaignSummaryConstraintLayout;
    this.countOfTotalOpens = countOfTotalOpens;
    this.deliveredBounceUnSentCard = deliveredBounceUnSentCard;
    this.deliveredBounceUnSentLayout = deliveredBounceUnSentLayout;
    this.endGuideline = endGuideline;
    this.labelForTotalOpens = labelForTotalOpens;
    this.openByLocationLayout = openByLocationLayout;
    this.openClickUnOpenedCard = openClickUnOpenedCard;
    this.openClickUnOpenedLayout = openClickUnOpenedLayout;
    this.opensByLocationBarrier = opensByLocationBarrier;
    this.opensByLocationCardView = opensByLocationCardView;
    this.opensByLocationTitle = opensByLocationTitle;
    this.opensByTimeCard = opensByTimeCard;
    this.opensByTimeChart = opensByTimeChart;
    this.opensByTimeFrameLayout = opensByTimeFrameLayout;
    this.opensByTimeTitle = opensByTimeTitle;
    this.reachCard = reachCard;
    this.reachFrameLayout = reachFrameLayout;
    this.reachTitle = reachTitle;
    this.startGuideline = startGuideline;
    this.totalOpensCount = totalOpensCount;
    this.totalOpensText = totalOpensText;
    this.userAgentRecyclerView = userAgentRecyclerView;
    this.userAgentTitle = userAgentTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentCampaignDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added by hand afterwards when requested, so
    // parent must be non-null whenever attachToParent is true. Passing parent still lets the
    // root's layout parameters be built for that parent type.
    View root = inflater.inflate(R.layout.fragment_campaign_detail_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Resolves fields in declaration order and throws on the first required view that is missing; no
   * later views are looked up after that failure.
   */
  @NonNull
  public static FragmentCampaignDetailSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup sets id first and leaves the block with break when the result is null,
    // so id still holds the failing resource when the code after the block runs. For example, if
    // reachTitle is absent, every earlier lookup succeeds, id is R.id.reachTitle at the break, and
    // the exception message ends with that resource's name.
    missingId: {
      id = R.id.campaignReachChart;
      // findChildViewById searches the children of rootView, not rootView itself, so each id here
      // must belong to a descendant of the root.
      ConcentricCircleChart campaignReachChart = ViewBindings.findChildViewById(rootView, id);
      if (campaignReachChart == null) {
        break missingId;
      }

      id = R.id.campaignSummaryConstraintLayout;
      ConstraintLayout campaignSummaryConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (campaignSummaryConstraintLayout == null) {
        break missingId;
      }

      id = R.id.countOfTotalOpens;
      TextView countOfTotalOpens = ViewBindings.findChildViewById(rootView, id);
      if (countOfTotalOpens == null) {
        break missingId;
      }

      id = R.id.deliveredBounceUnSentCard;
      CampaignCardView deliveredBounceUnSentCard = ViewBindings.findChildViewById(rootView, id);
      if (deliveredBounceUnSentCard == null) {
        break missingId;
      }

      id = R.id.deliveredBounceUnSentLayout;
      View deliveredBounceUnSentLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveredBounceUnSentLayout == null) {
        break missingId;
      }
      // The included view is handed to its own binding type, and that binding object, not the raw
      // view, is what the constructor receives.
      ViewDeliveredBounceUnsentBinding binding_deliveredBounceUnSentLayout = ViewDeliveredBounceUnsentBinding.bind(deliveredBounceUnSentLayout);

      id = R.id.endGuideline;
      // No null check follows: a missing endGuideline does not stop binding and the field is
      // simply left null.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.labelForTotalOpens;
      TextView labelForTotalOpens = ViewBindings.findChildViewById(rootView, id);
      if (labelForTotalOpens == null) {
        break missingId;
      }

      id = R.id.openByLocationLayout;
      View openByLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (openByLocationLayout == null) {
        break missingId;
      }
      ViewOpenByLocationBinding binding_openByLocationLayout = ViewOpenByLocationBinding.bind(openByLocationLayout);

      id = R.id.openClickUnOpenedCard;
      CampaignCardView openClickUnOpenedCard = ViewBindings.findChildViewById(rootView, id);
      if (openClickUnOpenedCard == null) {
        break missingId;
      }

      id = R.id.openClickUnOpenedLayout;
      View openClickUnOpenedLayout = ViewBindings.findChildViewById(rootView, id);
      if (openClickUnOpenedLayout == null) {
        break missingId;
      }
      ViewOpenClickUnopenedBinding binding_openClickUnOpenedLayout = ViewOpenClickUnopenedBinding.bind(openClickUnOpenedLayout);

      id = R.id.opensByLocationBarrier;
      // Optional like the guidelines: a null barrier is passed through to the field.
      Barrier opensByLocationBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.opensByLocationCardView;
      CampaignCardView opensByLocationCardView = ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationCardView == null) {
        break missingId;
      }

      id = R.id.opensByLocationTitle;
      TextView opensByLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationTitle == null) {
        break missingId;
      }

      id = R.id.opensByTimeCard;
      CampaignCardView opensByTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (opensByTimeCard == null) {
        break missingId;
      }

      id = R.id.opensByTimeChart;
      CampaignLineChart opensByTimeChart = ViewBindings.findChildViewById(rootView, id);
      if (opensByTimeChart == null) {
        break missingId;
      }

      id = R.id.opensByTimeFrameLayout;
      FrameLayout opensByTimeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (opensByTimeFrameLayout == null) {
        break missingId;
      }

      id = R.id.opensByTimeTitle;
      TextView opensByTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (opensByTimeTitle == null) {
        break missingId;
      }

      id = R.id.reachCard;
      CampaignCardView reachCard = ViewBindings.findChildViewById(rootView, id);
      if (reachCard == null) {
        break missingId;
      }

      id = R.id.reachFrameLayout;
      FrameLayout reachFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (reachFrameLayout == null) {
        break missingId;
      }

      id = R.id.reachTitle;
      TextView reachTitle = ViewBindings.findChildViewById(rootView, id);
      if (reachTitle == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.totalOpensCount;
      TextView totalOpensCount = ViewBindings.findChildViewById(rootView, id);
      if (totalOpensCount == null) {
        break missingId;
      }

      id = R.id.totalOpensText;
      TextView totalOpensText = ViewBindings.findChildViewById(rootView, id);
      if (totalOpensText == null) {
        break missingId;
      }

      id = R.id.userAgentRecyclerView;
      RecyclerView userAgentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userAgentRecyclerView == null) {
        break missingId;
      }

      id = R.id.userAgentTitle;
      TextView userAgentTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAgentTitle == null) {
        break missingId;
      }

      // Reached only when every required view was found. The cast throws ClassCastException if
      // rootView is not a NestedScrollView, and that happens only after all lookups have already
      // run.
      return new FragmentCampaignDetailSummaryBinding((NestedScrollView) rootView,
          campaignReachChart, campaignSummaryConstraintLayout, countOfTotalOpens,
          deliveredBounceUnSentCard, binding_deliveredBounceUnSentLayout, endGuideline,
          labelForTotalOpens, binding_openByLocationLayout, openClickUnOpenedCard,
          binding_openClickUnOpenedLayout, opensByLocationBarrier, opensByLocationCardView,
          opensByLocationTitle, opensByTimeCard, opensByTimeChart, opensByTimeFrameLayout,
          opensByTimeTitle, reachCard, reachFrameLayout, reachTitle, startGuideline,
          totalOpensCount, totalOpensText, userAgentRecyclerView, userAgentTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name so
    // the message identifies which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
