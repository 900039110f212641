/*
 * Binds the views of the planner detail layout to typed final fields so callers reach each one
 * without repeated lookups. Control enters through inflate, which inflates
 * R.layout.fragment_planner_detail and passes its root to bind; bind can also be called directly
 * on a root already inflated from that layout. bind looks up every child ID in a fixed order and,
 * once all are found, hands them to the private constructor; the first absent ID aborts the
 * binding with a NullPointerException naming it. Apart from these view references the object keeps
 * no state, and none of them changes after construction.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.ReportStateView;
import com.zoho.ma.component.chart.BarChartCardView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;

import androidx.viewbinding.ViewBinding;


/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot;
 * every view field is public and final, so callers read them directly but cannot replace them.
 */
public final class FragmentPlannerDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind passes the same cast instance
   * as the rootCoordinateLayout argument too, so both refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * ConstraintLayout barriers take their position from the views they reference; although they
   * draw nothing, bind treats them as required, so a layout without either ID cannot be bound.
   */
  @NonNull
  public final Barrier barrier7;

  @NonNull
  public final Barrier barrier8;

  @NonNull
  public final BaseMaterialCardView budgetCardView;

  @NonNull
  public final ChartContainer budgetChart;

  @NonNull
  public final ReportStateView budgetErrorContainer;

  @NonNull
  public final BaseMaterialCardView budgetReport;

  /**
   * The binding only holds this ShimmerFrameLayout; starting or stopping its shimmer is left to
   * the code that uses the field.
   */
  @NonNull
  public final ShimmerFrameLayout budgetShimmerLayout;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so those
   * views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group costPerGroup;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final BarChartCardView engagementCardView;

  @NonNull
  public final CampaignHeaderView headerView;

  @NonNull
  public final AppBarLayout plannerDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout plannerDetailCollapsingToolBarLayout;

  /**
   * Found by ID among the root's descendants, so it is a nested CoordinatorLayout and never the
   * root itself, because findChildViewById does not match the view it starts from.
   */
  @NonNull
  public final CoordinatorLayout plannerDetailCoordinatorLayout;

  @NonNull
  public final ConstraintLayout plannerDetailHeaderConstraintLayout;

  @NonNull
  public final TextView plannerNameInToolbar;

  @NonNull
  public final TextView plannerNameTextView;

  @NonNull
  public final TextView plannerStatusBadge;

  @NonNull
  public final TextView plannerTypeTextView;

  /**
   * Same object as rootView: bind fills it by casting the root instead of searching for an ID.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinateLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EmptyStateViewV2 stateView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so bind applies no cast and accepts a view of any class with this ID.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView totalBudgetTextView;

  @NonNull
  public final TextView totalBudgetValue;

  @NonNull
  public final TextView totalExpenseCount;

  @NonNull
  public final TextView totalExpenseTextView;

  /**
   * Only bind calls this constructor, after checking every argument is non-null; it just stores
   * the references, so the argument order in bind's call must match this parameter list exactly,
   * or same-typed views such as the TextViews would land in the wrong fields with no error.
   */
  private FragmentPlannerDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Barrier barrier7, @NonNull Barrier barrier8,
      @NonNull BaseMaterialCardView budgetCardView, @NonNull ChartContainer budgetChart,
      @NonNull ReportStateView budgetErrorContainer, @NonNull BaseMaterialCardView budgetReport,
      @NonNull ShimmerFrameLayout budgetShimmerLayout, @NonNull Group costPerGroup,
      @NonNull TextView dateTextView, @NonNull BarChartCardView engagementCardView,
      @NonNull CampaignHeaderView headerView, @NonNull AppBarLayout plannerDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout plannerDetailCollapsingToolBarLayout,
      @NonNull CoordinatorLayout plannerDetailCoordinatorLayout,
      @NonNull ConstraintLayout plannerDetailHeaderConstraintLayout,
      @NonNull TextView plannerNameInToolbar, @NonNull TextView plannerNameTextView,
      @NonNull TextView plannerStatusBadge, @NonNull TextView plannerTypeTextView,
      @NonNull CoordinatorLayout rootCoordinateLayout, @NonNull NestedScrollView scrollView,
      @NonNull EmptyStateViewV2 stateView, @NonNull Toolbar toolbar, @NonNull View toolbarDivider,
      @NonNull TextView totalBudgetTextView, @NonNull TextView totalBudgetValue,
      @NonNull TextView totalExpenseCount, @NonNull TextView totalExpenseTextView) {
    this.rootView = rootView;
    this.barrier7 = barrier7;
    this.barrier8 = barrier8;
    this.budgetCardView = budgetCardView;
    this.budgetChart = budgetChart;
    this.budgetErrorContainer = budgetErrorContainer;
    this.budgetReport = budgetReport;
    this.budgetShimmerLayout = budgetShimmerLayout;
    this.costPerGroup = costPerGroup;
    this.dateTextView = dateTextView;
    this.engagementCardView = engagementCardView;
    this.headerView = headerView;
    this.plannerDetailAppBarLayout = plannerDetailAppBarLayout;
    this.plannerDetailCollapsingToolBarLayout = plannerDetailCollapsingToolBarLayout;
    this.plannerDetailCoordinatorLayout = plannerDetailCoordinatorLayout;
    this.plannerDetailHeaderConstraintLayout = plannerDetailHeaderConstraintLayout;
    this.plannerNameInToolbar = plannerNameInToolbar;
    this.plannerNameTextView = plannerNameTextView;
    this.plannerStatusBadge = plannerStatusBadge;
    this.plannerTypeTextView = plannerTypeTextView;
    this.rootCoordinateLayout = rootCoordinateLayout;
    this.scrollView = scrollView;
    this.stateView = stateView;
    this.toolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.totalBudgetTextView = totalBudgetTextView;
    this.totalBudgetValue = totalBudgetValue;
    this.totalExpenseCount = totalExpenseCount;
    this.totalExpenseTextView = totalExpenseTextView;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes have no parent to resolve
   * against and the root is not attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentPlannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView; with false, a null parent is accepted.
   */
  @NonNull
  public static FragmentPlannerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the layout's own root rather
    // than the parent, which bind needs; the parent still supplies layout parameters, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_planner_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing ID still throws even though the view has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Example: if the layout lacked only R.id.dateTextView, the eight lookups before it succeed, id
   * is then set to R.id.dateTextView, its lookup returns null, control breaks out of the labeled
   * block, and the exception carries that ID's resource name. When several IDs are absent, the one
   * looked up first is reported.
   */
  @NonNull
  public static FragmentPlannerDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block so it survives the break and still holds the ID whose lookup
    // failed.
    int id;
    // Each break jumps past the return below to the throw, so only a fully bound layout reaches
    // the constructor.
    missingId: {
      id = R.id.barrier7;
      // findChildViewById searches the root's descendants; if a view with this ID has another
      // class, the cast throws ClassCastException instead of reaching the missing-ID path.
      Barrier barrier7 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier7 == null) {
        break missingId;
      }

      id = R.id.barrier8;
      Barrier barrier8 = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier8 == null) {
        break missingId;
      }

      id = R.id.budget_card_view;
      BaseMaterialCardView budgetCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (budgetCardView == null) {
        break missingId;
      }

      id = R.id.budget_chart;
      ChartContainer budgetChart = (ChartContainer) ViewBindings.findChildViewById(rootView, id);
      if (budgetChart == null) {
        break missingId;
      }

      id = R.id.budget_error_container;
      ReportStateView budgetErrorContainer = (ReportStateView) ViewBindings.findChildViewById(rootView, id);
      if (budgetErrorContainer == null) {
        break missingId;
      }

      id = R.id.budgetReport;
      BaseMaterialCardView budgetReport = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (budgetReport == null) {
        break missingId;
      }

      id = R.id.budget_shimmer_layout;
      ShimmerFrameLayout budgetShimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (budgetShimmerLayout == null) {
        break missingId;
      }

      id = R.id.costPerGroup;
      Group costPerGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (costPerGroup == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.engagementCardView;
      BarChartCardView engagementCardView = (BarChartCardView) ViewBindings.findChildViewById(rootView, id);
      if (engagementCardView == null) {
        break missingId;
      }

      id = R.id.header_view;
      CampaignHeaderView headerView = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.plannerDetailAppBarLayout;
      AppBarLayout plannerDetailAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (plannerDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.plannerDetailCollapsingToolBarLayout;
      CollapsingToolbarLayout plannerDetailCollapsingToolBarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (plannerDetailCollapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.plannerDetailCoordinatorLayout;
      CoordinatorLayout plannerDetailCoordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (plannerDetailCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.plannerDetailHeaderConstraintLayout;
      ConstraintLayout plannerDetailHeaderConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (plannerDetailHeaderConstraintLayout == null) {
        break missingId;
      }

      id = R.id.plannerNameInToolbar;
      TextView plannerNameInToolbar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plannerNameInToolbar == null) {
        break missingId;
      }

      id = R.id.plannerNameTextView;
      TextView plannerNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plannerNameTextView == null) {
        break missingId;
      }

      id = R.id.plannerStatusBadge;
      TextView plannerStatusBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plannerStatusBadge == null) {
        break missingId;
      }

      id = R.id.plannerTypeTextView;
      TextView plannerTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plannerTypeTextView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById never returns the root;
      // a root that is not a CoordinatorLayout fails here with ClassCastException, after the
      // earlier lookups have already succeeded.
      CoordinatorLayout rootCoordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stateView;
      EmptyStateViewV2 stateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarDivider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.totalBudgetTextView;
      TextView totalBudgetTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalBudgetTextView == null) {
        break missingId;
      }

      id = R.id.totalBudgetValue;
      TextView totalBudgetValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalBudgetValue == null) {
        break missingId;
      }

      id = R.id.totalExpenseCount;
      TextView totalExpenseCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseCount == null) {
        break missingId;
      }

      id = R.id.totalExpenseTextView;
      TextView totalExpenseTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalExpenseTextView == null) {
        break missingId;
      }

      // rootView is cast again for the private field; it is the same object passed as
      // rootCoordinateLayout.
      return new FragmentPlannerDetailBinding((CoordinatorLayout) rootView, barrier7, barrier8,
          budgetCardView, budgetChart, budgetErrorContainer, budgetReport, budgetShimmerLayout,
          costPerGroup, dateTextView, engagementCardView, headerView, plannerDetailAppBarLayout,
          plannerDetailCollapsingToolBarLayout, plannerDetailCoordinatorLayout,
          plannerDetailHeaderConstraintLayout, plannerNameInToolbar, plannerNameTextView,
          plannerStatusBadge, plannerTypeTextView, rootCoordinateLayout, scrollView, stateView,
          toolbar, toolbarDivider, totalBudgetTextView, totalBudgetValue, totalExpenseCount,
          totalExpenseTextView);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so code that wants to recover from a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
