/*
 * Binds the list detail screen to typed fields: three count stat cards, tabbed chart cards for
 * growth, location and stage, two pie chart cards, an engagement summary card with its included
 * content, and a barrier. inflate builds R.layout.layout_list_detail and forwards the root to
 * bind, which resolves eleven children in a fixed order and stops at the first missing one. The
 * included engagement summary is bound as its own nested binding rather than kept as a plain view.
 * The fields are final and set once, so a binding reflects only the view tree it was built from.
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


public final class LayoutListDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper whose position follows the views it references; it is still a
   * required child, so bind fails if it is absent.
   */
  @NonNull
  public final Barrier bounceBarrier;

  @NonNull
  public final TabViewPagerCardView contactGrowthCardView;

  @NonNull
  public final CentrePieChartCardView contactsByEspCardView;

  @NonNull
  public final TabViewPagerCardView contactsByLocationCardView;

  @NonNull
  public final TabViewPagerCardView contactsByStageCardView;

  /**
   * A nested binding, not a View: it wraps the included layout found under R.id.engagementSummary,
   * whose view is reached through its getRoot.
   */
  @NonNull
  public final LayoutEngagementSummaryBinding engagementSummary;

  /**
   * Looked up under its own id, independent of the nested engagementSummary binding.
   */
  @NonNull
  public final BaseMaterialCardView engagementSummaryCardView;

  @NonNull
  public final DetailCountStatCardView excludedContactsCardView;

  @NonNull
  public final DetailCountStatCardView reachableContactsCardView;

  @NonNull
  public final DetailCountStatCardView totalContactsCardView;

  @NonNull
  public final CentrePieChartCardView usageStatsCardView;

  private LayoutListDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bounceBarrier, @NonNull TabViewPagerCardView contactGrowthCardView,
      @NonNull CentrePieChartCardView contactsByEspCardView,
      @NonNull TabViewPagerCardView contactsByLocationCardView,
      @NonNull TabViewPagerCardView contactsByStageCardView,
      @NonNull LayoutEngagementSummaryBinding engagementSummary,
      @NonNull BaseMaterialCardView engagementSummaryCardView,
      @NonNull DetailCountStatCardView excludedContactsCardView,
      @NonNull DetailCountStatCardView reachableContactsCardView,
      @NonNull DetailCountStatCardView totalContactsCardView,
      @NonNull CentrePieChartCardView usageStatsCardView) {
    this.rootView = rootView;
    this.bounceBarrier = bounceBarrier;
    this.contactGrowthCardView = contactGrowthCardView;
    this.contactsByEspCardView = contactsByEspCardView;
    this.contactsByLocationCardView = contactsByLocationCardView;
    this.contactsByStageCardView = contactsByStageCardView;
    this.engagementSummary = engagementSummary;
    this.engagementSummaryCardView = engagementSummaryCardView;
    this.excludedContactsCardView = excludedContactsCardView;
    this.reachableContactsCardView = reachableContactsCardView;
    this.totalContactsCardView = totalContactsCardView;
    this.usageStatsCardView = usageStatsCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, leaving the root without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflating with it true returns parent
    // instead of the new root, which bind could not use.
    View root = inflater.inflate(R.layout.layout_list_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListDetailBinding bind(@NonNull View rootView) {
    // Tracks the id of the view under lookup, so that after a break the error below can name it.
    int id;
    missingId: {
      id = R.id.bounceBarrier;
      // Lookups run in this order, so when several views are missing only the first one is
      // reported.
      Barrier bounceBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.bounceBarrier);
      if (bounceBarrier == null) {
        break missingId;
      }

      id = R.id.contactGrowthCardView;
      TabViewPagerCardView contactGrowthCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, R.id.contactGrowthCardView);
      if (contactGrowthCardView == null) {
        break missingId;
      }

      id = R.id.contactsByEspCardView;
      CentrePieChartCardView contactsByEspCardView = (CentrePieChartCardView) ViewBindings.findChildViewById(rootView, R.id.contactsByEspCardView);
      if (contactsByEspCardView == null) {
        break missingId;
      }

      id = R.id.contactsByLocationCardView;
      TabViewPagerCardView contactsByLocationCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, R.id.contactsByLocationCardView);
      if (contactsByLocationCardView == null) {
        break missingId;
      }

      id = R.id.contactsByStageCardView;
      TabViewPagerCardView contactsByStageCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, R.id.contactsByStageCardView);
      if (contactsByStageCardView == null) {
        break missingId;
      }

      id = R.id.engagementSummary;
      // Fetched as a plain View since only its presence is checked before wrapping it in
      // LayoutEngagementSummaryBinding.
      View engagementSummary = ViewBindings.findChildViewById(rootView, R.id.engagementSummary);
      if (engagementSummary == null) {
        break missingId;
      }
      // Hands the included view to its own binding class, which binds its children; id stays at
      // R.id.engagementSummary during that call.
      LayoutEngagementSummaryBinding binding_engagementSummary = LayoutEngagementSummaryBinding.bind(engagementSummary);

      id = R.id.engagementSummaryCardView;
      BaseMaterialCardView engagementSummaryCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, R.id.engagementSummaryCardView);
      if (engagementSummaryCardView == null) {
        break missingId;
      }

      id = R.id.excludedContactsCardView;
      DetailCountStatCardView excludedContactsCardView = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.excludedContactsCardView);
      if (excludedContactsCardView == null) {
        break missingId;
      }

      id = R.id.reachableContactsCardView;
      DetailCountStatCardView reachableContactsCardView = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.reachableContactsCardView);
      if (reachableContactsCardView == null) {
        break missingId;
      }

      id = R.id.totalContactsCardView;
      DetailCountStatCardView totalContactsCardView = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, R.id.totalContactsCardView);
      if (totalContactsCardView == null) {
        break missingId;
      }

      id = R.id.usageStatsCardView;
      CentrePieChartCardView usageStatsCardView = (CentrePieChartCardView) ViewBindings.findChildViewById(rootView, R.id.usageStatsCardView);
      if (usageStatsCardView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a ConstraintLayout.
      return new LayoutListDetailBinding((ConstraintLayout) rootView, bounceBarrier,
          contactGrowthCardView, contactsByEspCardView, contactsByLocationCardView,
          contactsByStageCardView, binding_engagementSummary, engagementSummaryCardView,
          excludedContactsCardView, reachableContactsCardView, totalContactsCardView,
          usageStatsCardView);
    }
    // Example: with usageStatsCardView absent, ten lookups pass, id holds R.id.usageStatsCardView,
    // and the NullPointerException message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
