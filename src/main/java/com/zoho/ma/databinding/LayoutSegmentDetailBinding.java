/*
 * Binds the segment detail screen to typed fields: three count stat cards, two tabbed chart cards,
 * two pie chart cards, an engagement summary card with its included content, and a barrier.
 * inflate builds R.layout.layout_segment_detail and passes the root to bind, which resolves ten
 * children in a fixed order and stops at the first missing one. The included engagement summary
 * becomes a nested binding, while every other field holds the view itself.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.ma.R;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.chart.CentrePieChartCardView;
import com.zoho.ma.component.chart.TabViewPagerCardView;

import androidx.viewbinding.ViewBinding;


public final class LayoutSegmentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CentrePieChartCardView contactsByEspCardView;

  @NonNull
  public final TabViewPagerCardView contactsByLocationCardView;

  /**
   * Built from the view under R.id.engagementSummary, the one id in this layout not in snake_case;
   * the list detail layout's included summary uses the same id.
   */
  @NonNull
  public final LayoutEngagementSummaryBinding engagementSummary;

  /**
   * Looked up under engagement_summary_card_view, a different id from the nested summary's, so the
   * two fields are found independently.
   */
  @NonNull
  public final BaseMaterialCardView engagementSummaryCardView;

  @NonNull
  public final DetailCountStatCardView knownContactsCardView;

  @NonNull
  public final DetailCountStatCardView marketingCardView;

  @NonNull
  public final DetailCountStatCardView nonMarketingCardView;

  /**
   * A ConstraintLayout Barrier; although it draws nothing, bind treats it as required like every
   * other field.
   */
  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final TabViewPagerCardView segmentGrowthByTimeCardView;

  @NonNull
  public final CentrePieChartCardView usageStatsCardView;

  private LayoutSegmentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CentrePieChartCardView contactsByEspCardView,
      @NonNull TabViewPagerCardView contactsByLocationCardView,
      @NonNull LayoutEngagementSummaryBinding engagementSummary,
      @NonNull BaseMaterialCardView engagementSummaryCardView,
      @NonNull DetailCountStatCardView knownContactsCardView,
      @NonNull DetailCountStatCardView marketingCardView,
      @NonNull DetailCountStatCardView nonMarketingCardView, @NonNull Barrier secondBarrier,
      @NonNull TabViewPagerCardView segmentGrowthByTimeCardView,
      @NonNull CentrePieChartCardView usageStatsCardView) {
    this.rootView = rootView;
    this.contactsByEspCardView = contactsByEspCardView;
    this.contactsByLocationCardView = contactsByLocationCardView;
    this.engagementSummary = engagementSummary;
    this.engagementSummaryCardView = engagementSummaryCardView;
    this.knownContactsCardView = knownContactsCardView;
    this.marketingCardView = marketingCardView;
    this.nonMarketingCardView = nonMarketingCardView;
    this.secondBarrier = secondBarrier;
    this.segmentGrowthByTimeCardView = segmentGrowthByTimeCardView;
    this.usageStatsCardView = usageStatsCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSegmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root has no parent layout params until added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSegmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent, which bind
    // needs for its casts and lookups.
    View root = inflater.inflate(R.layout.layout_segment_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSegmentDetailBinding bind(@NonNull View rootView) {
    // Follows the id under lookup; a break leaves it on the failing view for the message below.
    int id;
    missingId: {
      id = R.id.contacts_by_esp_card_view;
      // Search order sets which id is reported: if both this view and usage_stats_card_view are
      // absent, only contacts_by_esp_card_view is named.
      CentrePieChartCardView contactsByEspCardView = (CentrePieChartCardView) ViewBindings.findChildViewById(rootView, R.id.contacts_by_esp_card_view);
      if (contactsByEspCardView == null) {
        break missingId;
      }

      id = R.id.contacts_by_location_card_view;
      TabViewPagerCardView contactsByLocationCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, R.id.contacts_by_location_card_view);
      if (contactsByLocationCardView == null) {
        break missingId;
      }

      id = R.id.engagementSummary;
      View engagementSummary = ViewBindings.findChildViewById(rootView, R.id.engagementSummary);
      if (engagementSummary == null) {
        break missingId;
      }
      // Only the included view's presence is checked here; binding its inner views is left to
      // LayoutEngagementSummaryBinding.bind, which runs before the remaining lookups.
      LayoutEngagementSummaryBinding binding_engagementSummary = LayoutEngagementSummaryBinding.bind(engagementSummary);

      id = R.id.engagement_summary_card_view;
      BaseMaterialCardView engagementSummaryCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.engagement_summary_card_view);
      if (engagementSummaryCardView == null) {
        break missingId;
      }

      id = R.id.known_contacts_card_view;
      DetailCountStatCardView knownContactsCardView = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.known_contacts_card_view);
      if (knownContactsCardView == null) {
        break missingId;
      }

      id = R.id.marketing_card_view;
      DetailCountStatCardView marketingCardView = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.marketing_card_view);
      if (marketingCardView == null) {
        break missingId;
      }

      id = R.id.non_marketing_card_view;
      DetailCountStatCardView nonMarketingCardView = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.non_marketing_card_view);
      if (nonMarketingCardView == null) {
        break missingId;
      }

      id = R.id.second_barrier;
      // Yields null, and so fails binding, if no view beneath the root carries this id.
      Barrier secondBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.second_barrier);
      if (secondBarrier == null) {
        break missingId;
      }

      id = R.id.segment_growth_by_time_card_view;
      TabViewPagerCardView segmentGrowthByTimeCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, R.id.segment_growth_by_time_card_view);
      if (segmentGrowthByTimeCardView == null) {
        break missingId;
      }

      id = R.id.usage_stats_card_view;
      CentrePieChartCardView usageStatsCardView = (CentrePieChartCardView) ViewBindings.findChildViewById(rootView, R.id.usage_stats_card_view);
      if (usageStatsCardView == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeed; casting the root throws ClassCastException if
      // it is not a ConstraintLayout.
      return new LayoutSegmentDetailBinding((ConstraintLayout) rootView, contactsByEspCardView,
          contactsByLocationCardView, binding_engagementSummary, engagementSummaryCardView,
          knownContactsCardView, marketingCardView, nonMarketingCardView, secondBarrier,
          segmentGrowthByTimeCardView, usageStatsCardView);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
