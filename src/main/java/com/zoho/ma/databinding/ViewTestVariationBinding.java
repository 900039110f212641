package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zoho.ma.R;
import com.zoho.ma.components.PercentTextView;
import com.zoho.ma.viewpresenter.campaignV3.ui.OpensByLocationView;

import viewbinding.ViewBinding;

import viewutils.ViewFinder;

/**
 * Binds view_test_variation. It holds three OpensByLocationView stat cards, sent and CTOR
 * label/percent pairs, a badge frame, a variation name, and the ConstraintLayout helpers (barrier,
 * flow, two guidelines). All thirteen children are required.
 */
public final class ViewTestVariationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final OpensByLocationView clickStatCard;

  @NonNull
  public final PercentTextView ctorPercentageView;

  @NonNull
  public final TextView ctorTextView;

  @NonNull
  public final OpensByLocationView deliveredStatCard;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final OpensByLocationView openStatCard;

  @NonNull
  public final PercentTextView sentPercentageView;

  @NonNull
  public final TextView sentTextView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Flow statsFlow;

  @NonNull
  public final TextView variationNameTextView;

  private ViewTestVariationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeLayout, @NonNull Barrier barrier,
      @NonNull OpensByLocationView clickStatCard, @NonNull PercentTextView ctorPercentageView,
      @NonNull TextView ctorTextView, @NonNull OpensByLocationView deliveredStatCard,
      @NonNull Guideline endGuideline, @NonNull OpensByLocationView openStatCard,
      @NonNull PercentTextView sentPercentageView, @NonNull TextView sentTextView,
      @NonNull Guideline startGuideline, @NonNull Flow statsFlow,
      @NonNull TextView variationNameTextView) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.barrier = barrier;
    this.clickStatCard = clickStatCard;
    this.ctorPercentageView = ctorPercentageView;
    this.ctorTextView = ctorTextView;
    this.deliveredStatCard = deliveredStatCard;
    this.endGuideline = endGuideline;
    this.openStatCard = openStatCard;
    this.sentPercentageView = sentPercentageView;
    this.sentTextView = sentTextView;
    this.startGuideline = startGuideline;
    this.statsFlow = statsFlow;
    this.variationNameTextView = variationNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTestVariationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTestVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_test_variation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTestVariationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that is reported.
    int id;
    // IDs here are snake_case (badge_layout, click_stat_card) while fields are camelCase. Lookup
    // order follows field order, and id always names the view whose lookup just failed.
    missingId: {
      id = R.ViewIds.badge_layout;
      FrameLayout badgeLayout = ViewFinder.findChildViewById(R.ViewIds.badge_layout, rootView);
      if (badgeLayout == null) {
        break missingId;
      }

      // Barrier, Flow and Guideline are non-drawing helpers, yet they are checked like visible
      // views. The layout must keep their IDs.
      id = R.ViewIds.barrier;
      Barrier barrier = ViewFinder.findChildViewById(R.ViewIds.barrier, rootView);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.click_stat_card;
      // Three fields share the OpensByLocationView type, and only the ID tells the click,
      // delivered and open cards apart. Pointing a lookup at the wrong card ID still compiles.
      OpensByLocationView clickStatCard = ViewFinder.findChildViewById(R.ViewIds.click_stat_card, rootView);
      if (clickStatCard == null) {
        break missingId;
      }

      id = R.ViewIds.ctor_percentage_view;
      PercentTextView ctorPercentageView = ViewFinder.findChildViewById(R.ViewIds.ctor_percentage_view, rootView);
      if (ctorPercentageView == null) {
        break missingId;
      }

      id = R.ViewIds.ctor_text_view;
      TextView ctorTextView = ViewFinder.findChildViewById(R.ViewIds.ctor_text_view, rootView);
      if (ctorTextView == null) {
        break missingId;
      }

      id = R.ViewIds.delivered_stat_card;
      OpensByLocationView deliveredStatCard = ViewFinder.findChildViewById(R.ViewIds.delivered_stat_card, rootView);
      if (deliveredStatCard == null) {
        break missingId;
      }

      id = R.ViewIds.endGuideline;
      Guideline endGuideline = ViewFinder.findChildViewById(R.ViewIds.endGuideline, rootView);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.ViewIds.open_stat_card;
      OpensByLocationView openStatCard = ViewFinder.findChildViewById(R.ViewIds.open_stat_card, rootView);
      if (openStatCard == null) {
        break missingId;
      }

      id = R.ViewIds.sent_percentage_view;
      PercentTextView sentPercentageView = ViewFinder.findChildViewById(R.ViewIds.sent_percentage_view, rootView);
      if (sentPercentageView == null) {
        break missingId;
      }

      id = R.ViewIds.sent_text_view;
      TextView sentTextView = ViewFinder.findChildViewById(R.ViewIds.sent_text_view, rootView);
      if (sentTextView == null) {
        break missingId;
      }

      id = R.ViewIds.startGuideline;
      Guideline startGuideline = ViewFinder.findChildViewById(R.ViewIds.startGuideline, rootView);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.ViewIds.stats_flow;
      Flow statsFlow = ViewFinder.findChildViewById(R.ViewIds.stats_flow, rootView);
      if (statsFlow == null) {
        break missingId;
      }

      id = R.ViewIds.variation_name_text_view;
      TextView variationNameTextView = ViewFinder.findChildViewById(R.ViewIds.variation_name_text_view, rootView);
      if (variationNameTextView == null) {
        break missingId;
      }

      // Arguments go in constructor order. With three OpensByLocationView, two PercentTextView and
      // two Guideline parameters, a swapped pair compiles and binds the wrong view.
      return new ViewTestVariationBinding((ConstraintLayout) rootView, badgeLayout, barrier,
          clickStatCard, ctorPercentageView, ctorTextView, deliveredStatCard, endGuideline,
          openStatCard, sentPercentageView, sentTextView, startGuideline, statsFlow,
          variationNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
