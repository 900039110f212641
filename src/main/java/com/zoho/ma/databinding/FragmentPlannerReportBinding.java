/*
 * Binds the views of the planner report layout to typed final fields so callers can use them
 * without repeated lookups. inflate inflates R.layout.fragment_planner_report and hands the root
 * to bind, which may also be called on a root that already exists. bind checks each child ID one
 * after another, casting each view to its field type, and calls the private constructor only when
 * all are found; the first ID with no matching view ends binding with a NullPointerException that
 * names it. The object then keeps only these references and never reassigns them.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.ReportStateView;
import com.zoho.ma.component.UtilityBar;
import com.zoho.ma.component.ViewItemPlannerStats;
import com.zoho.ma.component.chart.CentrePieChartCardView;
import com.zoho.ma.component.chart.TabViewPagerCardView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;

import androidx.viewbinding.ViewBinding;


/**
 * Every public view field is required: a layout change that removes or renames any of these IDs
 * makes bind throw for every caller, not only for code that reads that field.
 */
public final class FragmentPlannerReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; slidingPaneLayout holds this same object, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as MaterialToolbar, so bind casts to that subclass; a plain Toolbar with this ID would
   * fail the cast.
   */
  @NonNull
  public final MaterialToolbar campaignListToolbar;

  @NonNull
  public final CentrePieChartCardView consolidatedActivityStatus;

  /**
   * conversionFunnel and opensByLocationCardView share the TabViewPagerCardView type, so the
   * constructor tells them apart only by argument position.
   */
  @NonNull
  public final TabViewPagerCardView conversionFunnel;

  @NonNull
  public final EmptyStateViewV2 errorStateView;

  /**
   * ConstraintLayout barriers position themselves from the views they reference; bind still
   * requires both IDs even though nothing is drawn for them.
   */
  @NonNull
  public final Barrier firstBarrier;

  /**
   * The four numbered cards and primaryGoalCountCard are all DetailCountStatCardView, so swapping
   * two of them in the constructor call would still compile; the field an argument lands in
   * depends only on its position.
   */
  @NonNull
  public final DetailCountStatCardView firstCard;

  @NonNull
  public final DetailCountStatCardView fourthCard;

  /**
   * item1 and item2 share the ViewItemPlannerStats type, so they too are told apart only by
   * position in the constructor call.
   */
  @NonNull
  public final ViewItemPlannerStats item1;

  @NonNull
  public final ViewItemPlannerStats item2;

  @NonNull
  public final TabViewPagerCardView opensByLocationCardView;

  @NonNull
  public final UtilityBar plannerUtilityBar;

  @NonNull
  public final DetailCountStatCardView primaryGoalCountCard;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final DetailCountStatCardView secondCard;

  /**
   * Not looked up by ID: bind assigns the cast root here, so this is the very view getRoot
   * returns.
   */
  @NonNull
  public final CoordinatorLayout slidingPaneLayout;

  @NonNull
  public final AppBarLayout smsCampListAppBarLayout;

  @NonNull
  public final BaseMaterialCardView statsCard;

  @NonNull
  public final ConstraintLayout statsConstraintLayout;

  @NonNull
  public final ReportStateView statsErrorContainer;

  @NonNull
  public final CampaignHeaderView statsHeaderView;

  @NonNull
  public final ShimmerFrameLayout statsShimmerLayout;

  @NonNull
  public final DetailCountStatCardView thirdCard;

  /**
   * toolbarBorder and view3 are typed as plain View, so bind skips the cast and accepts any view
   * class under those IDs.
   */
  @NonNull
  public final View toolbarBorder;

  @NonNull
  public final LinearLayout utilityBarLayout;

  @NonNull
  public final View view3;

  /**
   * The fields from here on are looked up after view3, at the end of bind's sequence, so a layout
   * missing one of them and an earlier ID reports only the earlier one.
   */
  @NonNull
  public final ProgressBar bouncePb;

  @NonNull
  public final ProgressBar delvPb;

  /**
   * engagementRateCard, roiLocationCard and webLocationCard are bound as ShimmerFrameLayout, so
   * callers get the shimmer container itself and must reach anything inside it through it or
   * through the other fields.
   */
  @NonNull
  public final ShimmerFrameLayout engagementRateCard;

  @NonNull
  public final TextView revenueAndDeals;

  @NonNull
  public final TextView roiLocation;

  @NonNull
  public final ShimmerFrameLayout roiLocationCard;

  @NonNull
  public final ProgressBar sentPb;

  @NonNull
  public final TextView tvBounceCount;

  @NonNull
  public final TextView tvDeliveredCount;

  @NonNull
  public final TextView tvSentCount;

  @NonNull
  public final TextView tvUnsubCount;

  @NonNull
  public final ProgressBar unsubPb;

  @NonNull
  public final TextView webLocation;

  @NonNull
  public final ShimmerFrameLayout webLocationCard;

  /**
   * Only bind calls this constructor, after each argument has been found non-null; it stores the
   * references unchanged, so the argument list in bind's call must follow this parameter order,
   * since many neighbouring parameters share a type and a swap would not be caught.
   */
  private FragmentPlannerReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialToolbar campaignListToolbar,
      @NonNull CentrePieChartCardView consolidatedActivityStatus,
      @NonNull TabViewPagerCardView conversionFunnel, @NonNull EmptyStateViewV2 errorStateView,
      @NonNull Barrier firstBarrier, @NonNull DetailCountStatCardView firstCard,
      @NonNull DetailCountStatCardView fourthCard, @NonNull ViewItemPlannerStats item1,
      @NonNull ViewItemPlannerStats item2, @NonNull TabViewPagerCardView opensByLocationCardView,
      @NonNull UtilityBar plannerUtilityBar,
      @NonNull DetailCountStatCardView primaryGoalCountCard, @NonNull NestedScrollView scrollView,
      @NonNull Barrier secondBarrier, @NonNull DetailCountStatCardView secondCard,
      @NonNull CoordinatorLayout slidingPaneLayout,
      @NonNull AppBarLayout smsCampListAppBarLayout, @NonNull BaseMaterialCardView statsCard,
      @NonNull ConstraintLayout statsConstraintLayout,
      @NonNull ReportStateView statsErrorContainer, @NonNull CampaignHeaderView statsHeaderView,
      @NonNull ShimmerFrameLayout statsShimmerLayout, @NonNull DetailCountStatCardView thirdCard,
      @NonNull View toolbarBorder, @NonNull LinearLayout utilityBarLayout, @NonNull View view3,
      @NonNull ProgressBar bouncePb, @NonNull ProgressBar delvPb,
      @NonNull ShimmerFrameLayout engagementRateCard, @NonNull TextView revenueAndDeals,
      @NonNull TextView roiLocation, @NonNull ShimmerFrameLayout roiLocationCard,
      @NonNull ProgressBar sentPb, @NonNull TextView tvBounceCount,
      @NonNull TextView tvDeliveredCount, @NonNull TextView tvSentCount,
      @NonNull TextView tvUnsubCount, @NonNull ProgressBar unsubPb, @NonNull TextView webLocation,
      @NonNull ShimmerFrameLayout webLocationCard) {
    this.rootView = rootView;
    this.campaignListToolbar = campaignListToolbar;
    this.consolidatedActivityStatus = consolidatedActivityStatus;
    this.conversionFunnel = conversionFunnel;
    this.errorStateView = errorStateView;
    this.firstBarrier = firstBarrier;
    this.firstCard = firstCard;
    this.fourthCard = fourthCard;
    this.item1 = item1;
    this.item2 = item2;
    this.opensByLocationCardView = opensByLocationCardView;
    this.plannerUtilityBar = plannerUtilityBar;
    this.primaryGoalCountCard = primaryGoalCountCard;
    this.scrollView = scrollView;
    this.secondBarrier = secondBarrier;
    this.secondCard = secondCard;
    this.slidingPaneLayout = slidingPaneLayout;
    this.smsCampListAppBarLayout = smsCampListAppBarLayout;
    this.statsCard = statsCard;
    this.statsConstraintLayout = statsConstraintLayout;
    this.statsErrorContainer = statsErrorContainer;
    this.statsHeaderView = statsHeaderView;
    this.statsShimmerLayout = statsShimmerLayout;
    this.thirdCard = thirdCard;
    this.toolbarBorder = toolbarBorder;
    this.utilityBarLayout = utilityBarLayout;
    this.view3 = view3;
    this.bouncePb = bouncePb;
    this.delvPb = delvPb;
    this.engagementRateCard = engagementRateCard;
    this.revenueAndDeals = revenueAndDeals;
    this.roiLocation = roiLocation;
    this.roiLocationCard = roiLocationCard;
    this.sentPb = sentPb;
    this.tvBounceCount = tvBounceCount;
    this.tvDeliveredCount = tvDeliveredCount;
    this.tvSentCount = tvSentCount;
    this.tvUnsubCount = tvUnsubCount;
    this.unsubPb = unsubPb;
    this.webLocation = webLocation;
    this.webLocationCard = webLocationCard;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the root's layout_ attributes are not resolved against
   * any parent and the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static FragmentPlannerReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the root is added through
   * parent.addView; with false, parent may be null and only feeds layout parameters when present.
   */
  @NonNull
  public static FragmentPlannerReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the layout's own root instead of
    // the parent, which bind requires; attaching, when asked for, happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_planner_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing ID throws even though the root is already inside
    // the parent.
    return bind(root);
  }

  /**
   * Example: a root holding every view except R.id.item_2 passes the first eight lookups, stores
   * R.id.item_2 in id, gets null, breaks out and throws with that ID's resource name. If
   * campaignListToolbar were absent as well, it would be reported instead, because it is checked
   * first.
   */
  @NonNull
  public static FragmentPlannerReportBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so its last value, the ID that failed, is still readable
    // after the break.
    int id;
    // Any break leaves this block and skips the return, landing on the throw; only a root with
    // every ID present reaches the constructor.
    missingId: {
      id = R.id.campaignListToolbar;
      // findChildViewById searches the root's descendants, not the root; a view with this ID but
      // another class makes the cast throw ClassCastException rather than the missing-ID
      // exception.
      MaterialToolbar campaignListToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.consolidated_activity_status;
      CentrePieChartCardView consolidatedActivityStatus = (CentrePieChartCardView) ViewBindings.findChildViewById(rootView, id);
      if (consolidatedActivityStatus == null) {
        break missingId;
      }

      id = R.id.conversion_funnel;
      TabViewPagerCardView conversionFunnel = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (conversionFunnel == null) {
        break missingId;
      }

      id = R.id.errorStateView;
      EmptyStateViewV2 errorStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.first_barrier;
      Barrier firstBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = R.id.first_card;
      DetailCountStatCardView firstCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.fourth_card;
      DetailCountStatCardView fourthCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (fourthCard == null) {
        break missingId;
      }

      id = R.id.item_1;
      ViewItemPlannerStats item1 = (ViewItemPlannerStats) ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      ViewItemPlannerStats item2 = (ViewItemPlannerStats) ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.opensByLocationCardView;
      TabViewPagerCardView opensByLocationCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (opensByLocationCardView == null) {
        break missingId;
      }

      id = R.id.planner_utility_bar;
      UtilityBar plannerUtilityBar = (UtilityBar) ViewBindings.findChildViewById(rootView, id);
      if (plannerUtilityBar == null) {
        break missingId;
      }

      id = R.id.primary_goal_count_card;
      DetailCountStatCardView primaryGoalCountCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (primaryGoalCountCard == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_barrier;
      Barrier secondBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      id = R.id.second_card;
      DetailCountStatCardView secondCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      // The root is cast here, not searched for, because findChildViewById never matches the root;
      // a root that is not a CoordinatorLayout throws ClassCastException at this point, after the
      // fifteen lookups above have succeeded.
      CoordinatorLayout slidingPaneLayout = (CoordinatorLayout) rootView;

      id = R.id.smsCampListAppBarLayout;
      AppBarLayout smsCampListAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.stats_card;
      BaseMaterialCardView statsCard = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      id = R.id.stats_constraint_layout;
      ConstraintLayout statsConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.stats_error_container;
      ReportStateView statsErrorContainer = (ReportStateView) ViewBindings.findChildViewById(rootView, id);
      if (statsErrorContainer == null) {
        break missingId;
      }

      id = R.id.stats_header_view;
      CampaignHeaderView statsHeaderView = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (statsHeaderView == null) {
        break missingId;
      }

      id = R.id.stats_shimmer_layout;
      ShimmerFrameLayout statsShimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsShimmerLayout == null) {
        break missingId;
      }

      id = R.id.third_card;
      DetailCountStatCardView thirdCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.toolbar_border;
      // No cast is applied, so any view class with this ID is accepted.
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      id = R.id.utility_bar_layout;
      LinearLayout utilityBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (utilityBarLayout == null) {
        break missingId;
      }

      id = R.id.view3;
      // Like toolbarBorder, bound without a cast, so only the ID's presence is checked.
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.bounce_pb;
      ProgressBar bouncePb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bouncePb == null) {
        break missingId;
      }

      id = R.id.delv_pb;
      ProgressBar delvPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (delvPb == null) {
        break missingId;
      }

      id = R.id.engagement_rate_card;
      ShimmerFrameLayout engagementRateCard = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (engagementRateCard == null) {
        break missingId;
      }

      id = R.id.revenue_and_deals;
      TextView revenueAndDeals = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (revenueAndDeals == null) {
        break missingId;
      }

      id = R.id.roi_location;
      TextView roiLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roiLocation == null) {
        break missingId;
      }

      id = R.id.roi_location_card;
      ShimmerFrameLayout roiLocationCard = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (roiLocationCard == null) {
        break missingId;
      }

      id = R.id.sent_pb;
      ProgressBar sentPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (sentPb == null) {
        break missingId;
      }

      id = R.id.tv_bounce_count;
      TextView tvBounceCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBounceCount == null) {
        break missingId;
      }

      id = R.id.tv_delivered_count;
      TextView tvDeliveredCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveredCount == null) {
        break missingId;
      }

      id = R.id.tv_sent_count;
      TextView tvSentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSentCount == null) {
        break missingId;
      }

      id = R.id.tv_unsub_count;
      TextView tvUnsubCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUnsubCount == null) {
        break missingId;
      }

      id = R.id.unsub_pb;
      ProgressBar unsubPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (unsubPb == null) {
        break missingId;
      }

      id = R.id.web_location;
      TextView webLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (webLocation == null) {
        break missingId;
      }

      id = R.id.web_location_card;
      // Last lookup in the sequence; getting past it means every required ID was found and the
      // binding can be built.
      ShimmerFrameLayout webLocationCard = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webLocationCard == null) {
        break missingId;
      }

      // rootView is cast again for the private root field; it is the same object already passed as
      // slidingPaneLayout.
      return new FragmentPlannerReportBinding((CoordinatorLayout) rootView, campaignListToolbar,
          consolidatedActivityStatus, conversionFunnel, errorStateView, firstBarrier, firstCard,
          fourthCard, item1, item2, opensByLocationCardView, plannerUtilityBar, primaryGoalCountCard,
          scrollView, secondBarrier, secondCard, slidingPaneLayout, smsCampListAppBarLayout,
          statsCard, statsConstraintLayout, statsErrorContainer, statsHeaderView, statsShimmerLayout,
          thirdCard, toolbarBorder, utilityBarLayout, view3, bouncePb, delvPb, engagementRateCard,
          revenueAndDeals, roiLocation, roiLocationCard, sentPb, tvBounceCount, tvDeliveredCount,
          tvSentCount, tvUnsubCount, unsubPb, webLocation, webLocationCard);
    }
    // getResourceName converts the numeric ID into its package:type/entry name, so the message
    // names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout mismatch surfaces as NullPointerException, so callers that want to recover from it
    // must catch that exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
