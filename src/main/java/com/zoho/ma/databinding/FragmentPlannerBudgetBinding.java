/*
 * Wraps an inflated planner budget layout and exposes each of its required child views as a typed
 * public field, so callers avoid repeated id lookups. Both inflate overloads inflate the same
 * layout resource and hand the resulting root to bind, which is the only place instances are
 * built. bind looks up each id in a fixed order and stops at the first one that is absent,
 * reporting it by resource name; otherwise it passes every view it found to the private
 * constructor. The root must be a CoordinatorLayout, since bind casts it to that type.
 */
package com.zoho.ma.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.charts.plot.container.ChartContainer;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.BaseMaterialCardView;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.ReportStateView;
import com.zoho.ma.component.SheetView;
import com.zoho.ma.component.UtilityBar;
import com.zoho.ma.components.StatusDotView;
import com.zoho.ma.viewpresenter.campaignV3.ui.CampaignHeaderView;


/**
 * Instances are fixed holders: every field is final and set once by the private constructor, and
 * because bind constructs only after every lookup succeeded, no field of a constructed binding is
 * null.
 */
public final class FragmentPlannerBudgetBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; the same object is also exposed as slidingPaneLayout.
   */
  private final CoordinatorLayout rootView;

  /**
   * A ConstraintLayout helper rather than a drawn view; it is located by id like the others, and
   * changing its visibility applies to the views it references.
   */
  public final Group budgetContentGroup;

  public final LinearLayout budgetLayout;

  public final RecyclerView budgetRecyclerView;

  public final MaterialToolbar campaignListToolbar;

  public final BaseMaterialCardView channelCardView;

  /**
   * Also a ConstraintLayout helper that arranges the views it references; it is still a required
   * lookup, so its absence makes bind fail.
   */
  public final Flow channelFlowLayout;

  public final CampaignHeaderView channelHeaderView;

  public final ShimmerFrameLayout channelShimmmerLayout;

  public final ReportStateView channelStateView;

  public final ChartContainer container;

  public final EmptyStateViewV2 errorStateView;

  public final BaseMaterialCardView expenseCardView;

  public final ReportStateView expenseErrorContainer;

  public final CampaignHeaderView expenseHeaderView;

  public final LinearLayout expenseLayout;

  public final BaseMaterialCardView expenseReport;

  public final ShimmerFrameLayout expenseShimmmerLayout;

  /**
   * Positioned from the edges of the views it references; bind requires it even though it draws
   * nothing itself.
   */
  public final Barrier firstBarrier;

  public final DetailCountStatCardView firstCard;

  public final StatusDotView firstDot;

  public final TextView firstText;

  public final DetailCountStatCardView fourthCard;

  public final LinearLayout overBudgetLayout;

  public final BaseMaterialCardView plannerReport;

  public final UtilityBar plannerUtilityBar;

  public final NestedScrollView scrollView;

  public final Barrier secondBarrier;

  public final DetailCountStatCardView secondCard;

  public final StatusDotView secondDot;

  public final TextView secondText;

  public final SheetView sheet;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same CoordinatorLayout
   * that getRoot returns.
   */
  public final CoordinatorLayout slidingPaneLayout;

  public final AppBarLayout smsCampListAppBarLayout;

  public final DetailCountStatCardView thirdCard;

  public final StatusDotView thirdDot;

  public final TextView thirdText;

  /**
   * Typed as plain View, so bind does no cast for it and accepts any view class under that id.
   */
  public final View toolbarBorder;

  public final View view3;

  /**
   * Private, so bind is the only way to build a binding. The arguments in bind must follow this
   * parameter order exactly: neighbouring parameters share types (four DetailCountStatCardView,
   * several BaseMaterialCardView, three TextView), so a swap would still compile but put views in
   * the wrong fields.
   */
  private FragmentPlannerBudgetBinding(CoordinatorLayout rootView,
      Group budgetContentGroup, LinearLayout budgetLayout,
      RecyclerView budgetRecyclerView, MaterialToolbar campaignListToolbar,
      BaseMaterialCardView channelCardView, Flow channelFlowLayout,
      CampaignHeaderView channelHeaderView,
      ShimmerFrameLayout channelShimmmerLayout, ReportStateView channelStateView,
      ChartContainer container, EmptyStateViewV2 errorStateView,
      BaseMaterialCardView expenseCardView, ReportStateView expenseErrorContainer,
      CampaignHeaderView expenseHeaderView, LinearLayout expenseLayout,
      BaseMaterialCardView expenseReport,
      ShimmerFrameLayout expenseShimmmerLayout, Barrier firstBarrier,
      DetailCountStatCardView firstCard, StatusDotView firstDot,
      TextView firstText, DetailCountStatCardView fourthCard,
      LinearLayout overBudgetLayout, BaseMaterialCardView plannerReport,
      UtilityBar plannerUtilityBar, NestedScrollView scrollView,
      Barrier secondBarrier, DetailCountStatCardView secondCard,
      StatusDotView secondDot, TextView secondText, SheetView sheet,
      CoordinatorLayout slidingPaneLayout,
      AppBarLayout smsCampListAppBarLayout, DetailCountStatCardView thirdCard,
      StatusDotView thirdDot, TextView thirdText, View toolbarBorder,
      View view3) {
    this.rootView = rootView;
    this.budgetContentGroup = budgetContentGroup;
    this.budgetLayout = budgetLayout;
    this.budgetRecyclerView = budgetRecyclerView;
    this.campaignListToolbar = campaignListToolbar;
    this.channelCardView = channelCardView;
    this.channelFlowLayout = channelFlowLayout;
    this.channelHeaderView = channelHeaderView;
    this.channelShimmmerLayout = channelShimmmerLayout;
    this.channelStateView = channelStateView;
    this.container = container;
    this.errorStateView = errorStateView;
    this.expenseCardView = expenseCardView;
    this.expenseErrorContainer = expenseErrorContainer;
    this.expenseHeaderView = expenseHeaderView;
    this.expenseLayout = expenseLayout;
    this.expenseReport = expenseReport;
    this.expenseShimmmerLayout = expenseShimmmerLayout;
    this.firstBarrier = firstBarrier;
    this.firstCard = firstCard;
    this.firstDot = firstDot;
    this.firstText = firstText;
    this.fourthCard = fourthCard;
    this.overBudgetLayout = overBudgetLayout;
    this.plannerReport = plannerReport;
    this.plannerUtilityBar = plannerUtilityBar;
    this.scrollView = scrollView;
    this.secondBarrier = secondBarrier;
    this.secondCard = secondCard;
    this.secondDot = secondDot;
    this.secondText = secondText;
    this.sheet = sheet;
    this.slidingPaneLayout = slidingPaneLayout;
    this.smsCampListAppBarLayout = smsCampListAppBarLayout;
    this.thirdCard = thirdCard;
    this.thirdDot = thirdDot;
    this.thirdText = thirdText;
    this.toolbarBorder = toolbarBorder;
    this.view3 = view3;
  }

  /**
   * Declared with the narrower CoordinatorLayout return type, which Java permits as a covariant
   * override of the interface method returning View.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  public static FragmentPlannerBudgetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null but attachToParent is false, the parent only supplies the root's
   * layout parameters. With attachToParent true, parent must not be null, or parent.addView throws
   * a NullPointerException.
   */
  public static FragmentPlannerBudgetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so that root is the
    // inflated layout itself rather than the parent, which is what bind needs to search and cast.
    View root = inflater.inflate(R.layout.fragment_planner_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout, not a parent containing it: each lookup
   * searches inside rootView, and the root is cast to CoordinatorLayout, throwing
   * ClassCastException otherwise. Only the first id, in the order listed, that cannot be found is
   * reported, so later missing views go unnoticed until the earlier ones are present.
   */
  public static FragmentPlannerBudgetBinding bind(View rootView) {
    // Every lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with break,
    // skipping the remaining lookups and the return; since the block's last statement returns, the
    // code after it runs only through a break.
    missingId: {
      id = R.id.budget_content_group;
      // findChildViewById returns null when no view under rootView has this id; the cast then
      // assumes the view found has the declared class, and a mismatch throws ClassCastException
      // instead of taking the missing-id path.
      Group budgetContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (budgetContentGroup == null) {
        break missingId;
      }

      id = R.id.budget_layout;
      LinearLayout budgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (budgetLayout == null) {
        break missingId;
      }

      id = R.id.budget_recycler_view;
      RecyclerView budgetRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (budgetRecyclerView == null) {
        break missingId;
      }

      id = R.id.campaignListToolbar;
      MaterialToolbar campaignListToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (campaignListToolbar == null) {
        break missingId;
      }

      id = R.id.channel_card_view;
      BaseMaterialCardView channelCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (channelCardView == null) {
        break missingId;
      }

      id = R.id.channel_flow_layout;
      Flow channelFlowLayout = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (channelFlowLayout == null) {
        break missingId;
      }

      id = R.id.channel_header_view;
      CampaignHeaderView channelHeaderView = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (channelHeaderView == null) {
        break missingId;
      }

      id = R.id.channel_shimmmer_layout;
      ShimmerFrameLayout channelShimmmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelShimmmerLayout == null) {
        break missingId;
      }

      id = R.id.channel_state_view;
      ReportStateView channelStateView = (ReportStateView) ViewBindings.findChildViewById(rootView, id);
      if (channelStateView == null) {
        break missingId;
      }

      id = R.id.container;
      ChartContainer container = (ChartContainer) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorStateView;
      EmptyStateViewV2 errorStateView = (EmptyStateViewV2) ViewBindings.findChildViewById(rootView, id);
      if (errorStateView == null) {
        break missingId;
      }

      id = R.id.expense_card_view;
      BaseMaterialCardView expenseCardView = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (expenseCardView == null) {
        break missingId;
      }

      id = R.id.expense_error_container;
      ReportStateView expenseErrorContainer = (ReportStateView) ViewBindings.findChildViewById(rootView, id);
      if (expenseErrorContainer == null) {
        break missingId;
      }

      id = R.id.expense_header_view;
      CampaignHeaderView expenseHeaderView = (CampaignHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (expenseHeaderView == null) {
        break missingId;
      }

      id = R.id.expense_layout;
      LinearLayout expenseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expenseLayout == null) {
        break missingId;
      }

      id = R.id.expenseReport;
      BaseMaterialCardView expenseReport = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (expenseReport == null) {
        break missingId;
      }

      id = R.id.expense_shimmmer_layout;
      ShimmerFrameLayout expenseShimmmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (expenseShimmmerLayout == null) {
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

      id = R.id.firstDot;
      StatusDotView firstDot = (StatusDotView) ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourth_card;
      DetailCountStatCardView fourthCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (fourthCard == null) {
        break missingId;
      }

      id = R.id.over_budget_layout;
      LinearLayout overBudgetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (overBudgetLayout == null) {
        break missingId;
      }

      id = R.id.plannerReport;
      BaseMaterialCardView plannerReport = (BaseMaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (plannerReport == null) {
        break missingId;
      }

      id = R.id.planner_utility_bar;
      UtilityBar plannerUtilityBar = (UtilityBar) ViewBindings.findChildViewById(rootView, id);
      if (plannerUtilityBar == null) {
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

      id = R.id.secondDot;
      StatusDotView secondDot = (StatusDotView) ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.sheet;
      SheetView sheet = (SheetView) ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }

      // Not a lookup, so there is no null check and id is left unchanged. If the root is not a
      // CoordinatorLayout this throws ClassCastException here, and only after every earlier lookup
      // has passed.
      CoordinatorLayout slidingPaneLayout = (CoordinatorLayout) rootView;

      id = R.id.smsCampListAppBarLayout;
      AppBarLayout smsCampListAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (smsCampListAppBarLayout == null) {
        break missingId;
      }

      id = R.id.third_card;
      DetailCountStatCardView thirdCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.thirdDot;
      StatusDotView thirdDot = (StatusDotView) ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.toolbar_border;
      // No cast here, matching the field's plain View type; the null check still applies.
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the rootView
      // parameter, and slidingPaneLayout carries the same object.
      return new FragmentPlannerBudgetBinding((CoordinatorLayout) rootView, budgetContentGroup,
          budgetLayout, budgetRecyclerView, campaignListToolbar, channelCardView,
          channelFlowLayout, channelHeaderView, channelShimmmerLayout, channelStateView, container,
          errorStateView, expenseCardView, expenseErrorContainer, expenseHeaderView, expenseLayout,
          expenseReport, expenseShimmmerLayout, firstBarrier, firstCard, firstDot, firstText,
          fourthCard, overBudgetLayout, plannerReport, plannerUtilityBar, scrollView, secondBarrier,
          secondCard, secondDot, secondText, sheet, slidingPaneLayout, smsCampListAppBarLayout,
          thirdCard, thirdDot, thirdText, toolbarBorder, view3);
    }
    // id still holds the last value assigned before the break, which is the absent view's id.
    // getResourceName returns the full name in package:type/entry form, so a failed sheet lookup
    // gives a name ending in id/sheet.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing required view as a NullPointerException whose message carries that
    // resource name, for example "Missing required view with ID: " followed by the
    // package:id/sheet name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
