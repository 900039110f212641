/*
 * Binds the fragment_website_analytics layout, whose root is a CoordinatorLayout, to twenty-one
 * public view fields: stat cards, chart cards, a toolbar with its app bar, a utility bar,
 * ConstraintLayout helpers, and an error state view. The inflate overloads build the tree and
 * delegate to bind. bind resolves twenty of those fields by id in a fixed order and takes
 * rootLayout from the root itself, then calls the private constructor, so a returned binding never
 * holds a null field. The first missing child ends binding with a NullPointerException that names
 * its id.
 */
package com.zoho.ma.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zoho.ma.R;
import com.zoho.ma.base.EmptyStateViewV2;
import com.zoho.ma.component.DetailCountStatCardView;
import com.zoho.ma.component.TextValueDividerView;
import com.zoho.ma.component.UtilityBar;
import com.zoho.ma.component.chart.CentrePieChartCardView;
import com.zoho.ma.component.chart.TabViewPagerCardView;

import androidx.viewbinding.ViewBinding;


public final class FragmentWebsiteAnalyticsBinding implements ViewBinding {
  /**
   * The same object as rootLayout. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EmptyStateViewV2 errorStateView;

  /**
   * Barrier and Group are ConstraintLayout helper views. They still carry ids, and bind requires
   * them exactly like the visible views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final DetailCountStatCardView firstCard;

  @NonNull
  public final DetailCountStatCardView fourthCard;

  @NonNull
  public final CentrePieChartCardView newVsReturningCardView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so rootLayout and getRoot()
   * always return the same view.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Barrier secondBarrier;

  @NonNull
  public final DetailCountStatCardView secondCard;

  @NonNull
  public final TextValueDividerView sessionsByDevice;

  @NonNull
  public final TabViewPagerCardView statsByDayContainer;

  @NonNull
  public final TabViewPagerCardView statsByLocationCardView;

  @NonNull
  public final TabViewPagerCardView statsCardView;

  @NonNull
  public final DetailCountStatCardView thirdCard;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as plain View, so bind does not cast it and accepts a view of any class with that id.
   * The same holds for view3.
   */
  @NonNull
  public final View toolbarBorder;

  @NonNull
  public final LinearLayout utilityBarLinearLayout;

  @NonNull
  public final View view3;

  @NonNull
  public final AppBarLayout websiteAnalyticsAppBarLayout;

  @NonNull
  public final UtilityBar websiteAnalyticsUtilityBar;

  @NonNull
  public final Group wesbiteAnalyticsContentGroup;

  /**
   * Private and only called at the end of bind. Several parameters share a type (four
   * DetailCountStatCardView, three TabViewPagerCardView, two Barrier, two View), so swapped
   * arguments there would still compile but would bind the wrong views.
   */
  private FragmentWebsiteAnalyticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EmptyStateViewV2 errorStateView, @NonNull Barrier firstBarrier,
      @NonNull DetailCountStatCardView firstCard, @NonNull DetailCountStatCardView fourthCard,
      @NonNull CentrePieChartCardView newVsReturningCardView,
      @NonNull CoordinatorLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull Barrier secondBarrier, @NonNull DetailCountStatCardView secondCard,
      @NonNull TextValueDividerView sessionsByDevice,
      @NonNull TabViewPagerCardView statsByDayContainer,
      @NonNull TabViewPagerCardView statsByLocationCardView,
      @NonNull TabViewPagerCardView statsCardView, @NonNull DetailCountStatCardView thirdCard,
      @NonNull MaterialToolbar toolbar, @NonNull View toolbarBorder,
      @NonNull LinearLayout utilityBarLinearLayout, @NonNull View view3,
      @NonNull AppBarLayout websiteAnalyticsAppBarLayout,
      @NonNull UtilityBar websiteAnalyticsUtilityBar, @NonNull Group wesbiteAnalyticsContentGroup) {
    this.rootView = rootView;
    this.errorStateView = errorStateView;
    this.firstBarrier = firstBarrier;
    this.firstCard = firstCard;
    this.fourthCard = fourthCard;
    this.newVsReturningCardView = newVsReturningCardView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.secondBarrier = secondBarrier;
    this.secondCard = secondCard;
    this.sessionsByDevice = sessionsByDevice;
    this.statsByDayContainer = statsByDayContainer;
    this.statsByLocationCardView = statsByLocationCardView;
    this.statsCardView = statsCardView;
    this.thirdCard = thirdCard;
    this.toolbar = toolbar;
    this.toolbarBorder = toolbarBorder;
    this.utilityBarLinearLayout = utilityBarLinearLayout;
    this.view3 = view3;
    this.websiteAnalyticsAppBarLayout = websiteAnalyticsAppBarLayout;
    this.websiteAnalyticsUtilityBar = websiteAnalyticsUtilityBar;
    this.wesbiteAnalyticsContentGroup = wesbiteAnalyticsContentGroup;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebsiteAnalyticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the CoordinatorLayout root gets no layout params from a
    // container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebsiteAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the CoordinatorLayout itself, which bind
    // needs as its root. addView then attaches it when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_website_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebsiteAnalyticsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the field order. If only toolbar and view3 were absent, the throw would name
    // toolbar, because the lookup for view3 is never reached.
    missingId: {
      id = R.id.errorStateView;
      // findChildViewById searches the views below rootView, not rootView itself. A view that has
      // the id but is of another class makes the cast throw ClassCastException instead of the
      // missing-id error.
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

      id = R.id.new_vs_returning_card_view;
      CentrePieChartCardView newVsReturningCardView = (CentrePieChartCardView) ViewBindings.findChildViewById(rootView, id);
      if (newVsReturningCardView == null) {
        break missingId;
      }

      // This step has no null check, because a cast of the non-null root cannot yield null. A root
      // that is not a CoordinatorLayout throws ClassCastException here, before any of the later
      // lookups run.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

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

      id = R.id.sessions_by_device;
      TextValueDividerView sessionsByDevice = (TextValueDividerView) ViewBindings.findChildViewById(rootView, id);
      if (sessionsByDevice == null) {
        break missingId;
      }

      id = R.id.statsByDayContainer;
      TabViewPagerCardView statsByDayContainer = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (statsByDayContainer == null) {
        break missingId;
      }

      id = R.id.statsByLocationCardView;
      TabViewPagerCardView statsByLocationCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (statsByLocationCardView == null) {
        break missingId;
      }

      id = R.id.stats_card_view;
      TabViewPagerCardView statsCardView = (TabViewPagerCardView) ViewBindings.findChildViewById(rootView, id);
      if (statsCardView == null) {
        break missingId;
      }

      id = R.id.third_card;
      DetailCountStatCardView thirdCard = (DetailCountStatCardView) ViewBindings.findChildViewById(rootView, id);
      if (thirdCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_border;
      // No cast is needed for a plain View field, so this step checks only that the view is
      // present.
      View toolbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBorder == null) {
        break missingId;
      }

      id = R.id.utility_bar_linear_layout;
      LinearLayout utilityBarLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (utilityBarLinearLayout == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.websiteAnalyticsAppBarLayout;
      AppBarLayout websiteAnalyticsAppBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (websiteAnalyticsAppBarLayout == null) {
        break missingId;
      }

      id = R.id.websiteAnalytics_utility_bar;
      UtilityBar websiteAnalyticsUtilityBar = (UtilityBar) ViewBindings.findChildViewById(rootView, id);
      if (websiteAnalyticsUtilityBar == null) {
        break missingId;
      }

      id = R.id.wesbite_analytics_content_group;
      // The last required lookup. Reaching the return below means all twenty searched views were
      // found.
      Group wesbiteAnalyticsContentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wesbiteAnalyticsContentGroup == null) {
        break missingId;
      }

      // The root is passed twice, first as the private rootView and again as rootLayout, in the
      // constructor's parameter order.
      return new FragmentWebsiteAnalyticsBinding((CoordinatorLayout) rootView, errorStateView,
          firstBarrier, firstCard, fourthCard, newVsReturningCardView, rootLayout, scrollView,
          secondBarrier, secondCard, sessionsByDevice, statsByDayContainer, statsByLocationCardView,
          statsCardView, thirdCard, toolbar, toolbarBorder, utilityBarLinearLayout, view3,
          websiteAnalyticsAppBarLayout, websiteAnalyticsUtilityBar, wesbiteAnalyticsContentGroup);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    // getResourceName turns that number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
